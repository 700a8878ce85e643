package app.databinding;

/** Binding of layout child_proximity_advisory_dialog, which binds no variables and whose views no code looks up. */
public class ZenroTraAdvisoryDialogBinding extends app.databinding.LayoutRootBinding {
    public ZenroTraAdvisoryDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
