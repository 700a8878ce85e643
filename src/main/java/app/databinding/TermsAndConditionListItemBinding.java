package app.databinding;

/** Binding of layout terms_and_condition_list_item, which binds no variables and whose views no code looks up. */
public class TermsAndConditionListItemBinding extends app.databinding.LayoutRootBinding {
    public TermsAndConditionListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
