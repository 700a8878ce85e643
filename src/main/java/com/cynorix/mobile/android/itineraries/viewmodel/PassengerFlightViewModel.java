/*
 * Passenger flight view model whose only addition is keeping the track-my-bags link hidden.
 */
package com.cynorix.mobile.android.itineraries.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.itineraries.FlightDetailsDTO;
import com.cynorix.mobile.android.itineraries.FlightDetailsResources;
import com.cynorix.mobile.services.bean.itineraries.Flight;

public class PassengerFlightViewModel extends PassengerFlightBaseViewModel {
    public PassengerFlightViewModel(Flight flight,
                                    FlightDetailsDTO flightDetailsDTO, FlightDetailsResources resources) {
        super(flight, flightDetailsDTO, resources);
    }

    public int getTrackMyBagsLinkVisibility() {
        return View.GONE;
    }

}
