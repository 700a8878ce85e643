package app.databinding;

/**
 * Views and variables of layout fspm_flight_info, which FlightInfoBinding2 binds.
 */
public abstract class FlightInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView aircraftNameText;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout deltaOneLieFlatUrl;

    @androidx.annotation.NonNull
    public final android.widget.TextView cancellationLabelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView cancellationStatText;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout childTitle;

    @androidx.annotation.NonNull
    public final android.view.View aircraftInfo;

    @androidx.annotation.NonNull
    public final androidx.percentlayout.widget.PercentRelativeLayout cabinInfoLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightInfoHeaderText;

    @androidx.annotation.NonNull
    public final android.widget.TextView deltaOneLieFlatInfo;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightNumberText;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoverTimeLabelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoverTimeText;

    @androidx.annotation.NonNull
    public final android.widget.TextView extraGoldMemberInfo;

    @androidx.annotation.NonNull
    public final android.widget.TextView milesFlownText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout internationalInfoLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView onTimeLabelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView onTimeStatText;

    @androidx.annotation.NonNull
    public final androidx.percentlayout.widget.PercentRelativeLayout fullFlightInfoLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView milemakerNoNameInfo;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout otpStatsLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView layoverInfo;

    @androidx.annotation.NonNull
    public final android.widget.TextView plus60MinLabelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView sixtyMinutesDelayStatText;

    @androidx.annotation.NonNull
    public final android.widget.TextView plus30MinLabelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView delayStatText;

    @androidx.annotation.NonNull
    public final android.widget.TextView entertainmentInfo;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalFlightTimeText;

    @androidx.annotation.NonNull
    public final android.widget.TextView viewSeatsLinkText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightInfoViewModel flightInfoViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler flightInfoHandler;

    protected FlightInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView aircraftNameText, android.widget.RelativeLayout deltaOneLieFlatUrl, android.widget.TextView cancellationLabelText, android.widget.TextView cancellationStatText, android.widget.RelativeLayout childTitle, android.view.View aircraftInfo, androidx.percentlayout.widget.PercentRelativeLayout cabinInfoLayout, android.widget.TextView flightInfoHeaderText, android.widget.TextView deltaOneLieFlatInfo, android.widget.TextView flightNumberText, android.widget.TextView layoverTimeLabelText, android.widget.TextView layoverTimeText, android.widget.TextView extraGoldMemberInfo, android.widget.TextView milesFlownText, androidx.constraintlayout.widget.ConstraintLayout internationalInfoLayout, android.widget.TextView onTimeLabelText, android.widget.TextView onTimeStatText, androidx.percentlayout.widget.PercentRelativeLayout fullFlightInfoLayout, android.widget.TextView milemakerNoNameInfo, android.widget.LinearLayout otpStatsLayout, android.widget.TextView layoverInfo, android.widget.TextView plus60MinLabelText, android.widget.TextView sixtyMinutesDelayStatText, android.widget.TextView plus30MinLabelText, android.widget.TextView delayStatText, android.widget.TextView entertainmentInfo, android.widget.TextView totalFlightTimeText, android.widget.TextView viewSeatsLinkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aircraftNameText = aircraftNameText;
        this.deltaOneLieFlatUrl = deltaOneLieFlatUrl;
        this.cancellationLabelText = cancellationLabelText;
        this.cancellationStatText = cancellationStatText;
        this.childTitle = childTitle;
        this.aircraftInfo = aircraftInfo;
        this.cabinInfoLayout = cabinInfoLayout;
        this.flightInfoHeaderText = flightInfoHeaderText;
        this.deltaOneLieFlatInfo = deltaOneLieFlatInfo;
        this.flightNumberText = flightNumberText;
        this.layoverTimeLabelText = layoverTimeLabelText;
        this.layoverTimeText = layoverTimeText;
        this.extraGoldMemberInfo = extraGoldMemberInfo;
        this.milesFlownText = milesFlownText;
        this.internationalInfoLayout = internationalInfoLayout;
        this.onTimeLabelText = onTimeLabelText;
        this.onTimeStatText = onTimeStatText;
        this.fullFlightInfoLayout = fullFlightInfoLayout;
        this.milemakerNoNameInfo = milemakerNoNameInfo;
        this.otpStatsLayout = otpStatsLayout;
        this.layoverInfo = layoverInfo;
        this.plus60MinLabelText = plus60MinLabelText;
        this.sixtyMinutesDelayStatText = sixtyMinutesDelayStatText;
        this.plus30MinLabelText = plus30MinLabelText;
        this.delayStatText = delayStatText;
        this.entertainmentInfo = entertainmentInfo;
        this.totalFlightTimeText = totalFlightTimeText;
        this.viewSeatsLinkText = viewSeatsLinkText;
    }

    public abstract void setFlightInfoViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightInfoViewModel flightInfoViewModel);

    public abstract void setFlightInfoHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler flightInfoHandler);
}
