package app.databinding;

/** Binding of layout pcr_passenger_bags_info, which binds no variables and whose views no code looks up. */
public class PcrPassengerBagsInfoBinding extends app.databinding.LayoutRootBinding {
    public PcrPassengerBagsInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
