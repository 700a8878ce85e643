package app.databinding;

/** Binding of layout balance_info, which binds no variables and whose views no code looks up. */
public class BalanceInfoBinding extends app.databinding.LayoutRootBinding {
    public BalanceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
