package app.databinding;

/**
 * Binding of layout checkout_upgrade_preference_activity, with the variables that
 * CheckoutUpgradePreferenceActivity sets; CheckoutUpgradePreferenceActivityBinding keeps them.
 */
public abstract class ExpressCheckoutUpgradePreferenceBinding extends app.databinding.LayoutRootBinding {
    protected ExpressCheckoutUpgradePreferenceBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root) {
        super(_bindingComponent, _root);
    }

    public abstract void setView(@androidx.annotation.Nullable Object view);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutUpgradePreferenceViewModel viewModel);
}
