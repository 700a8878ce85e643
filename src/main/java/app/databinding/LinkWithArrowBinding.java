package app.databinding;

/**
 * Binding of layout link_with_arrow, included by CheckoutPaymentBindingImpl, FareBreakdownBinding,
 * ReviewAndPurchaseBinding, TaxBreakdownDialogBinding2 and (as its base) CheckoutFareDetailBindingImpl: it keeps
 * the values they give it.
 */
public class LinkWithArrowBinding extends com.cynorix.mobile.android.databinding.LinkWithArrowBinding {
    protected boolean mIsEnabled;

    @androidx.annotation.Nullable
    protected String mLinkLabel;

    protected boolean mLinkVisible;

    @androidx.annotation.Nullable
    protected String mTitle;

    protected boolean mVisible;

    public LinkWithArrowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }

    public void setIsEnabled(boolean isEnabled) {
        mIsEnabled = isEnabled;
    }

    public void setLinkLabel(@androidx.annotation.Nullable String linkLabel) {
        mLinkLabel = linkLabel;
    }

    public void setLinkText(@androidx.annotation.Nullable java.lang.String linkText) {
        mLink = linkText;
    }

    public void setLinkVisible(boolean linkVisible) {
        mLinkVisible = linkVisible;
    }

    public void setTitle(@androidx.annotation.Nullable String title) {
        mTitle = title;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }
}
