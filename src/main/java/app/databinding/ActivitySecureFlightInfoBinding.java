package app.databinding;

/** Binding of layout activity_secure_flight_info, which binds no variables and whose views no code looks up. */
public class ActivitySecureFlightInfoBinding extends app.databinding.LayoutRootBinding {
    public ActivitySecureFlightInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
