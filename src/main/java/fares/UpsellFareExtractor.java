package fares;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model.Leg;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a trip's upsell offer: the fare offered (the one the generic upsell banner shows) and the
 * legs it is offered on, as the trips-brands request sends them.
 */
public final class UpsellFareExtractor {

    private UpsellFareExtractor() {
    }

    /** The first upsell fare of the trip; null without a PNR or an offer. */
    @Nullable
    public static AlaCarteUpsellFare extractFare(@Nullable PnrDTO pnrDTO) {
        if (pnrDTO == null || pnrDTO.getUpsellFaresPerPax() == null) {
            return null;
        }
        return pnrDTO.getUpsellFaresPerPax().getUpsellFareForGenericBanner().orNull();
    }

    /**
     * The flights of the trip's first itinerary as legs of the upsell cabin (class of service);
     * empty without a trip.
     */
    public static List<Leg> extractTrips(@Nullable PnrInfo pnrInfo, String classOfServiceCode) {
        List<Leg> legs = new ArrayList<>();
        if (pnrInfo == null) {
            return legs;
        }
        ItineraryInfo itinerary = CollectionUtils2.firstOrNull(pnrInfo.getItineraries2());
        if (itinerary == null || itinerary.getFlights() == null) {
            return legs;
        }
        for (Flight flight : itinerary.getFlights()) {
            Leg leg = new Leg();
            leg.setAirlineCode(flight.getAirlineCode());
            leg.setClassOfService(classOfServiceCode);
            leg.setOriginAirportCode(flight.getOriginCode());
            leg.setDestinationAirportCode(flight.getDestCode());
            leg.setDestinationCity(flight.getDestination() == null ? null : flight.getDestination().getName());
            leg.setFlightNumber(flight.getFlightNumber());
            leg.setSchedLocalDepartDate(flight.getScheduledDepartureDateTime());
            legs.add(leg);
        }
        return legs;
    }
}
