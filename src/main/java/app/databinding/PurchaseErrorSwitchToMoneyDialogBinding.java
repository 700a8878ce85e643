package app.databinding;

/** Binding of layout purchase_error_switch_to_money_dialog, which binds no variables and whose views no code looks up. */
public class PurchaseErrorSwitchToMoneyDialogBinding extends app.databinding.LayoutRootBinding {
    public PurchaseErrorSwitchToMoneyDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
