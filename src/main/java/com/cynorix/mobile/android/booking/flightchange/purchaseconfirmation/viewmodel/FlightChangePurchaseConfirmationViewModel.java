package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.viewmodel;

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Passenger;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;

import java.util.Calendar;
import java.util.List;

/**
 * What the flight change purchase confirmation shows and its presenter reads: the confirmation
 * number, the customer (the first passenger of the order), whether the new fare is a standby fare,
 * the changed trip's airports and the card it was paid with.
 */
public class FlightChangePurchaseConfirmationViewModel {

    private final FlightChangePurchaseConfirmationResponse response;
    private final String creditCardType;

    public FlightChangePurchaseConfirmationViewModel(FlightChangePurchaseConfirmationResponse response, String creditCardType) {
        this.response = response;
        this.creditCardType = creditCardType;
    }

    private Optional<Passenger> getCustomer() {
        List<Passenger> passengers = response.getPassengers();
        return passengers == null || passengers.isEmpty() ? Optional.<Passenger>absent() : Optional.fromNullable(passengers.get(0));
    }

    private Optional<Trip> getTrip() {
        return response.getItinerary() == null ? Optional.<Trip>absent() : Optional.fromNullable(response.getItinerary().getTrip());
    }

    public String getConfirmationNumber() {
        return response.getConfirmationNumber();
    }

    public String getCustomerFirstName() {
        return getCustomer().isPresent() ? getCustomer().get().getFirstName() : null;
    }

    public String getCustomerLastName() {
        return getCustomer().isPresent() ? getCustomer().get().getLastName() : null;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public String getHeaderTitle() {
        return response.getHeader() != null ? response.getHeader().getTitle() : null;
    }

    public String getHeaderText() {
        return response.getHeader() != null ? response.getHeader().getHeaderText() : null;
    }

    public boolean isStandby() {
        return response.getItinerary() != null && response.getItinerary().getFare() != null
                && response.getItinerary().getFare().isStandby();
    }

    public AirportModeKey getAirportModeKey() {
        String origin = getTrip().isPresent() ? getTrip().get().getOriginAirportCode() : null;
        String destination = getTrip().isPresent() ? getTrip().get().getDestinationAirportCode() : null;
        return new AirportModeKey(getConfirmationNumber(), origin, destination);
    }

    /**
     * The first standby flight of the refreshed trip, with the customer as its passenger. Absent
     * when the trip has no itineraries or no standby flight.
     */
    public Optional<FlightLegDetailDto> getFlightLegDetailDtoFromGetPNRResponse(GetPNRResponse getPNRResponse) {
        if (getPNRResponse == null || getPNRResponse.getItineraries() == null) {
            return Optional.absent();
        }
        for (Itinerary itinerary : getPNRResponse.getItineraries()) {
            if (itinerary.getFlights() == null) {
                continue;
            }
            for (Flight flight : itinerary.getFlights()) {
                if (flight.isStandbyFlight()) {
                    return Optional.of(new FlightLegDetailDto(flight, departureDate(flight),
                            findPnrPassenger(getPNRResponse), getConfirmationNumber()));
                }
            }
        }
        return Optional.absent();
    }

    /**
     * The departure day as yyyy-MM-dd; the flight gives it as yyyy-MM-ddTHH:mm:ss. Null when it
     * cannot be read.
     */
    private static String departureDate(Flight flight) {
        if (flight.getDepartureDateTime() == null) {
            return null;
        }
        Calendar calendar = DateFormatter.parseCalendar(flight.getDepartureDateTime().replace("T", " "), "yyyy-MM-dd HH:mm:ss");
        return calendar != null ? DateFormatter.formatDatePattern(calendar.getTime(), "yyyy-MM-dd") : null;
    }

    private com.cynorix.mobile.services.bean.itineraries.Passenger findPnrPassenger(GetPNRResponse getPNRResponse) {
        for (com.cynorix.mobile.services.bean.itineraries.Passenger passenger : getPNRResponse.getPassengers()) {
            if (passenger.getFirstName() != null && passenger.getFirstName().equalsIgnoreCase(getCustomerFirstName())
                    && passenger.getLastName() != null && passenger.getLastName().equalsIgnoreCase(getCustomerLastName())) {
                return passenger;
            }
        }
        return getPNRResponse.getPassengers().isEmpty() ? null : getPNRResponse.getPassengers().get(0);
    }
}
