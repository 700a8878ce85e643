package app.databinding;

/** Binding of layout upgrade_suggestion_modal, which binds no variables and whose views no code looks up. */
public class UpgradeSuggestionModalBinding extends app.databinding.LayoutRootBinding {
    public UpgradeSuggestionModalBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
