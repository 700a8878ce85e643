package com.cynorix.mobile.services.bean.checkin;

import app.travel.UpgradeFlightSource;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Whether the check-in's flights may be upgraded for a fee (the service's upgrade eligibility answer),
 * with the upgrade offers, first to second.
 */
public class RetrieveUpgradeEligibilityResponse extends BaseResponse {

    @Expose
    private boolean eligible;

    @Expose
    private List<UpgradeFlightSource> upgradeOffers;

    public boolean isEligible() {
        return eligible;
    }

    public List<UpgradeFlightSource> getUpgradeOffers() {
        return upgradeOffers;
    }
}
