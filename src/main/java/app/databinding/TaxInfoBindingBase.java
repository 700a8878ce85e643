package app.databinding;

/**
 * Views and variables of layout reshop_tax_info, which TaxInfoBinding binds.
 */
public abstract class TaxInfoBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView taxIdInfoLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout taxIdInfoHeader;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView taxIdInfoList;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxIdInfoMessage;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxIdInfoTitle;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoViewModel taxInfoViewModel;

    protected TaxInfoBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.cardview.widget.CardView taxIdInfoLayout, androidx.constraintlayout.widget.ConstraintLayout taxIdInfoHeader, androidx.recyclerview.widget.RecyclerView taxIdInfoList, android.widget.TextView taxIdInfoMessage, android.widget.TextView taxIdInfoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taxIdInfoLayout = taxIdInfoLayout;
        this.taxIdInfoHeader = taxIdInfoHeader;
        this.taxIdInfoList = taxIdInfoList;
        this.taxIdInfoMessage = taxIdInfoMessage;
        this.taxIdInfoTitle = taxIdInfoTitle;
    }

    public abstract void setTaxInfoViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxInfoViewModel taxInfoViewModel);
}
