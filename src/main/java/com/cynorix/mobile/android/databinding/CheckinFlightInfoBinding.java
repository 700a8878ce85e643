package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * CheckinIntercept use.
 * No binding class of this tree implements it yet.
 */
public abstract class CheckinFlightInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View interceptPriceAllPax;

    @androidx.annotation.NonNull
    public final android.view.View interceptPricePerPax;

    @androidx.annotation.NonNull
    public final android.view.View tripDescription;

    protected CheckinFlightInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View interceptPriceAllPax, android.view.View interceptPricePerPax, android.view.View tripDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.interceptPriceAllPax = interceptPriceAllPax;
        this.interceptPricePerPax = interceptPricePerPax;
        this.tripDescription = tripDescription;
    }
}
