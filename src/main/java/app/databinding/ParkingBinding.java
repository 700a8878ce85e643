package app.databinding;

/** Binding of layout parking, which binds no variables and whose views no code looks up. */
public class ParkingBinding extends app.databinding.LayoutRootBinding {
    public ParkingBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
