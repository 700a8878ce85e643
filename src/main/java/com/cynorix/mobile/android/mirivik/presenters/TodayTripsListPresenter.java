/*
 * Feeds the today's-trips list. render reads every cached trip and the currently selected trip for
 * one cache key from MiriVikService, then fills the view model with one row per cached trip and
 * flags the selected one. When the user picks a row, onTripSelected rebuilds an AirportModeKey
 * from that row's confirmation number, origin and destination and hands it to the view callback.
 * The cache key, service, callback and tracker are fixed at construction.
 */
package com.cynorix.mobile.android.mirivik.presenters;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.mirivik.MiriVikOmniture;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayTripRowViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayTripsListViewModel;
import com.cynorix.mobile.android.mirivik.views.TodayTripListViewCallback;

import java.util.List;

public class TodayTripsListPresenter {

    private final MultiTripsKey multiTripsCacheKey;
    private final MiriVikService miriVikService;
    private final TodayTripListViewCallback viewCallback;
    private final MiriVikOmniture omniture;
    private boolean isFive0Redesign;

    public TodayTripsListPresenter(MultiTripsKey multiTripsCacheKey,
                                   MiriVikService miriVikService,
                                   TodayTripListViewCallback viewCallback,
                                   MiriVikOmniture omniture,
                                   boolean isFive0Redesign) {
        this.multiTripsCacheKey = multiTripsCacheKey;
        this.miriVikService = miriVikService;
        this.viewCallback = viewCallback;
        this.omniture = omniture;
        this.isFive0Redesign = isFive0Redesign;
    }

    public void render(TodayTripsListViewModel viewModel) {
        omniture.trackTodayTripListPage();
        List<AirportModeResponse> cachedTodayTrips = miriVikService.getCachedTrips(multiTripsCacheKey);
        Optional<AirportModeResponse> currentlySelectedTrip = miriVikService.getCachedTrip(multiTripsCacheKey);
        // Falls back to the first cached trip when nothing is selected. That case needs at least
        // one cached trip, because get(0) is called on the list.
        AirportModeResponse selectedTrip = currentlySelectedTrip.isPresent() ? currentlySelectedTrip.get() : cachedTodayTrips.get(0);

        // Each row is flagged selected when its response matches selectedTrip. With three cached
        // trips where only the second matches, the flags come out false, true, false. The function
        // comes first and the list second in this map call.
        List<TodayTripRowViewModel> rowViewModels = CollectionUtilities.map(airportModeResponse ->
                new TodayTripRowViewModel(
                        airportModeResponse,
                        airportModeResponse.matches(selectedTrip),
                        toFlightNumbers(airportModeResponse),
                        isFive0Redesign), cachedTodayTrips);

        viewModel.populate(rowViewModels);
    }

    public void onTripSelected(TodayTripRowViewModel todayTripRowViewModel) {
        // Only confirmation number, origin and destination leave the row. The key is built fresh,
        // so the callback never gets the row itself.
        viewCallback.onTripSelected(new AirportModeKey(todayTripRowViewModel.getConfirmationNumber(),
                todayTripRowViewModel.getOrigin(),
                todayTripRowViewModel.getDest()));
    }

    /**
     * Gives one flight number per leg of the response, using Leg::getFlightNumber.
     */
    private List<String> toFlightNumbers(AirportModeResponse airportModeResponse) {
        return CollectionUtilities.map(Leg::getFlightNumber, airportModeResponse.getLegs());
    }
}
