/*
 * Coordinates the flight-search form's per-leg view models (one round-trip, one one-way and a list
 * of multi-city legs, set after construction) with the booking view model and search criteria
 * given at construction. Property changes fan out to every leg model that is present, so the bound
 * views refresh together. When the user finds flights, the criteria's search type decides which
 * legs must validate. Those legs are combined with the booking model's business-search check
 * before the booking model is told to proceed. Resetting errors clears every leg first and then
 * the business error.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.flightbooking.adapter.MultiCityRecyclerAdapter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseFlightViewModel;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class FlightBookingPresenter {

    private static final String PERSONAL_SEARCH = "PERSONAL";
    private final FlightBookingSearchCriteria flightBookingSearchCriteria;
    private final FlightBookingBaseViewModel bookingViewModel;
    @Nullable
    private MultiCityRecyclerAdapter recyclerAdapter;
    private FlightBookingBaseFlightViewModel roundTripViewModel;
    private FlightBookingBaseFlightViewModel oneWayViewModel;
    /**
     * Starts empty, so notifying and multi-city validation work before any leg is added.
     * setMultiCityViewModels replaces the list object itself, so later adds and clears act on the
     * caller's list.
     */
    private List<FlightBookingBaseFlightViewModel> multiCityViewModels = new ArrayList<>();

    public FlightBookingPresenter(@NonNull FlightBookingBaseViewModel searchViewModel, @NonNull FlightBookingSearchCriteria
            flightBookingSearchCriteria) {
        this.bookingViewModel = searchViewModel;
        this.flightBookingSearchCriteria = flightBookingSearchCriteria;
    }

    // The numbers are data-binding property ids
    public void updateOrigins() {
        // updateOrigins and updateDestinations notify the same two property ids, only in opposite
        // order.
        updateProperty(488);
        updateProperty(220);
    }

    public void updateDestinations() {
        updateProperty(220);
        updateProperty(488);
    }

    public void updateDisplayDate() {
        updateProperty(231);
    }

    private boolean hasNotNullBusinessTrackingValues() {
        return flightBookingSearchCriteria.getCorporateAgreementName() != null && flightBookingSearchCriteria.getCorporateAgreementTypeCode() != null;
    }

    /**
     * Round-trip and one-way models that were never set are skipped. Multi-city legs are notified
     * in list order.
     */
    private void updateProperty(int fieldId) {
        if (roundTripViewModel != null) {
            roundTripViewModel.notifyPropertyChanged(fieldId);

        }
        if (oneWayViewModel != null) {
            oneWayViewModel.notifyPropertyChanged(fieldId);
        }

        for (FlightBookingBaseFlightViewModel searchViewModel : multiCityViewModels) {
            searchViewModel.notifyPropertyChanged(fieldId);
        }
    }

    public void addMultiCityViewModel(FlightBookingBaseFlightViewModel searchViewModel) {
        multiCityViewModels.add(searchViewModel);
    }

    public void resetErrors() {
        // The temporary list can hold nulls for one-way or round-trip models that were never set,
        // and the lambda skips them. The business error is reset only after all legs.
        List<FlightBookingBaseFlightViewModel> flightSearchViewModels = new ArrayList<>();
        flightSearchViewModels.add(oneWayViewModel);
        flightSearchViewModels.add(roundTripViewModel);
        flightSearchViewModels.addAll(multiCityViewModels);
        CollectionUtils2.forEachInList(item -> {
            if (item != null) {
                item.resetErrors();
            }
        }, flightSearchViewModels);
        bookingViewModel.resetBusinessError();
    }

    @VisibleForTesting
    public boolean isValidMultiCity(boolean hasValidBusinessSearch) {
        boolean isValid = true;
        for (FlightBookingBaseFlightViewModel searchViewModel : multiCityViewModels) {
            if (!searchViewModel.isValid()) {
                isValid = false;
            }
        }
        return isValid && hasValidBusinessSearch;
    }

    @VisibleForTesting
    public boolean isValidOneWay(boolean hasValidBusinessSearch) {
        // The business flag is already evaluated as the argument, so the leg's isValid is always
        // called as well.
        return oneWayViewModel.isValid() && hasValidBusinessSearch;
    }

    @VisibleForTesting
    public boolean isValidRoundTrip(boolean hasValidBusinessSearch) {
        return roundTripViewModel.isValid() && hasValidBusinessSearch;
    }

    public void onFindFlightsClicked() {
        // Only the three exact strings below trigger a search. Any other value falls to default
        // and nothing happens.
        switch (flightBookingSearchCriteria.getSearchType()) {
            case "ROUND_TRIP":
                // isValidBusinessSearch is evaluated before the leg check because it is passed as
                // an argument.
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
            default:
                break;
        }
    }

    public void resetMultiCity() {
        // The adapter is optional. When it is absent, only the list is cleared.
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        if (multiCityViewModels != null) {
            multiCityViewModels.clear();
        }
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

    public void setRecyclerAdapter(@Nullable MultiCityRecyclerAdapter recyclerAdapter) {
        this.recyclerAdapter = recyclerAdapter;
    }
}
