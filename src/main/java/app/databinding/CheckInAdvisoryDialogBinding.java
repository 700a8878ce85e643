package app.databinding;

/** Binding of layout check_in_advisory_dialog, which binds no variables and whose views no code looks up. */
public class CheckInAdvisoryDialogBinding extends app.databinding.LayoutRootBinding {
    public CheckInAdvisoryDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
