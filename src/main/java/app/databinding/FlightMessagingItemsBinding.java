package app.databinding;

/** Binding of layout flight_messaging_items, which binds no variables and whose views no code looks up. */
public class FlightMessagingItemsBinding extends app.databinding.LayoutRootBinding {
    public FlightMessagingItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
