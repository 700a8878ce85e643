package app.databinding;

/** Binding of layout air_fare_details, which binds no variables and whose views no code looks up. */
public class AirFareDetailsBinding2 extends app.databinding.LayoutRootBinding {
    public AirFareDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
