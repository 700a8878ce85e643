package app.databinding;

/** Binding of layout applied_ecredit_item, which binds no variables and whose views no code looks up. */
public class AppliedECreditItemBinding extends app.databinding.LayoutRootBinding {
    public AppliedECreditItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
