package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which CheckoutMileageEstimateBindingImpl binds.
 */
public abstract class CheckoutMileageEstimateBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView miles;

    @androidx.annotation.NonNull
    public final android.widget.TextView milesLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqds;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqdsLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqms;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqmsLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvEarningEstimator;

    @androidx.annotation.NonNull
    public final android.view.View vLineSeparator1;

    @androidx.annotation.NonNull
    public final android.view.View vLineSeparator2;

    @androidx.annotation.NonNull
    public final android.widget.TextView viewDetails;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mMileageHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.MileageEstimateViewModel mMileageEstimate;

    protected CheckoutMileageEstimateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView miles, android.widget.TextView milesLabel, android.widget.TextView mqds, android.widget.TextView mqdsLabel, android.widget.TextView mqms, android.widget.TextView mqmsLabel, android.widget.TextView tvEarningEstimator, android.view.View vLineSeparator1, android.view.View vLineSeparator2, android.widget.TextView viewDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.miles = miles;
        this.milesLabel = milesLabel;
        this.mqds = mqds;
        this.mqdsLabel = mqdsLabel;
        this.mqms = mqms;
        this.mqmsLabel = mqmsLabel;
        this.tvEarningEstimator = tvEarningEstimator;
        this.vLineSeparator1 = vLineSeparator1;
        this.vLineSeparator2 = vLineSeparator2;
        this.viewDetails = viewDetails;
    }

    public abstract void setMileageHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mileageHandler);

    public abstract void setMileageEstimate(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.MileageEstimateViewModel mileageEstimate);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.checkout.viewmodel.MileageEstimateViewModel getMileageEstimate() {
        return mMileageEstimate;
    }
}
