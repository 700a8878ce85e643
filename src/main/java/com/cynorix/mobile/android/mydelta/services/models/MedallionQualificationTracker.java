package com.cynorix.mobile.android.mydelta.services.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.mydelta.skymiles.DaldaRaQualifierType;
import com.cynorix.mobile.android.mydelta.skymiles.model.Caption;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Progress on one medallion qualifier (miles, segments, dollars or card spend) in the membership status:
 * the balance so far, the maximum counted for the current tier, what is still needed for the next tier and
 * the share reached, in percent.
 */
public class MedallionQualificationTracker implements ProguardJsonMappable {
    @Expose
    private DaldaRaQualifierType qualifierType;
    @Expose
    private Integer availableBalance;
    @Expose
    private int maxForCurrentTier;
    @Expose
    private int neededForNextTier;
    @Expose
    private double percentTowardsNextTier;
    @Expose
    private List<Caption> captions;

    public DaldaRaQualifierType getQualifierType() {
        return qualifierType;
    }

    public Integer getAvailableBalance() {
        return availableBalance;
    }

    public int getMaxForCurrentTier() {
        return maxForCurrentTier;
    }

    public int getNeededForNextTier() {
        return neededForNextTier;
    }

    public double getPercentTowardsNextTier() {
        return percentTowardsNextTier;
    }

    public List<Caption> getCaptions() {
        return captions;
    }
}
