package com.cynorix.mobile.android.itineraries.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.trips.domain.Itinerary;
import com.cynorix.mobile.trips.domain.PNR;
import com.cynorix.mobile.trips.domain.Trip;

public class FlightDetailsViewModel extends FlightDetailsBaseViewModel {

    public FlightDetailsViewModel(Itinerary itinerary, PNR pnrModel, Trip trip, StringResolver stringResolver) {
        super(itinerary, pnrModel, trip, stringResolver);
        // This screen reverses the base defaults: seat selection is shown and upgrade/standby is
        // hidden.
        seatSelectionButtonVisibility = View.VISIBLE;
        upgradeStandByButtonVisibility = View.GONE;
    }

    /**
     * Always GONE on this screen.
     */
    public int isFooterSapConcurContainerVisible() {
        return View.GONE;
    }
}
