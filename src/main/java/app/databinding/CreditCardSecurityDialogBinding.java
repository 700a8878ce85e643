package app.databinding;

/**
 * Binding of layout credit_card_security_message_native_popup (CreditCardEntryActivity's security message popup); it binds nothing (CreditCardSecurityMessageNativePopupBinding).
 */
public abstract class CreditCardSecurityDialogBinding extends app.databinding.LayoutRootBinding {
    protected CreditCardSecurityDialogBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root) {
        super(_bindingComponent, _root);
    }
}
