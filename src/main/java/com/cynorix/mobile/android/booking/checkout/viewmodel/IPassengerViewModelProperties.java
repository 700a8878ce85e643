/*
 * Text values a passenger row displays, each as a String, plus onFrameClick, which PaxViewModel
 * uses to toggle expansion and supplies with getCorporateRewardsProgram.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

public interface IPassengerViewModelProperties {
    String getActivityTitleText();

    String getPaxHeader();

    String getPaxName();

    String getPaxGender();

    String getPaxDOB();

    String getPaxSkymiles();

    String getPaxPhone();

    String getPaxEmail();

    String getPaxKTN();

    String getCorporateRewardsProgram();

    String getUpgradeRequestText();

    String getSkyMilesLabel();

    String getAddOrEditInfoLabel();

    void onFrameClick();

}
