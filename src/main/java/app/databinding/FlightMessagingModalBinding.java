package app.databinding;

/** Binding of layout flight_messaging_modal, which binds no variables and whose views no code looks up. */
public class FlightMessagingModalBinding extends app.databinding.LayoutRootBinding {
    public FlightMessagingModalBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
