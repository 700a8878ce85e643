package app.databinding;

/** Binding of layout flight_change_header, which binds no variables and whose views no code looks up. */
public class FlightChangeHeaderBinding2 extends app.databinding.LayoutRootBinding {
    public FlightChangeHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
