package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout credit_card_security_message_popup, with the members that
 * CheckoutActivity use.
 */
public class CreditCardSecurityMessagePopupBinding extends app.databinding.CreditCardSecurityMessageDialogBinding {
    public CreditCardSecurityMessagePopupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected CreditCardSecurityMessagePopupBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static CreditCardSecurityMessagePopupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.cynorix.mobile.android.R.layout.credit_card_security_message_popup, root, attachToRoot);
    }
}
