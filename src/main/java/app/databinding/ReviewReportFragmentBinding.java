package app.databinding;

/** Binding of layout review_report_fragment, which binds no variables and whose views no code looks up. */
public class ReviewReportFragmentBinding extends app.databinding.LayoutRootBinding {
    public ReviewReportFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
