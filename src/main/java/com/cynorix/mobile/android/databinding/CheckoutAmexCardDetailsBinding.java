package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * CheckoutAmexCardFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class CheckoutAmexCardDetailsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View tvChooseAnotherCard;

    protected CheckoutAmexCardDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View tvChooseAnotherCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvChooseAnotherCard = tvChooseAnotherCard;
    }

    public abstract void setCardViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutAmexCardViewModel cardViewModel);
}
