package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that ActivityCheckoutBindingImpl use. */
public class CheckoutEcreditsSectionBinding extends app.databinding.LayoutRootBinding {
    public CheckoutEcreditsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected CheckoutEcreditsSectionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
