package app.databinding;

/** Binding of layout express_checkout_flight_details, which binds no variables and whose views no code looks up. */
public class ExpressCheckoutFlightDetailsBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutFlightDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
