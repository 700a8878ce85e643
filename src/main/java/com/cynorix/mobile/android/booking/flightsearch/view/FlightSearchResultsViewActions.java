/*
 * Operations the search results presenter calls on its screen. The implementer owns the widgets;
 * the presenter only decides which calls to make and in what order.
 */
package com.cynorix.mobile.android.booking.flightsearch.view;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingResponseModel;

public interface FlightSearchResultsViewActions {
    void hideSearchResults();

    void hideMilesPlusErrorMessage();

    void makeSearchResultViewVisible();

    void showMilesPlusCashErrorMessage(String message);

    void setShopType(String shopType);

    void hideCompareExperienceLink();

    void renderCompareExperiencesLink();

    void setupPassengerTypesDropdownForDisplay();

    void applyCabinBrandColor(int color);

    void hideFareComparisonLink();

    void setupViewFareComparison();

    void showProgressDialog();

    void hideProgressDialog();

    void showFlightMessagingScreen(FlightMessagingResponseModel flightMessagingResponseModel);

    void showErrorDialog(NetworkError networkError);

    /**
     * Takes an android.view.View visibility constant, VISIBLE or GONE as passed by the presenter,
     * not a boolean.
     */
    void showMilesPlusCashTab(int visibility);
}
