package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * CheckoutActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class ExpressCheckoutMileageEstimatePopupBinding extends androidx.databinding.ViewDataBinding {
    protected ExpressCheckoutMileageEstimatePopupBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMileageEstimateViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMileageEstimateViewModel mileageEstimateViewModel);

    public abstract void setMileageHandler(@androidx.annotation.Nullable Object mileageHandler);
}
