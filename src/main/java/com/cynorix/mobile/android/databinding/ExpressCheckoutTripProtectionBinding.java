package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that ActivityCheckoutBindingImpl use. */
public class ExpressCheckoutTripProtectionBinding extends app.databinding.LayoutRootBinding {
    public ExpressCheckoutTripProtectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ExpressCheckoutTripProtectionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
