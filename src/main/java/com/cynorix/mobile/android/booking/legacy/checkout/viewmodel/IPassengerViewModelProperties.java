/*
 * Combines passenger detail strings, a PluralsResource header and one click callback for a
 * passenger content view.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import com.cynorix.mobile.android.basemodule.uikit.util.PluralsResource;

/**
 * Provides access to passengers model for a particular content view.
 */
public interface IPassengerViewModelProperties {
    String getActivityTitleText();
    String getAddOrEditInfoLabel();

    String getPaxEmail();
    String getPaxPhone();
    String getPaxDOB();
    String getPaxGenderFullString();
    String getPaxSkymiles();
    String getPaxKTN();
    String getPaxCanadianTravelerNumber();
    String getUpgradeRequestText();
    String getCorporateRewardsProgram();

    PluralsResource getPaxHeader();

    /**
     * The only member that acts rather than returns a value; implementations handle taps on the
     * passenger frame.
     */
    void onFrameClick();
}
