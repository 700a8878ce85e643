package com.cynorix.mobile.android.itineraries;

import com.cynorix.mobile.android.itinerarieslegacy.ItineraryDetails;
import com.cynorix.mobile.services.bean.baggage.BagsPassenger;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightSeat;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.LoyalitySummary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.Remark;

import java.util.ArrayList;

/**
 * The data behind one row of the flight details screen, as {@link ItineraryDetails} holds it (the
 * flight details controls read it through that type); the flight details view models name the
 * itinerary the current one.
 */
public class FlightDetailsDTO extends ItineraryDetails {

    public FlightDetailsDTO(Itinerary itinerary, FlightSeat flightSeat, Passenger passenger, Flight flight,
                            String recordLocator, ArrayList<Remark> remarks, ArrayList<LoyalitySummary> loyaltySummaries,
                            ArrayList<String> warnings, ArrayList<String> alerts, boolean hasFlagged,
                            BagsPassenger bagsPassenger, boolean isCheckedIn, boolean hasPriority) {
        super(itinerary, flightSeat, passenger, flight, recordLocator, remarks, loyaltySummaries, warnings, alerts,
                hasFlagged, bagsPassenger, isCheckedIn, hasPriority);
    }

    public Itinerary getCurrentItinerary() {
        return getItinerary();
    }
}
