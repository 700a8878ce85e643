/*
 * Turns one qualification tracker into display values for a tracker row: a title resource, a
 * qualifier label, help text that may carry a spent-through date, and a balance string. Each value
 * is read from the tracker through the shared formatter on every call, so results follow the
 * tracker's current state. Card-spend trackers get special handling: their balance shows as a
 * thousand-dollar band, and only they may fill a "%s" placeholder in help text. Subclasses decide
 * segment visibility.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.mydelta.services.models.CardSpendQualificationTracker;
import com.cynorix.mobile.android.mydelta.services.models.MedallionQualificationTracker;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.util.ListUtils;
import app.errors.mapping.DaldaRaTracker;
import logging.Logger2;

public abstract class AbstractQualificationTrackerViewModel {

    protected MedallionQualificationTracker tracker;
    private DaldaRaTrackerSegmentType segmentType;
    private Boolean dollarMode;

    protected DaldaRaTracker formatter;


    public AbstractQualificationTrackerViewModel(MedallionQualificationTracker tracker, DaldaRaTrackerSegmentType segmentType, Boolean dollarMode, DaldaRaTracker formatter) {
        this.tracker = tracker;
        this.segmentType = segmentType;
        this.dollarMode = dollarMode;
        this.formatter = formatter;
        // A missing qualifier type is logged with a new exception, but construction still
        // finishes, and later calls pass that null type to the formatter.
        if (tracker.getQualifierType() == null) {
            Logger2.logMessage(AbstractQualificationTrackerViewModel.class.getSimpleName(),
                    "Didn't get qualification info from " + tracker);
            Logger2.logThrowable(AbstractQualificationTrackerViewModel.class.getSimpleName(), new IllegalStateException());
        }
    }

    /**
     * True for a card-spend tracker when dollar mode is off, or for any tracker with no balance;
     * getBalanceDisplay then shows "--".
     */
    private boolean isBalanceUnavailable() {
        return (tracker instanceof CardSpendQualificationTracker && !dollarMode)
                || tracker.getAvailableBalance() == null;
    }

    private boolean isSpendDatedTemplate(String helpText) {
        return helpText.contains("%s") && tracker instanceof CardSpendQualificationTracker;
    }

    @StringRes
    public int getTitleResourceId() {
        return formatter.getQualifierGoal(tracker.getQualifierType());
    }

    public String getQualifierLabel() {
        return formatter.getQualifierLabel(tracker.getQualifierType());
    }

    public boolean isDollarSegment() {
        return segmentType == DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR;
    }

    /**
     * Help text with a "%s" placeholder is filled only for a card-spend tracker that has a
     * spent-through date; otherwise it becomes "", so a raw placeholder never reaches the screen.
     * Text without a placeholder is returned unchanged.
     */
    public String getSpentThroughText() {
        String helpText = formatter.getQualifierHelpText(tracker.getQualifierType());
        if (isSpendDatedTemplate(helpText)) {
            CardSpendQualificationTracker cardSpendTracker = (CardSpendQualificationTracker) tracker;
            if (cardSpendTracker.getSpentThroughDate() == null) {
                return "";
            }
            return String.format(helpText, DateFormatter.formatCalendarWithStyle(cardSpendTracker.getSpentThroughDate(), 20));
        } else if (helpText.contains("%s")) {
            return "";
        }
        return helpText;
    }

    public String getBalanceDisplay() {
        Integer balance = tracker.getAvailableBalance();

        if (isBalanceUnavailable()) {
            return "--";
        }

        if (tracker instanceof CardSpendQualificationTracker) {
            // The check above guarantees balance is non-null here. Integer division gives the
            // thousand band: 12,345 gives 12 and 13, shown as "$12-13K".
            int lowerBoundThousands = balance == 0 ? 0 : balance / 1000;
            int upperBoundThousands = lowerBoundThousands + 1;
            // At or over the tier maximum the band is capped: balance 30,000 with maximum 25,000
            // gives "$25K+".
            if (balance >= tracker.getMaxForCurrentTier()) {
                return String.format("$%sK+", tracker.getMaxForCurrentTier() / 1000);
            } else {
                return String.format("$%s-%sK", lowerBoundThousands, upperBoundThousands);
            }
        }

        String balanceFormatted = ListUtils.formatNumber(balance);
        // Unit segments show the bare number, and every other segment type gets a leading "$".
        return segmentType == DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT
                ? balanceFormatted
                : String.format("$%s", balanceFormatted);
    }

    abstract public int getSegmentVisibility();
}
