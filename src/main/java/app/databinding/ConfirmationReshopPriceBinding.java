package app.databinding;

/**
 * Binding of layout confirmation_reshop_price, with the views and variables that ConfirmationActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class ConfirmationReshopPriceBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ConfirmationViewModel mViewModel;

    protected ConfirmationReshopPriceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ConfirmationViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ConfirmationViewModel getViewModel() {
        return mViewModel;
    }
}
