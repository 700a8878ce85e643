package app.databinding;

/** Binding of layout accept_flight_dialog_fragment, which binds no variables and whose views no code looks up. */
public class AcceptFlightDialogFragmentBinding extends app.databinding.LayoutRootBinding {
    public AcceptFlightDialogFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
