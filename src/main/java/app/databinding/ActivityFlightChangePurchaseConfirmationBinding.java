package app.databinding;

/** Binding of layout activity_flight_change_purchase_confirmation, which binds no variables and whose views no code looks up. */
public class ActivityFlightChangePurchaseConfirmationBinding extends app.databinding.LayoutRootBinding {
    public ActivityFlightChangePurchaseConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
