package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Passenger;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Fare;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The legacy flight change checkout answer, as the checkout's payment section reads it: the
 * itinerary chosen, whose fare holds the total, the orders link and whether payment is needed, and
 * the travelers (the first one's name goes on the order).
 */
public class FlightChangeCheckoutResponse implements ProguardJsonMappable {

    @Expose
    private FlightChangeSelectedItinerary flightChangeSelectedItinerary;
    @Expose
    private List<Passenger> passengers;

    public FlightChangeSelectedItinerary getFlightChangeSelectedItinerary() {
        return flightChangeSelectedItinerary;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    /** The new itinerary of the flight change; only its fare is read. */
    public static class FlightChangeSelectedItinerary implements ProguardJsonMappable {

        @Expose
        private Fare fare;

        public Fare getFare() {
            return fare;
        }
    }
}
