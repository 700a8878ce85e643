/*
 * Standard flight details view model: shows the seat selection button and hides the
 * upgrade/standby list button, keeping the other base defaults.
 */
package com.cynorix.mobile.android.itineraries.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

public class FlightDetailsViewModel extends FlightDetailsBaseViewModel {

    public FlightDetailsViewModel(ItineraryInfo itinerary, PnrInfo pnrModel, TripInfo trip, StringResolver stringResolver) {
        super(itinerary, pnrModel, trip, stringResolver);
        // Assigned after super so these values replace the base class defaults.
        seatSelectionButtonVisibility = View.VISIBLE;
        upgradeStandByButtonVisibility = View.GONE;
    }

    /**
     * Always GONE in this view model.
     */
    public int isFooterSapConcurContainerVisible() {
        return View.GONE;
    }
}
