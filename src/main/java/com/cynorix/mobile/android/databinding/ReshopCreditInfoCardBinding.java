package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout reshop_credit_info_card, with the members that
 * ReshopECreditRender use.
 */
public class ReshopCreditInfoCardBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.view.View reshopBottomSheetContent;

    @androidx.annotation.NonNull
    public final android.view.View reshopCardCurrentFlightsList;

    @androidx.annotation.NonNull
    public final android.view.View reshopCreditHeader;

    @androidx.annotation.NonNull
    public final android.view.View reshopCreditModalBackground;

    public ReshopCreditInfoCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, root.findViewById(app.R.id.reshop_bottom_sheet_content), root.findViewById(app.R.id.reshop_card_current_flights_list), root.findViewById(app.R.id.reshop_credit_header), root.findViewById(app.R.id.reshop_credit_modal_background));
    }

    protected ReshopCreditInfoCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View reshopBottomSheetContent, android.view.View reshopCardCurrentFlightsList, android.view.View reshopCreditHeader, android.view.View reshopCreditModalBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reshopBottomSheetContent = reshopBottomSheetContent;
        this.reshopCardCurrentFlightsList = reshopCardCurrentFlightsList;
        this.reshopCreditHeader = reshopCreditHeader;
        this.reshopCreditModalBackground = reshopCreditModalBackground;
    }
}
