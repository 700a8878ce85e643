package app.databinding;

/** Binding of layout flight_change_information_section, which binds no variables and whose views no code looks up. */
public class FlightChangeInformationSectionBinding extends app.databinding.LayoutRootBinding {
    public FlightChangeInformationSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
