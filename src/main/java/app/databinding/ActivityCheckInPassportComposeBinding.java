package app.databinding;

/** Binding of layout activity_check_in_passport_compose, which binds no variables and whose views no code looks up. */
public class ActivityCheckInPassportComposeBinding extends app.databinding.LayoutRootBinding {
    public ActivityCheckInPassportComposeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
