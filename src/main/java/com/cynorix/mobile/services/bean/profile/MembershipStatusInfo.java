package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A loyalty member's status: level, and progress towards the next tier.
 */
public class MembershipStatusInfo implements Serializable {
    @Expose
    private String membershipLevel;
    @Expose
    private String trackingTowardsTierDescription;
    @Expose
    private String futureYearTierDescription;
    @Expose
    private String futureYearTierEffectiveDate;
    @Expose
    private boolean satisfiedCurrentYearSpendCriteria;
    @Expose
    private boolean satisfiedCurrentYearMileageCriteria;

    public String getMembershipLevel() {
        return membershipLevel;
    }

    public void setMembershipLevel(String membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public String getTrackingTowardsTierDescription() {
        return trackingTowardsTierDescription;
    }

    public void setTrackingTowardsTierDescription(String trackingTowardsTierDescription) {
        this.trackingTowardsTierDescription = trackingTowardsTierDescription;
    }

    public String getFutureYearTierDescription() {
        return futureYearTierDescription;
    }

    public void setFutureYearTierDescription(String futureYearTierDescription) {
        this.futureYearTierDescription = futureYearTierDescription;
    }

    public String getFutureYearTierEffectiveDate() {
        return futureYearTierEffectiveDate;
    }

    public void setFutureYearTierEffectiveDate(String futureYearTierEffectiveDate) {
        this.futureYearTierEffectiveDate = futureYearTierEffectiveDate;
    }

    public boolean isSatisfiedCurrentYearSpendCriteria() {
        return satisfiedCurrentYearSpendCriteria;
    }

    public void setSatisfiedCurrentYearSpendCriteria(boolean satisfiedCurrentYearSpendCriteria) {
        this.satisfiedCurrentYearSpendCriteria = satisfiedCurrentYearSpendCriteria;
    }

    public boolean isSatisfiedCurrentYearMileageCriteria() {
        return satisfiedCurrentYearMileageCriteria;
    }

    public void setSatisfiedCurrentYearMileageCriteria(boolean satisfiedCurrentYearMileageCriteria) {
        this.satisfiedCurrentYearMileageCriteria = satisfiedCurrentYearMileageCriteria;
    }
}
