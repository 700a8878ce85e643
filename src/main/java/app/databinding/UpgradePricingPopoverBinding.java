package app.databinding;

/** Binding of layout upgrade_pricing_popover, which binds no variables and whose views no code looks up. */
public class UpgradePricingPopoverBinding extends app.databinding.LayoutRootBinding {
    public UpgradePricingPopoverBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
