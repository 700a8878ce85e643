package app.databinding;

/** Binding of layout upgrade_suggestion_modal_terms_and_condition, which binds no variables and whose views no code looks up. */
public class UpgradeSuggestionModalTermsAndConditionBinding extends app.databinding.LayoutRootBinding {
    public UpgradeSuggestionModalTermsAndConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
