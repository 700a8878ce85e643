package app.databinding;

/** Binding of layout activity_force_app_update, which binds no variables and whose views no code looks up. */
public class ActivityForceAppUpdateBinding extends app.databinding.LayoutRootBinding {
    public ActivityForceAppUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
