package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that ActivityCheckoutBindingImpl use. */
public abstract class CheckoutEcreditsSectionBinding extends androidx.databinding.ViewDataBinding {
    protected CheckoutEcreditsSectionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
