/*
 * Keeps the flight view models for each trip type (round trip, one way and each multi-city leg)
 * together with the booking view model. It sends data-binding property changes to every registered
 * flight view model and checks the active search type before passing on the find-flights click. It
 * also clears errors across all of these models. View models are registered through setters. A
 * null round-trip or one-way model is skipped when notifying or resetting.
 */
package com.cynorix.mobile.android.booking.flightbooking.presenter;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.flightbooking.adapter.MultiCityRecyclerAdapter;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseFlightViewModel;
import com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class FlightBookingPresenter {

    private FlightBookingBaseFlightViewModel roundTripViewModel;
    private FlightBookingBaseFlightViewModel oneWayViewModel;
    /**
     * Starts as an empty list so adding legs and looping work before any setter call.
     * setMultiCityViewModels replaces the reference, so later adds go into the caller's list.
     */
    private List<FlightBookingBaseFlightViewModel> multiCityViewModels = new ArrayList<>();
    private MultiCityRecyclerAdapter recyclerAdapter;
    private FlightBookingBaseViewModel bookingViewModel;
    private FlightBookingSearchCriteria flightBookingSearchCriteria;

    public FlightBookingPresenter(FlightBookingBaseViewModel bookingViewModel, FlightBookingSearchCriteria flightBookingSearchCriteria) {
        this.bookingViewModel = bookingViewModel;
        this.flightBookingSearchCriteria = flightBookingSearchCriteria;
    }

    public void setRoundTripViewModel(FlightBookingBaseFlightViewModel roundTripViewModel) {
        this.roundTripViewModel = roundTripViewModel;
    }

    public void setOneWayViewModel(FlightBookingBaseFlightViewModel oneWayViewModel) {
        this.oneWayViewModel = oneWayViewModel;
    }

    public void setMultiCityViewModels(List<FlightBookingBaseFlightViewModel> multiCityViewModels) {
        this.multiCityViewModels = multiCityViewModels;
    }

    public void addMultiCityViewModel(FlightBookingBaseFlightViewModel multiCityViewModel) {
        this.multiCityViewModels.add(multiCityViewModel);
    }

    public void setRecyclerAdapter(MultiCityRecyclerAdapter recyclerAdapter) {
        this.recyclerAdapter = recyclerAdapter;
    }

    /**
     * Only redraws the adapter and leaves the view-model list as it is. setRecyclerAdapter must
     * have been called first.
     */
    public void resetMultiCity() {
        recyclerAdapter.notifyDataSetChanged();
    }

    // The numbers below are data binding property ids
    public void updateOrigins() {
        updateProperty(490);
        updateProperty(222);
    }

    /**
     * Sends the same two ids as updateOrigins, in reverse order.
     */
    public void updateDestinations() {
        updateProperty(222);
        updateProperty(490);
    }

    public void updateDisplayDate() {
        updateProperty(232);
    }

    /**
     * Notifies the round-trip and one-way models only when they are set, then each multi-city leg.
     * An empty leg list adds nothing.
     */
    private void updateProperty(int fieldId) {
        if (roundTripViewModel != null) {
            roundTripViewModel.notifyPropertyChanged(fieldId);
        }
        if (oneWayViewModel != null) {
            oneWayViewModel.notifyPropertyChanged(fieldId);
        }
        for (FlightBookingBaseFlightViewModel multiCityViewModel : multiCityViewModels) {
            multiCityViewModel.notifyPropertyChanged(fieldId);
        }
    }

    public void onFindFlightsClicked() {

        // Search types are compared exactly. Any other value, such as "round_trip", matches no
        // case and nothing happens. A null search type throws NullPointerException from the String
        // switch.
        switch(flightBookingSearchCriteria.getSearchType()) {
            case "ROUND_TRIP":
                // The business check runs as an argument, before the trip check, so it is
                // evaluated even when the trip is invalid.
                if (isValidRoundTrip(bookingViewModel.isValidBusinessSearch())) {
                    bookingViewModel.onFindFlightsClicked();
                }
                break;
            case "ONE_WAY":
                if (isValidOneWay(bookingViewModel.isValidBusinessSearch())) {
                    bookingViewModel.onFindFlightsClicked();
                }
                break;
            case "MULTICITY":
                if (isValidMultiCity(bookingViewModel.isValidBusinessSearch())) {
                    bookingViewModel.onFindFlightsClicked();
                }
                break;
        }
    }

    /**
     * Calls isValid directly, so the round-trip model must be set before a round-trip search.
     */
    public boolean isValidRoundTrip(boolean isValidBusinessSearch) {
        return roundTripViewModel.isValid() && isValidBusinessSearch;
    }

    public boolean isValidOneWay(boolean isValidBusinessSearch) {
        return oneWayViewModel.isValid() && isValidBusinessSearch;
    }

    /**
     * Every leg's isValid runs, because the loop never breaks early. With no legs the result
     * depends on the business flag alone.
     */
    public boolean isValidMultiCity(boolean isValidBusinessSearch) {
        boolean isValid = true;

        for (FlightBookingBaseFlightViewModel multiCityViewModel : multiCityViewModels) {
            if (!multiCityViewModel.isValid()) {
                isValid = false;
            }
        }

        return (isValid && isValidBusinessSearch);
    }

    public void resetErrors() {
        // Both single-trip models are added even when null; the loop below skips the nulls.
        List<FlightBookingBaseFlightViewModel> allFlightViewModels = new ArrayList<>();
        allFlightViewModels.add(oneWayViewModel);
        allFlightViewModels.add(roundTripViewModel);
        allFlightViewModels.addAll(multiCityViewModels);

        CollectionUtilities.each(baseFlightViewModel -> {
            if (baseFlightViewModel != null) {
                baseFlightViewModel.resetErrors();
            }
        }, allFlightViewModels);

        // The booking-level business error is cleared after all flight-level errors.
        bookingViewModel.resetBusinessError();
    }
}
