package app.databinding;

/**
 * Views and variables of layout purchase_confirmation_group, which LegInfoBinding binds.
 */
public abstract class LegInfoBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView legDetailsList;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel mLeg;

    protected LegInfoBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView legDetailsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.legDetailsList = legDetailsList;
    }

    public abstract void setLeg(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel leg);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel getLeg() {
        return mLeg;
    }
}
