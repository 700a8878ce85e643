package app.databinding;

/** Binding of layout checkout_upgrade_preference_activity: it keeps the screen and its view model; the layout binds no expression. */
public class CheckoutUpgradePreferenceActivityBinding extends app.databinding.ExpressCheckoutUpgradePreferenceBinding {
    @androidx.annotation.Nullable
    private Object view;
    @androidx.annotation.Nullable
    private com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutUpgradePreferenceViewModel viewModel;

    public CheckoutUpgradePreferenceActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setView(@androidx.annotation.Nullable Object view) {
        this.view = view;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutUpgradePreferenceViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
