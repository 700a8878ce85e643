/*
 * Declares the callbacks a flight booking host implements to open the Edoc activity, the date
 * picker, airport search, add-passenger and LoganBerry search screens. It also refreshes the
 * Dralavik drawer and its list, shows a connection error dialog and reacts once deeplink data has
 * been populated.
 */
package com.cynorix.mobile.android.booking.flightbooking.interfaces;

import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseFlightViewModel;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocItemViewModel;

import java.util.List;

public interface FlightBookingLaunchCallbacks {
    void launchEdocActivity();

    void updateDralavikDrawer();

    void launchDatePicker(final FlightSearchCriteria dateSearchCriteria, final FlightBookingBaseFlightViewModel flightViewModel);

    void launchAirportSearch(final int eventSource, final FlightBookingBaseFlightViewModel flightViewModel);

    void launchAddPassenger(final PassengerTypesContainer paxContainer);

    void launchLoganBerrySearch(final String corpId);

    void showConnectionErrorDialog();

    void setupDralavikRecyclerView(List<AppliedEdocItemViewModel> appliedDralavik);

    void onDeeplinkDataPopulated();
}
