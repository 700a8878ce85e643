package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout checkout_passenger_fare_item, which CheckoutPassengerFareItemBindingImpl binds.
 */
public abstract class CheckoutPassengerFareItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout passengerFareLineItemLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvPassengerFareLineItemAmount;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvPassengerFareLineItemLabel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.PassengerBaseFareViewModel mPassengerBaseFareViewModel;

    protected CheckoutPassengerFareItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout passengerFareLineItemLayout, android.widget.TextView tvPassengerFareLineItemAmount, android.widget.TextView tvPassengerFareLineItemLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passengerFareLineItemLayout = passengerFareLineItemLayout;
        this.tvPassengerFareLineItemAmount = tvPassengerFareLineItemAmount;
        this.tvPassengerFareLineItemLabel = tvPassengerFareLineItemLabel;
    }

    public abstract void setPassengerBaseFareViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.PassengerBaseFareViewModel passengerBaseFareViewModel);
}
