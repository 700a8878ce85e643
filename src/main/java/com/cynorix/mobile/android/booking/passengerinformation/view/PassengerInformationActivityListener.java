package com.cynorix.mobile.android.booking.passengerinformation.view;

/**
 * What the passenger information screen offers its form sections and layouts: saving the form,
 * opening the saved companion search, removing a labelled entry, closing a popup, opening an
 * information link (a url) of the form, and reacting when the signed-in customer is chosen or
 * unchosen as the passenger, and explaining the known traveler number.
 */
public interface PassengerInformationActivityListener {

    void onSaveButtonClicked();

    void onClickSavedCompanionSearch();

    void onRemoveLabelClicked();

    void dismissPopup();

    void onIsLoggedInPassengerSelectionChange();

    void invokePassengerInfoLink(String link);

    /** The known traveler section's info icon: explains the known traveler number. */
    void onClickShowKnownTravelerInfoPopUp();
}
