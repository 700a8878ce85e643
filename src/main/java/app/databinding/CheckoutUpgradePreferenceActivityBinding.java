package app.databinding;

/** Binding of layout checkout_upgrade_preference_activity, which binds no variables and whose views no code looks up. */
public class CheckoutUpgradePreferenceActivityBinding extends app.databinding.LayoutRootBinding {
    public CheckoutUpgradePreferenceActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
