package app.databinding;

/**
 * Views and variables of the legacy checkout's mileage estimate card (section mileage_estimator_section of layout
 * activity_checkout), which MileageEstimateBinding binds.
 */
public abstract class BaseMileageEstimateBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView milesText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageEstimateMilesLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqDsText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageEstimateMqdLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqMsText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqMsLabelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageEstimateTitle;

    @androidx.annotation.NonNull
    public final android.view.View mileageEstimateDivider;

    @androidx.annotation.NonNull
    public final android.view.View mqMsDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqDetailsButton;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel viewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler handler;

    protected BaseMileageEstimateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView milesText, android.widget.TextView mileageEstimateMilesLabel, android.widget.TextView mqDsText, android.widget.TextView mileageEstimateMqdLabel, android.widget.TextView mqMsText, android.widget.TextView mqMsLabelText, android.widget.TextView mileageEstimateTitle, android.view.View mileageEstimateDivider, android.view.View mqMsDivider, android.widget.TextView mqDetailsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.milesText = milesText;
        this.mileageEstimateMilesLabel = mileageEstimateMilesLabel;
        this.mqDsText = mqDsText;
        this.mileageEstimateMqdLabel = mileageEstimateMqdLabel;
        this.mqMsText = mqMsText;
        this.mqMsLabelText = mqMsLabelText;
        this.mileageEstimateTitle = mileageEstimateTitle;
        this.mileageEstimateDivider = mileageEstimateDivider;
        this.mqMsDivider = mqMsDivider;
        this.mqDetailsButton = mqDetailsButton;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler handler);

    /** The legacy checkout screen hands the details link's handler under this name. */
    public void setMileageDetailsHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mileageDetailsHandler) {
        setHandler(mileageDetailsHandler);
    }
}
