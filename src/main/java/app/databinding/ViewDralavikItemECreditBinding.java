package app.databinding;

/** Binding of layout view_dralavik_item_ecredit, which binds no variables and whose views no code looks up. */
public class ViewDralavikItemECreditBinding extends app.databinding.LayoutRootBinding {
    public ViewDralavikItemECreditBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
