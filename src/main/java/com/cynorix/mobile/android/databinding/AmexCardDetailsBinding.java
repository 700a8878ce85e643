package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * AmexCardDetailsActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class AmexCardDetailsBinding extends androidx.databinding.ViewDataBinding {
    protected AmexCardDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setAmexCardDetailsViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.AmexCardDetailsViewModel amexCardDetailsViewModel);

    public abstract void setBillingAddressViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.BillingAddressViewModel billingAddressViewModel);
}
