package app.databinding;

/** Binding of layout pre_select_meals_selections_saved_dialog, which binds no variables and whose views no code looks up. */
public class PreSelectMealsSelectionsSavedDialogBinding extends app.databinding.LayoutRootBinding {
    public PreSelectMealsSelectionsSavedDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
