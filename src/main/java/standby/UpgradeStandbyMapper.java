package standby;

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.services.bean.itineraries.Airline;
import com.cynorix.mobile.services.bean.itineraries.Destination;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Origin;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a today-mode trip to the flight legs that the upgrade / standby list screens take: one
 * entry per leg, looked up for the trip's first passenger under its confirmation number.
 */
public final class UpgradeStandbyMapper {

    private UpgradeStandbyMapper() {
    }

    public static ArrayList<FlightLegDetailDto> toFlightLegDetails(AirportModeResponse response) {
        ArrayList<FlightLegDetailDto> details = new ArrayList<>();
        List<Leg> legs = response.getLegs();
        if (legs == null) {
            return details;
        }
        Passenger passenger = null;
        List<com.cynorix.mobile.android.mirivik.models.Passenger> passengers = response.getPassengers();
        if (passengers != null && !passengers.isEmpty()) {
            passenger = new Passenger();
            passenger.setFirstName(passengers.get(0).getFirstName());
            passenger.setLastName(passengers.get(0).getLastName());
        }
        for (Leg leg : legs) {
            details.add(new FlightLegDetailDto(toFlight(leg), leg.getDepartureDate(), passenger,
                    response.getConfirmationNumber()));
        }
        return details;
    }

    private static Flight toFlight(Leg leg) {
        Flight flight = new Flight();
        String number = leg.getFlightNumberWithoutAirlineCode();
        String fullNumber = leg.getFlightNumber();
        flight.setFlightNo(number != null ? number : fullNumber);
        // The airline code is what the full flight number (e.g. "DL123") holds before the number.
        if (fullNumber != null && number != null && fullNumber.endsWith(number)) {
            Airline airline = new Airline();
            airline.setCode(fullNumber.substring(0, fullNumber.length() - number.length()));
            flight.setAirline(airline);
        }
        Origin origin = new Origin();
        origin.setCode(leg.getOriginCode());
        flight.setOrigin(origin);
        Destination destination = new Destination();
        destination.setCode(leg.getDestinationCode());
        flight.setDestination(destination);
        return flight;
    }
}
