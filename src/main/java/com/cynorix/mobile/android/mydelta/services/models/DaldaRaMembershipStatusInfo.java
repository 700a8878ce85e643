package com.cynorix.mobile.android.mydelta.services.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The member's medallion status: progress on each qualifier, the program years, and what the member has
 * already satisfied this year.
 */
public class DaldaRaMembershipStatusInfo implements ProguardJsonMappable {
    @Expose
    private MedallionQualificationTracker miles;
    @Expose
    private MedallionQualificationTracker segments;
    @Expose
    private MedallionQualificationTracker dollars;
    @Expose
    private CardSpendQualificationTracker cardSpend;
    @Expose
    private boolean enrolledForCoBrandCard;
    @Expose
    private Integer futureProgramYear;
    @Expose
    private String futureYearTierCode;
    @Expose
    private Integer nextProgramYear;
    @Expose
    private String trackingTowardsTierDescription;
    @Expose
    private boolean currentYearMilesSatisfied;
    @Expose
    private boolean currentYearSpendSatisfied;
    @Expose
    private boolean internationalCustomer;

    public MedallionQualificationTracker getMiles() {
        return miles;
    }

    public MedallionQualificationTracker getSegments() {
        return segments;
    }

    public MedallionQualificationTracker getDollars() {
        return dollars;
    }

    public CardSpendQualificationTracker getCardSpend() {
        return cardSpend;
    }

    public boolean isEnrolledForCoBrandCard() {
        return enrolledForCoBrandCard;
    }

    public Integer getFutureProgramYear() {
        return futureProgramYear;
    }

    public String getFutureYearTierCode() {
        return futureYearTierCode;
    }

    public Integer getNextProgramYear() {
        return nextProgramYear;
    }

    public String getTrackingTowardsTierDescription() {
        return trackingTowardsTierDescription;
    }

    public boolean isCurrentYearMilesSatisfied() {
        return currentYearMilesSatisfied;
    }

    public boolean isCurrentYearSpendSatisfied() {
        return currentYearSpendSatisfied;
    }

    public boolean isInternationalCustomer() {
        return internationalCustomer;
    }
}
