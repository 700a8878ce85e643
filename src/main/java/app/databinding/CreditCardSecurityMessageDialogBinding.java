package app.databinding;

/**
 * Binding of layout credit_card_security_message_popup (the checkout screens' security message popup); it binds nothing (CreditCardSecurityMessagePopupBinding).
 */
public abstract class CreditCardSecurityMessageDialogBinding extends app.databinding.LayoutRootBinding {
    protected CreditCardSecurityMessageDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
