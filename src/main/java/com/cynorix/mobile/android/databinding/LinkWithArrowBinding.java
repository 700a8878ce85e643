package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout link_with_arrow: the members that CheckoutFareDetailBindingImpl uses. The mapper builds
 * app.databinding.LinkWithArrowBinding, which extends this one for the other includers.
 */
public abstract class LinkWithArrowBinding extends app.databinding.LayoutRootBinding {
    protected boolean mIsVisible;

    @androidx.annotation.Nullable
    protected java.lang.String mLink;

    protected LinkWithArrowBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public void setLink(@androidx.annotation.Nullable java.lang.String link) {
        mLink = link;
    }
}
