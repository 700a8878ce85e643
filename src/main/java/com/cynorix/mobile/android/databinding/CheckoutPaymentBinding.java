package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that ActivityCheckoutBindingImpl use. */
public abstract class CheckoutPaymentBinding extends androidx.databinding.ViewDataBinding {
    protected CheckoutPaymentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCheckoutPaymentViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutPaymentViewModel checkoutPaymentViewModel);
}
