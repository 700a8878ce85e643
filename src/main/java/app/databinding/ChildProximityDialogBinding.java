package app.databinding;

/**
 * Binding of layout child_proximity_advisory_terms_dialog, with the variable that the legacy ConfirmationActivity
 * sets; the mapper's ZenroTraAdvisoryTermsDialogBinding shows it.
 */
public abstract class ChildProximityDialogBinding extends app.databinding.LayoutRootBinding {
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
