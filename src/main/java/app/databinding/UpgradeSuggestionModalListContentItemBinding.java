package app.databinding;

/** Binding of layout upgrade_suggestion_modal_list_content_item, which binds no variables and whose views no code looks up. */
public class UpgradeSuggestionModalListContentItemBinding extends app.databinding.LayoutRootBinding {
    public UpgradeSuggestionModalListContentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
