package app.databinding;

/** Binding of layout flight_selection, which binds no variables and whose views no code looks up. */
public class FlightSelectionBinding extends app.databinding.LayoutRootBinding {
    public FlightSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
