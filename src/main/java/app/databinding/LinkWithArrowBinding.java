package app.databinding;

import androidx.annotation.Nullable;

/**
 * Binding of layout link_with_arrow, included by CheckoutPaymentBindingImpl, FareBreakdownBinding,
 * ReviewAndPurchaseBinding, TaxBreakdownDialogBinding2 and (as its base) CheckoutFareDetailBindingImpl: the row
 * shows the link text, title or link label its includer gives it, shows or hides as it says, and is enabled as it
 * says.
 */
public class LinkWithArrowBinding extends com.cynorix.mobile.android.databinding.LinkWithArrowBinding {
    protected boolean mIsEnabled = true;
    @Nullable
    protected String mLinkLabel;
    protected boolean mLinkVisible;
    @Nullable
    protected String mTitle;
    protected boolean mVisible;

    public LinkWithArrowBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
    }

    public void setIsEnabled(boolean isEnabled) {
        mIsEnabled = isEnabled;
        invalidateAll();
    }

    public void setLinkLabel(@Nullable String linkLabel) {
        mLinkLabel = linkLabel;
        invalidateAll();
    }

    public void setLinkText(@Nullable java.lang.String linkText) {
        setLink(linkText);
    }

    public void setLinkVisible(boolean linkVisible) {
        mLinkVisible = linkVisible;
        shown = linkVisible;
        invalidateAll();
    }

    public void setTitle(@Nullable String title) {
        mTitle = title;
        invalidateAll();
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        shown = visible;
        invalidateAll();
    }

    @Nullable
    @Override
    protected CharSequence linkText() {
        return mLink != null ? mLink : mTitle != null ? mTitle : mLinkLabel;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        getRoot().setEnabled(mIsEnabled);
    }
}
