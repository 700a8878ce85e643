package app.databinding;

/**
 * Binding of layout ?, with the members that
 * CreditCardEntryActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class CreditCardSecurityDialogBinding extends androidx.databinding.ViewDataBinding {
    protected CreditCardSecurityDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
