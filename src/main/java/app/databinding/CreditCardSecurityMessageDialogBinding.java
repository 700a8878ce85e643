package app.databinding;

/**
 * Binding of layout credit_card_security_message_dialog, with the views and variables that ExpressCheckoutActivity and CheckoutActivity use.
 * A generated *Impl subclass binds them.
 */
public abstract class CreditCardSecurityMessageDialogBinding extends androidx.databinding.ViewDataBinding {
    protected CreditCardSecurityMessageDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
