package app.databinding;

/** Binding of layout express_checkout_amenity_item, which binds no variables and whose views no code looks up. */
public class ExpressCheckoutAmenityItemBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutAmenityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
