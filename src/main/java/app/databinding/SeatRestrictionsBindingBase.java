package app.databinding;

/**
 * Views and variables of layout seat_restrictions_dialog_item, which SeatRestrictionsBinding binds.
 */
public abstract class SeatRestrictionsBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView seatRestrictionsText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatRestrictionsAdapterViewModel mViewModel;

    protected SeatRestrictionsBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView seatRestrictionsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seatRestrictionsText = seatRestrictionsText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatRestrictionsAdapterViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatRestrictionsAdapterViewModel getViewModel() {
        return mViewModel;
    }
}
