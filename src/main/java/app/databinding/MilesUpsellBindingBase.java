package app.databinding;

/**
 * Views and variables of layout seatmap_upsell_miles_dialog_item, which MilesUpsellBinding binds.
 */
public abstract class MilesUpsellBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View milesTopDivider;

    @androidx.annotation.NonNull
    public final android.view.View milesBottomDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView legDescriptionText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline milesGuideline;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group milesGroup;

    @androidx.annotation.NonNull
    public final android.widget.TextView milesNotEligibleText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group milesNotEligibleGroup;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView perPassengerMilesText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView perPassengerMilesLabel;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView totalMilesText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView totalMilesLabel;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel milesViewModel;

    protected MilesUpsellBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View milesTopDivider, android.view.View milesBottomDivider, android.widget.TextView legDescriptionText, androidx.constraintlayout.widget.Guideline milesGuideline, androidx.constraintlayout.widget.Group milesGroup, android.widget.TextView milesNotEligibleText, androidx.constraintlayout.widget.Group milesNotEligibleGroup, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView perPassengerMilesText, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView perPassengerMilesLabel, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView totalMilesText, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView totalMilesLabel, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.milesTopDivider = milesTopDivider;
        this.milesBottomDivider = milesBottomDivider;
        this.legDescriptionText = legDescriptionText;
        this.milesGuideline = milesGuideline;
        this.milesGroup = milesGroup;
        this.milesNotEligibleText = milesNotEligibleText;
        this.milesNotEligibleGroup = milesNotEligibleGroup;
        this.perPassengerMilesText = perPassengerMilesText;
        this.perPassengerMilesLabel = perPassengerMilesLabel;
        this.totalMilesText = totalMilesText;
        this.totalMilesLabel = totalMilesLabel;
        this.rootLayout = rootLayout;
    }

    public abstract void setMilesViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel milesViewModel);
}
