package app.databinding;

/**
 * Views and variables of layout seatmap_upsell_miles_dialog_item, which MilesUpsellBinding binds.
 */
public abstract class MilesUpsellBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View perPassengerMilesLabel;

    @androidx.annotation.NonNull
    public final android.view.View milesGuideline;

    @androidx.annotation.NonNull
    public final android.widget.TextView legDescriptionText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline milesNotEligibleText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group milesNotEligibleGroup;

    @androidx.annotation.NonNull
    public final android.widget.TextView perPassengerMilesText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group milesTopDivider;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView milesBottomDivider;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView rootLayout;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView milesGroup;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView totalMilesLabel;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view0;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel milesViewModel;

    protected MilesUpsellBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View perPassengerMilesLabel, android.view.View milesGuideline, android.widget.TextView legDescriptionText, androidx.constraintlayout.widget.Guideline milesNotEligibleText, androidx.constraintlayout.widget.Group milesNotEligibleGroup, android.widget.TextView perPassengerMilesText, androidx.constraintlayout.widget.Group milesTopDivider, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView milesBottomDivider, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView rootLayout, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView milesGroup, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView totalMilesLabel, androidx.constraintlayout.widget.ConstraintLayout view0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.perPassengerMilesLabel = perPassengerMilesLabel;
        this.milesGuideline = milesGuideline;
        this.legDescriptionText = legDescriptionText;
        this.milesNotEligibleText = milesNotEligibleText;
        this.milesNotEligibleGroup = milesNotEligibleGroup;
        this.perPassengerMilesText = perPassengerMilesText;
        this.milesTopDivider = milesTopDivider;
        this.milesBottomDivider = milesBottomDivider;
        this.rootLayout = rootLayout;
        this.milesGroup = milesGroup;
        this.totalMilesLabel = totalMilesLabel;
        this.view0 = view0;
    }

    public abstract void setMilesViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel milesViewModel);
}
