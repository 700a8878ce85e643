package app.databinding;

/** Binding of layout upgrade_standby_flight_selection, which binds no variables and whose views no code looks up. */
public class UpgradeStandbyFlightSelectionBinding extends app.databinding.LayoutRootBinding {
    public UpgradeStandbyFlightSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
