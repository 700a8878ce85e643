package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout reshop_credit_info_card, with the members that
 * ReshopECreditRender use.
 * No binding class of this tree implements it yet.
 */
public abstract class ReshopCreditInfoCardBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View reshopBottomSheetContent;

    @androidx.annotation.NonNull
    public final android.view.View reshopCardCurrentFlightsList;

    @androidx.annotation.NonNull
    public final android.view.View reshopCreditHeader;

    @androidx.annotation.NonNull
    public final android.view.View reshopCreditModalBackground;

    protected ReshopCreditInfoCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View reshopBottomSheetContent, android.view.View reshopCardCurrentFlightsList, android.view.View reshopCreditHeader, android.view.View reshopCreditModalBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reshopBottomSheetContent = reshopBottomSheetContent;
        this.reshopCardCurrentFlightsList = reshopCardCurrentFlightsList;
        this.reshopCreditHeader = reshopCreditHeader;
        this.reshopCreditModalBackground = reshopCreditModalBackground;
    }
}
