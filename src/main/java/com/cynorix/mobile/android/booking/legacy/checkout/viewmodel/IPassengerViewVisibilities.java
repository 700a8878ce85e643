/*
 * Declares fifteen int visibility getters, one per section of the passenger view, with no text or
 * behavior of their own.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

/**
 * Exposes the visibility fields of the view.
 */
public interface IPassengerViewVisibilities {
    int getPassengerInfoErrorVisibility();

    int getExpandOrCollapseArrowVisibility();

    int getChangeFeeAndFareDifferenceVisibility();

    int getAddOrEditInformationLinkVisibility();

    int getKnownTravelerNumberVisibility();

    int getCanadianTravelerNumberVisibility();

    int getCorporateRewardsVisibility();

    int getShowUpgradeRequestLinkVisibility();

    int getIAmNotTravelingVisibility();

    int getPhoneAndEmailLayoutVisibility();

    int getSummaryReviewVisibility();

    /**
     * Kept separate from getPassengerInfoErrorVisibility, so the short and full error views can be
     * shown or hidden independently.
     */
    int getPassengerInfoFullErrorVisibility();

    int getDetailsVisibility();

    int getModifySearchButtonVisibility();

    int getPassengerInfoVisibility();
}
