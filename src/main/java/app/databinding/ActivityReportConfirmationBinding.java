package app.databinding;

/** Binding of layout activity_report_confirmation, which binds no variables and whose views no code looks up. */
public class ActivityReportConfirmationBinding extends app.databinding.LayoutRootBinding {
    public ActivityReportConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
