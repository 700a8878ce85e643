package app.databinding;

/** Binding of an included layout: the members that CheckoutPaymentBindingImpl, FareBreakdownBinding, ReviewAndPurchaseBinding, TaxBreakdownDialogBinding2 use. */
public abstract class LinkWithArrowBinding extends androidx.databinding.ViewDataBinding {
    protected LinkWithArrowBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIsEnabled(boolean isEnabled);

    public abstract void setLinkLabel(@androidx.annotation.Nullable String linkLabel);

    public abstract void setLinkText(@androidx.annotation.Nullable java.lang.String linkText);

    public abstract void setLinkVisible(boolean linkVisible);

    public abstract void setTitle(@androidx.annotation.Nullable String title);

    public abstract void setVisible(boolean visible);
}
