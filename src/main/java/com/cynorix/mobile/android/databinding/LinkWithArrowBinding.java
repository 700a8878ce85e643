package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that CheckoutFareDetailBindingImpl use. */
public abstract class LinkWithArrowBinding extends androidx.databinding.ViewDataBinding {
    protected LinkWithArrowBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIsVisible(boolean isVisible);

    public abstract void setLink(@androidx.annotation.Nullable java.lang.String link);
}
