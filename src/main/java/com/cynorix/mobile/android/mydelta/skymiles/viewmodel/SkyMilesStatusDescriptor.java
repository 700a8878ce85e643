/*
 * Answers display questions about a membership status: which segment text resource applies, the
 * next program year text, the tier description, and flags about miles, spend, customer type and
 * future tier. Each answer is read from the membership status on every call.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import com.cynorix.mobile.android.mydelta.services.models.DaldaRaMembershipStatusInfo;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaTrackerSegmentType;
import app.errors.mapping.DaldaRaTracker;

public class SkyMilesStatusDescriptor {


    private DaldaRaMembershipStatusInfo membershipStatus;
    private final DaldaRaTracker formatter;
    private Boolean dollarMode;

    public SkyMilesStatusDescriptor(DaldaRaMembershipStatusInfo membershipStatus, DaldaRaTracker formatter, boolean dollarMode) {
            this.membershipStatus = membershipStatus;
            this.formatter = formatter;
            this.dollarMode = dollarMode;
    }

    /**
     * A two-by-two choice: dollar mode picks the upper or lower bound, and whether this year's
     * miles are satisfied picks the DOLLAR or UNIT segment. Dollar mode with miles unsatisfied
     * gives the UNIT upper bound.
     */
    public int getSegmentTextId() {
        if (dollarMode) {
            return membershipStatus.isCurrentYearMilesSatisfied() ?
                    formatter.getSegmentUpperBound(DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR) :
                    formatter.getSegmentUpperBound(DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT);
        }

        return membershipStatus.isCurrentYearMilesSatisfied() ?
                formatter.getSegmentLowerBound(DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR) :
                formatter.getSegmentLowerBound(DaldaRaTrackerSegmentType.MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT);
    }

    public String getNextProgramYearText() {
        // String concatenation turns a null year into the text "null"; hasNextProgramYear checks
        // for that case.
        return "" + membershipStatus.getNextProgramYear();
    }

    public String getTierDescription() {
        return formatter.getStringResource(membershipStatus.getTrackingTowardsTierDescription());
    }

    public Boolean isMilesAndSpendUnsatisfied() {
        return !membershipStatus.isCurrentYearMilesSatisfied() && !membershipStatus.isCurrentYearSpendSatisfied();
    }

    public Boolean isDomesticBelowThreshold() {
        return !membershipStatus.isInternationalCustomer()
                && isMilesAndSpendUnsatisfied();
    }

    public Boolean isDiamondMedallion() {
        // The literal comes first, so a null tier code gives false instead of throwing.
        return "DM".equals(membershipStatus.getFutureYearTierCode());
    }

    /**
     * Never null, because the constructor takes a primitive boolean.
     */
    public Boolean getDollarMode() {
        return dollarMode;
    }

    public Boolean hasNextProgramYear(){
        return membershipStatus.getNextProgramYear() != null;
    }
}
