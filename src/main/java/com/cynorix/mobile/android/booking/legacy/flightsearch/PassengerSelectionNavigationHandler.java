/*
 * Declares two callbacks, each receiving the current PassengerTypesContainer: one for the
 * age-category link click and one for the continue click.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch;

import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;

public interface PassengerSelectionNavigationHandler {
    void onAgeCategoryLinkClick(PassengerTypesContainer passengerTypes);

    void onContinueClick(PassengerTypesContainer passengerTypes);
}
