package app.databinding;

/** Binding of layout critical_alert_body_item, which binds no variables and whose views no code looks up. */
public class CriticalAlertBodyItemBinding extends app.databinding.LayoutRootBinding {
    public CriticalAlertBodyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
