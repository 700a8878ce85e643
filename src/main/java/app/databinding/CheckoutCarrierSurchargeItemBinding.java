package app.databinding;

/** Binding of layout checkout_carrier_surcharge_item, which binds no variables and whose views no code looks up. */
public class CheckoutCarrierSurchargeItemBinding extends app.databinding.LayoutRootBinding {
    public CheckoutCarrierSurchargeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
