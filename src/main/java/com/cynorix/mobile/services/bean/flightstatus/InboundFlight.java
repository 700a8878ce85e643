package com.cynorix.mobile.services.bean.flightstatus;

import java.io.Serializable;
import java.util.Map;

/**
 * The flight that brings a leg's plane in: its number, the airports of its leg and its departure
 * date and time (the flight tracker asks for that flight's status).
 */
public class InboundFlight implements Serializable {
    private String flightNumber;
    private String originAirportCode;
    private String destinationAirportCode;
    private String departureDateTime;

    static InboundFlight from(Map<?, ?> inbound) {
        InboundFlight inboundFlight = new InboundFlight();
        inboundFlight.flightNumber = FlightStatusLeg.text(inbound, "flightNumber");
        inboundFlight.originAirportCode = FlightStatusLeg.text(inbound, "originAirportCode");
        inboundFlight.destinationAirportCode = FlightStatusLeg.text(inbound, "destinationAirportCode");
        inboundFlight.departureDateTime = FlightStatusLeg.text(inbound, "departureDateTime");
        return inboundFlight;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }
}
