package tripdetails;

/**
 * The values of one trip-details page view, as MyTripsTracker.trackTripDetailsPage records them.
 * Every value is the text sent to analytics, so counts are held as strings too.
 */
public class TripDetailsTrackingData {
    private final String pnr;
    private final String ticketNumber;
    private final String flightType;
    private final String originAirport;
    private final String destinationAirport;
    private final String ticketType;
    private final String departureDate;
    private final String passengerCount;
    private final String daysToDeparture;

    public TripDetailsTrackingData(String pnr, String ticketNumber, String flightType, String originAirport,
                                   String destinationAirport, String ticketType, String departureDate,
                                   String passengerCount, String daysToDeparture) {
        this.pnr = pnr;
        this.ticketNumber = ticketNumber;
        this.flightType = flightType;
        this.originAirport = originAirport;
        this.destinationAirport = destinationAirport;
        this.ticketType = ticketType;
        this.departureDate = departureDate;
        this.passengerCount = passengerCount;
        this.daysToDeparture = daysToDeparture;
    }

    public String getPnr() {
        return pnr;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getFlightType() {
        return flightType;
    }

    public String getOriginAirport() {
        return originAirport;
    }

    public String getDestinationAirport() {
        return destinationAirport;
    }

    /** "ATL" and "LAX" give "ATL-LAX". */
    public String getOriginDestination() {
        return originAirport + "-" + destinationAirport;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getPassengerCount() {
        return passengerCount;
    }

    public String getDaysToDeparture() {
        return daysToDeparture;
    }
}
