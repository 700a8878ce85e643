package app.databinding;

/**
 * Binding of layout child_proximity_dialog, with the views and variables that ConfirmationActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class ChildProximityDialogBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ZenroTraTermsViewModel mViewModel;

    protected ChildProximityDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ZenroTraTermsViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ZenroTraTermsViewModel getViewModel() {
        return mViewModel;
    }
}
