package app.databinding;

/** Binding of layout passenger_bags_select, which binds no variables and whose views no code looks up. */
public class PassengerBagsSelectBinding extends app.databinding.LayoutRootBinding {
    public PassengerBagsSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
