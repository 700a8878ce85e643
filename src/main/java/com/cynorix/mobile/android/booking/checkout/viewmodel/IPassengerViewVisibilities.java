/*
 * Int visibility values for the optional parts of a passenger row. PaxViewModel returns View.GONE
 * or View.VISIBLE for three of them and leaves the rest to subclasses.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

public interface IPassengerViewVisibilities {
    int getShowUpgradeRequestLinkVisibility();
    int getPassengerInfoVisibility();

    int getPassengerInfoErrorVisibility();

    int getPassengerInfoFullErrorVisibility();

    int getAddOrEditInformationLinkVisibility();

    int getSummaryReviewVisibility();

    int getModifySearchButtonVisibility();

    int getIAmNotTravelingVisibility();

    int getPhoneAndEmailLayoutVisibility();

    int getExpandOrCollapseArrowVisibility();

    int getCorporateRewardsVisibility();

    int getKnownTravelerNumberVisibility();
}
