package app.databinding;

/** Binding of layout upgrade_suggestion_modal_comparison_footer, which binds no variables and whose views no code looks up. */
public class UpgradeSuggestionModalComparisonFooterBinding extends app.databinding.LayoutRootBinding {
    public UpgradeSuggestionModalComparisonFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
