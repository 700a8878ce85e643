package app.databinding;

/** Binding of layout tax_breadkdown_dialog_group_container, which binds no variables and whose views no code looks up. */
public class TaxBreakdownDialogGroupContainerBinding extends app.databinding.LayoutRootBinding {
    public TaxBreakdownDialogGroupContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
