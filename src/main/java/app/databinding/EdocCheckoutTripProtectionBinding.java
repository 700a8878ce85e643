package app.databinding;

/** Binding of layout edoc_checkout_trip_protection, which binds no variables and whose views no code looks up. */
public class EdocCheckoutTripProtectionBinding extends app.databinding.LayoutRootBinding {
    public EdocCheckoutTripProtectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
