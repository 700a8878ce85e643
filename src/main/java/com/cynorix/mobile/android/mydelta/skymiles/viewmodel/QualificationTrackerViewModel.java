/*
 * Builds the texts, spans and resource ids for one qualification tracker row from a tracker, a
 * tracker-data snapshot and the shared formatter. The segment label, tracking flag and summary are
 * copied from the tracker data at construction, while balances, goals and needed amounts are read
 * from the tracker on each call. Dollar mode swaps the balance for a longer message with goal and
 * constraint text, and makes the balance and needed-amount spans bold. The segment type decides
 * the dollar label and which segment resources the formatter returns; CardSpendTrackerViewModel
 * overrides several of these texts.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.mydelta.services.models.MedallionQualificationTracker;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import com.cynorix.mobile.android.mydelta.skymiles.model.Caption;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.configurations.Feature;
import app.errors.mapping.DaldaRaTracker;
import features.FeatureFlags;
import text.format.MedallionTrackerData;
import uikit.FontStyles;

import java.util.List;
import java.util.Locale;

public class QualificationTrackerViewModel {

    private final MedallionQualificationTracker tracker;
    private final String segmentLabel;
    private final boolean trackingEnabled;
    private String summaryText;
    private Context context;
    private boolean dollarMode;
    private final DaldaRaTrackerSegmentType segmentType;

    private DaldaRaTracker formatter;

    QualificationTrackerViewModel(MedallionQualificationTracker tracker, MedallionTrackerData trackerData, DaldaRaTrackerSegmentType segmentType, DaldaRaTracker formatter, boolean dollarMode, Context context) {
        this.tracker = tracker;
        this.segmentLabel = trackerData.getSegmentLabel();
        this.trackingEnabled = trackerData.isTrackingEnabled();
        this.segmentType = segmentType;
        this.summaryText = trackerData.getSummaryText();
        this.formatter = formatter;
        this.dollarMode = dollarMode;
        this.context = context;
    }


    /**
     * The same five arguments feed four different resources; Java formatting ignores surplus
     * arguments, and the lint suppression allows for the mismatch.
     */
    @SuppressLint("StringFormatMatches")
    private String buildBalanceMessage(Integer balance) {
        final int resourceId;
        String tierGoal = "";
        String goalConstraint = "";
        // Switching on a null qualifier type throws. Only MQM, MQS and MQD fill a goal and a
        // constraint; every other type uses the plain balance resource and leaves both blank.
        switch (tracker.getQualifierType()) {
            case MQM:
                resourceId = ResourceIds3.my_sky_miles_status_balance_with_units;
                tierGoal = context.getString(ResourceIds3.my_sky_miles_tier_goal_label, DeltaAndroidUIUtils.formatAmount(Integer.valueOf(tracker.getMaxForCurrentTier())));
                goalConstraint = context.getString(ResourceIds3.sky_miles_qualification_constraint);
                break;
            case MQS:
                resourceId = ResourceIds3.my_sky_miles_status_balance_with_segment_count_units;
                tierGoal = context.getString(ResourceIds3.my_sky_miles_tier_goal_label,
                        Integer.toString(tracker.getMaxForCurrentTier()));
                goalConstraint = context.getString(ResourceIds3.sky_miles_segments);
                break;
            case MQD:
                resourceId = ResourceIds3.my_sky_miles_status_balance_with_amount_units;
                // Dollar goals are shown in thousands, so 25,000 gives "25".
                tierGoal = String.valueOf(CardSpendTrackerViewModel.toThousands(tracker.getMaxForCurrentTier()));
                goalConstraint = context.getString(ResourceIds3.sky_miles_cardspend_constraint);
                break;
            default:
                resourceId = ResourceIds3.my_sky_miles_status_balance;
                break;
        }

        // With no balance the number shows "--" and the goal and constraint are blanked, so no
        // goal appears next to a missing balance.
        String balanceText = context.getString(resourceId,
                formatter.getQualifierShortLabel(tracker.getQualifierType()),
                getDollarLabel(),
                balance == null ? "--" : ListUtils.formatNumber(balance.intValue()),
                balance == null ? "" : tierGoal,
                balance == null ? "" : goalConstraint);

        return balanceText;
    }

    public String getBalanceText() {
        Integer availableBalance = tracker.getAvailableBalance();

        // Only dollar mode gets the goal-and-constraint message; otherwise the plain balance
        // resource is used.
        if (dollarMode) {
            return buildBalanceMessage(availableBalance);
        }

        return context.getString(ResourceIds3.my_sky_miles_status_balance,
                formatter.getQualifierShortLabel(tracker.getQualifierType()),
                getDollarLabel(),
                availableBalance == null ? "--" : ListUtils.formatNumber(availableBalance.intValue()));
    }

    public List<Caption> getCaptions() {
        return tracker.getCaptions();
    }

    public String getTierGoalText() {
        @StringRes int resourceId = ResourceIds3.my_sky_miles_progress_marker_label;
        String goalLabel = context.getString(resourceId, formatter.getCardSpendNote(tracker.getQualifierType()), getDollarLabel(), ListUtils.formatNumber(tracker.getMaxForCurrentTier()));
        // Without summary text the goal label stands alone; with it, a summary resource wraps the
        // label together with the segment label.
        if (summaryText == null) {
            return goalLabel;
        }
        return context.getString(ResourceIds3.my_sky_miles_tracker_status_summary, segmentLabel, goalLabel);
    }

    /**
     * The int cast truncates, so 42.7 gives 42, and only the upper bound is clamped.
     */
    public int getProgressPercent() {
        // Max at 100% to normalize amounts greater than goal
        return (int) Math.min(100.0, tracker.getPercentTowardsNextTier());
    }

    public String getNeededAmountText() {
        int resourceId = dollarMode ? ResourceIds3.next_tier_needed_dollars : ResourceIds3.next_tier_needed;
        String label = segmentLabel;
        // Outside dollar mode the segment label is upper-cased with Locale.US.
        if (!dollarMode) {
            label = segmentLabel.toUpperCase(Locale.US);
        }
        String formatted = context.getString(resourceId, getDollarLabel(), ListUtils.formatNumber(tracker.getNeededForNextTier()), label);
        // Empty when tracking is disabled or when nothing more is needed for the next tier.
        if (!isBalanceIncluded() || tracker.getNeededForNextTier() == 0) {
            return "";
        }
        return formatted;
    }

    public SpannableString getBalanceSpannable() {
        String balanceText = getBalanceText();
        SpannableString returnString = new SpannableString(balanceText);
        // Bold is applied only in dollar mode.
        if (dollarMode) {
            FontHelper.applyFont(context, returnString, FontStyles.BOLD);
        }
        return returnString;
    }

    public SpannableString getNeededAmountSpannable() {
        String neededAmountText = getNeededAmountText();

        SpannableString neededAmountSpannable = new SpannableString(neededAmountText);
        // Empty text is returned unstyled, so the separator search below runs only on non-empty
        // text.
        if(neededAmountText.equals("")){
            return neededAmountSpannable;
        }
        if (dollarMode) {
            // Text from the separator to the end is bold and the text before it is regular.
            FontHelper.applyFontToRange(context, neededAmountSpannable, neededAmountText.indexOf(context.getString(ResourceIds3.my_sky_miles_next_tier_separator)), neededAmountText.length(), FontStyles.BOLD);
            FontHelper.applyFontToRange(context, neededAmountSpannable, 0, neededAmountText.indexOf(context.getString(ResourceIds3.my_sky_miles_next_tier_separator)), FontStyles.REGULAR);
        }
        return neededAmountSpannable;
    }


    /**
     * The current tier uses the segment resource for the given program-year tier; any other tier
     * uses the base rate.
     */
    public int getSegmentResourceId(boolean currentTier, String qualificationProgramYearTier) {
        return currentTier
                ? formatter.getSegmentByTier(segmentType, qualificationProgramYearTier)
                : formatter.getSegmentBaseRate(segmentType);
    }

    public String getDollarLabel() {
        // Only the dollar segment type gets a label. CardSpendTrackerViewModel always passes that
        // type, so it always has one.
        return segmentType == DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR
                ? context.getString(ResourceIds3.fly_dsc)
                : "";
    }


    public Boolean isCardSpendTracker() {
        // True for CardSpendTrackerViewModel and any subclass of it.
        return this instanceof CardSpendTrackerViewModel;
    }

    /**
     * Reflects trackingEnabled, which was captured at construction.
     */
    Boolean isBalanceIncluded() {
        return trackingEnabled;
    }


    public int getMaxTierLinkVisibility(FeatureFlags featureFlags) {
        // Depends only on the MAX_TIER_LINK flag.
        if (featureFlags.isEnabled(Feature.MAX_TIER_LINK)) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }
}
