package com.cynorix.mobile.android.booking.flightsearch;

/**
 * What SearchResultPresenter asks a search result row to show for its cabin fare: the seat map
 * and details links enabled or disabled, the seat map link shown or hidden, and whether the fare
 * looks selectable.
 */
public interface CabinFareActions {

    void showNonInteractiveSeatMapDisabledLink();

    void showDetailDisabledLink();

    void hideSeatMapLink();

    void showSeatMapLink();

    void showFareSelectable(boolean selectable);

    void enableNonInteractiveSeatMapLink();

    void enableDetailLink();
}
