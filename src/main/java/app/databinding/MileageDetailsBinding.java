package app.databinding;

/**
 * Views and variables of layout mileage_details, which MileageDetailsBindingImpl binds.
 */
public abstract class MileageDetailsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView bonusMilesText;

    @androidx.annotation.NonNull
    public final android.widget.TextView baseMilesText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqDsText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqMsText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqSsText;

    @androidx.annotation.NonNull
    public final android.widget.Button dismissButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView milesText;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageSecondLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageThirdLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageSeventhLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageFifthLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageFirstLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageSixthLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqMsContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView mqSsContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView mileageFourthLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView userNameText;

    @androidx.annotation.NonNull
    public final android.widget.TextView skymileNumberText;

    @androidx.annotation.NonNull
    public final android.view.View mileageFirstDivider;

    @androidx.annotation.NonNull
    public final android.view.View mileageSecondDivider;

    @androidx.annotation.NonNull
    public final android.view.View mileageThirdDivider;

    @androidx.annotation.NonNull
    public final android.view.View mqMsDivider;

    @androidx.annotation.NonNull
    public final android.view.View mqSsDivider;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel viewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler detailsHandler;

    protected MileageDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView bonusMilesText, android.widget.TextView baseMilesText, android.widget.TextView mqDsText, android.widget.TextView mqMsText, android.widget.TextView mqSsText, android.widget.Button dismissButton, android.widget.TextView milesText, android.widget.TextView mileageSecondLabel, android.widget.TextView mileageThirdLabel, android.widget.TextView mileageSeventhLabel, android.widget.TextView mileageFifthLabel, android.widget.TextView mileageFirstLabel, android.widget.TextView mileageSixthLabel, android.widget.TextView mqMsContainer, android.widget.TextView mqSsContainer, android.widget.TextView mileageFourthLabel, android.widget.TextView userNameText, android.widget.TextView skymileNumberText, android.view.View mileageFirstDivider, android.view.View mileageSecondDivider, android.view.View mileageThirdDivider, android.view.View mqMsDivider, android.view.View mqSsDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bonusMilesText = bonusMilesText;
        this.baseMilesText = baseMilesText;
        this.mqDsText = mqDsText;
        this.mqMsText = mqMsText;
        this.mqSsText = mqSsText;
        this.dismissButton = dismissButton;
        this.milesText = milesText;
        this.mileageSecondLabel = mileageSecondLabel;
        this.mileageThirdLabel = mileageThirdLabel;
        this.mileageSeventhLabel = mileageSeventhLabel;
        this.mileageFifthLabel = mileageFifthLabel;
        this.mileageFirstLabel = mileageFirstLabel;
        this.mileageSixthLabel = mileageSixthLabel;
        this.mqMsContainer = mqMsContainer;
        this.mqSsContainer = mqSsContainer;
        this.mileageFourthLabel = mileageFourthLabel;
        this.userNameText = userNameText;
        this.skymileNumberText = skymileNumberText;
        this.mileageFirstDivider = mileageFirstDivider;
        this.mileageSecondDivider = mileageSecondDivider;
        this.mileageThirdDivider = mileageThirdDivider;
        this.mqMsDivider = mqMsDivider;
        this.mqSsDivider = mqSsDivider;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setDetailsHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler detailsHandler);
}
