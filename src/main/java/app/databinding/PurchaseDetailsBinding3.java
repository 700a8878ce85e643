package app.databinding;

/**
 * Binding of layout efirst_purchase_confirmation (EFirstUpgradePurchaseConfirmationActivity): the
 * confirmation number, the confirm button and the purchase details list, as PurchaseConfirmationBindingImpl
 * binds them.
 */
public class PurchaseDetailsBinding3 extends PurchaseConfirmationBindingImpl {
    public PurchaseDetailsBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
