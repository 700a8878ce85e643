package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout checkout_selected_seat_line_item, which CheckoutSelectedSeatLineItemBindingImpl binds.
 */
public abstract class CheckoutSelectedSeatLineItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView tvSeatCabinName;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.SeatSegmentViewModel mExpressCheckoutSeatSegment;

    protected CheckoutSelectedSeatLineItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView tvSeatCabinName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSeatCabinName = tvSeatCabinName;
    }

    public abstract void setExpressCheckoutSeatSegment(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.SeatSegmentViewModel expressCheckoutSeatSegment);
}
