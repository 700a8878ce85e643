package app.databinding;

/** Binding of layout activity_critical_alert, which binds no variables and whose views no code looks up. */
public class ActivityCriticalAlertBinding extends app.databinding.LayoutRootBinding {
    public ActivityCriticalAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
