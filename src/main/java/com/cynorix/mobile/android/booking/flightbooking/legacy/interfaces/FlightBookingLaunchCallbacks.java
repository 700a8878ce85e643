/*
 * Declares host operations with no state or call order of their own, so every behaviour lives in
 * the implementing host. The date and airport pickers take a FlightBookingBaseFlightViewModel
 * together with their input. The passenger screen takes a PassengerTypesContainer, and
 * performShopSearch takes a ShopRequest.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces;

import com.cynorix.mobile.android.booking.FlightSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.TripTypeOption;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseFlightViewModel;
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel;

import java.util.List;

/**
 * Hooks the booking logic calls on its host to open screens, start searches, show dialogs and
 * update the dralavik drawer.
 */
public interface FlightBookingLaunchCallbacks {
    void launchEdocActivity();

    void launchEdocActivityForGC();

    void launchDatePicker(FlightSearchCriteria searchCriteriaFromUtil, FlightBookingBaseFlightViewModel viewModel);

    void launchNGCKOExperience();

    void launchAirportSearch(int asPickup, FlightBookingBaseFlightViewModel viewModel);

    void launchLoganBerrySearch(String from);

    void launchAddPassenger(PassengerTypesContainer passengerTypesContainer);

    void saveCriteriaToFlightSearchAndInspirationCache(String criteria);

    void setupDralavikRecyclerView(List<EdocDetailsViewModel> edocDetailsViewModels);

    void showConnectionErrorDialog();

    void updateDralavikDrawer();

    void onDeeplinkDataPopulated();

    /**
     * isFlightSearch is a boxed Boolean, so callers may pass null and implementations must allow
     * for it.
     */
    void performShopSearch(ShopRequest shopRequest, Boolean isFlightSearch);

    void disableBestFaresSpinner(boolean shouldDisable);

    void disableTripTypeOptions(List<TripTypeOption> disableTripTypeOption);
}
