/*
 * Builds per-passenger, per-flight display data: seat text, seat-change visibility and action, and
 * ticket number. It combines the Flight with a FlightDetailsDTO holding the passenger, seat,
 * current itinerary and record locator, and with FlightDetailsResources for the standby seat
 * messages. The three seat methods all start from getConcatenatedSeatNumber, and a missing seat is
 * detected by finding the not-checked-in message inside that text. Subclasses decide track-my-bags
 * link visibility.
 */
package com.cynorix.mobile.android.itineraries.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Predicate;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.itineraries.FlightDetailsDTO;
import com.cynorix.mobile.android.itineraries.FlightDetailsResources;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.itineraries.TicketCoupon;

import app.itinerary.upsell.NoOpUpgradeAction;
import app.itinerary.upsell.UpgradeAction;
import app.trips.view.SeatChangeHandler;

import java.util.List;

public abstract class PassengerFlightBaseViewModel {

    private final Flight flight;
    private final FlightDetailsDTO flightDetailsDTO;
    private final FlightDetailsResources resources;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    PassengerFlightBaseViewModel(Flight flight, FlightDetailsDTO flightDetailsDTO, FlightDetailsResources resources) {
        this.flight = flight;
        this.flightDetailsDTO = flightDetailsDTO;
        this.resources = resources;
    }

    public abstract int getTrackMyBagsLinkVisibility();

    public String getSeatNumberDetails() {
        return getConcatenatedSeatNumber();
    }

    /**
     * For an unchecked-in revenue or non-revenue standby passenger with no seat, the whole text is
     * replaced by the checked-in message, dropping cabin and booking code.
     */
    public String getFullSeatNumberDetails() {
        String seatNumber = getConcatenatedSeatNumber();
        if (!flightDetailsDTO.getPassenger().isCheckedIn() && (flightDetailsDTO.getFlightSeat().isRevenueStandBy() ||
                flightDetailsDTO.getFlightSeat().isNonRevenueStandby()) && seatNumber.contains(resources.notCheckedInSeatMessage())) {
            seatNumber = resources.checkedInSeatMessage();
        }
        return seatNumber;
    }

    /**
     * Visible when seat change is allowed and the passenger is checked in, is not standby on this
     * flight, or already has a real seat number.
     */
    public int getSeatChangeVisibility() {
        String seatNumber = getConcatenatedSeatNumber();
        return flight.isSeatChangeAllowed() &&
                (flightDetailsDTO.getPassenger().isCheckedIn()
                        || !isStandBy()
                        || !seatNumber.contains(resources.notCheckedInSeatMessage())) ? View.VISIBLE : View.GONE;
    }

    public List<Passenger> getAllPassengers() {
        return flight.getPassengers();
    }

    public UpgradeAction getSeatChangeAction(final SeatChangeHandler passengerFlightDetailsActivity) {
        // Returns NoOpUpgradeAction when seat change is not allowed or there is no record locator, so
        // callers can call execute unconditionally.
        if (flight.isSeatChangeAllowed() && flightDetailsDTO.getRecordLocator() != null) {
            return new UpgradeAction() {
                @Override
                public void execute() {
                    passengerFlightDetailsActivity.changeSeat(flightDetailsDTO, flight);
                }
            };
        }
        return new NoOpUpgradeAction();
    }

    /**
     * Picks the first ticket holding a coupon whose flight leaves from this flight's origin;
     * returns "" when none matches.
     */
    public String getTicketNumber() {
        Ticket ticket = CollectionUtilities.search(ticketWithCouponMatchingOriginCode(),
                flightDetailsDTO.getPassenger().getTickets());
        return ticket != null ? ticket.getNumber() : "";
    }

    /**
     * Standby means the current itinerary exists and lists a flight that isSameAs this one among
     * its standby flights.
     */
    private boolean isStandBy() {
        return flightDetailsDTO.getCurrentItinerary() != null &&
                CollectionUtilities.has(sameFlightAs(flight), flightDetailsDTO.getCurrentItinerary().getStandByFlights());
    }

    /**
     * Format "seat|cabin (code)" from the first class of service only, e.g. "12A", "Main Cabin",
     * "Y" give "12A|Main Cabin (Y)", and with no classes "12A| ()". When fromString yields no
     * value the standby message takes the seat's place.
     */
    private String getConcatenatedSeatNumber() {
        String cabinName = "";
        String bookingCode = "";
        if (flight.getClassesOfService() != null && !flight.getClassesOfService().isEmpty()) {
            if (flight.getClassesOfService().get(0).getDescription() != null) {
                cabinName = flight.getClassesOfService().get(0).getDescription();
            }
            bookingCode = flight.getClassesOfService().get(0).getCode();
        }

        return String.format("%s|%s (%s)", Optional.fromString(flightDetailsDTO.getFlightSeat().getSeatNumber()).or(getStandbySeat()), cabinName, bookingCode);
    }

    /**
     * The message depends on the passenger's check-in state.
     */
    private String getStandbySeat() {
        return flightDetailsDTO.getPassenger().isCheckedIn() ? resources.checkedInSeatMessage() : resources.notCheckedInSeatMessage();
    }

    private Predicate<Flight> sameFlightAs(final Flight flight) {
        return new Predicate<Flight>() {
            @Override
            public boolean test(Flight iFlight) {
                return iFlight.isSameAs(flight);
            }
        };
    }

    private Predicate<Ticket> ticketWithCouponMatchingOriginCode() {
        return new Predicate<Ticket>() {
            @Override
            public boolean test(Ticket ticket) {
                return CollectionUtilities.has(ticketCouponWithMatchingOriginCode(), ticket.getTicketCoupons());
            }
        };
    }

    private Predicate<TicketCoupon> ticketCouponWithMatchingOriginCode() {
        return new Predicate<TicketCoupon>() {
            @Override
            public boolean test(TicketCoupon iTicketCoupon) {
                // Origin codes match ignoring case, e.g. "atl" equals "ATL".
                return iTicketCoupon.getFlight().getOrigin().getCode().equalsIgnoreCase(flight.getOrigin().getCode());
            }
        };
    }


}
