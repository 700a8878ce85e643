package app.databinding;

/** Binding of layout credit_card_security_message_native_popup, which binds no variables and whose views no code looks up. */
public class CreditCardSecurityMessageNativePopupBinding extends app.databinding.CreditCardSecurityDialogBinding {
    public CreditCardSecurityMessageNativePopupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
