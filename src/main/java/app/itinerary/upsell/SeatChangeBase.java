/*
 * Builds the seat line, the seat-change action and its visibility, and the ticket number for one
 * flight as seen from one passenger's itinerary context. The seat label combines the context's
 * seat number, or a check-in status text when there is none, with the flight's first class of
 * service, or uses standby wording for standby flights. Small ItemMatcher predicates match standby
 * flights by isSameAs and tickets by a coupon departing from this flight's origin.
 */
package app.itinerary.upsell;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.trips.view.SeatChangeHandler;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelpers;
import com.cynorix.mobile.android.basemodule.commons.core.collections.ItemMatcher;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryDetails;
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryStrings;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.services.bean.itineraries.ClassOfService;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.Ticket;
import com.cynorix.mobile.services.bean.itineraries.TicketCoupon;

import java.util.List;

import listhelper.ListHelper;

public abstract class SeatChangeBase {

    private final Flight flight;
    private final ItineraryDetails itineraryContext;
    private final ItineraryStrings seatInfo;

    SeatChangeBase(Flight flight, ItineraryDetails itineraryContext, ItineraryStrings seatInfo) {
        this.flight = flight;
        this.itineraryContext = itineraryContext;
        this.seatInfo = seatInfo;
    }

    @NonNull
    private String buildSeatLabel(Context context) {
        // Both stay empty when the flight has no classes of service; only the first entry is used,
        // and a null description shows as empty.
        String classDescription = "";
        String segment = "";
        if (!ListHelper.isEmpty(flight.getClassesOfService())) {
            classDescription = (null == ((ClassOfService) flight.getClassesOfService().get(0)).getDescription()) ? "" : ((ClassOfService) flight.getClassesOfService().get(0)).getDescription();
            segment = ((ClassOfService) flight.getClassesOfService().get(0)).getCode();
        }
        Optional<String> seatNumber = Optional.fromString(itineraryContext.getFlightSeat().getSeatNumber());
        // Falls back to the checked-in or not-checked-in text when the seat number Optional is
        // empty.
        String tmpSeatNumber = seatNumber.or(getCheckInLabel());
        if (flight.isStandbyFlight()) {
            return context.getString(MiriVikResIds.standbySeatFormat, tmpSeatNumber, context.getString(MiriVikResIds.standbyLabel));
        }
        // E.g. seat "12A", description "Main" and code "Y" are passed in that order to
        // seatClassFormat.
        return context.getString(MiriVikResIds.seatClassFormat, tmpSeatNumber, classDescription, segment);
    }

    private String getCheckInLabel() {
        return itineraryContext.getPassenger().isCheckedIn() ? seatInfo.checkedInLabel() : seatInfo.notCheckedInLabel();
    }

    private boolean hasStandbyFlights() {
        // False when the context has no itinerary; otherwise true if any of its standby flights
        // isSameAs this flight.
        return itineraryContext.getItinerary() != null && CollectionHelpers.anyMatch(sameFlightPredicate(flight), itineraryContext.getItinerary().getStandByFlights());
    }

    private void changeSeat(SeatChangeHandler seatChangeHandler) {
        seatChangeHandler.changeSeat(itineraryContext, flight);
    }

    private static boolean isSameFlight(Flight flight, Flight other) {
        return other.isSameAs(flight);
    }

    private boolean isSameOrigin(TicketCoupon coupon) {
        return coupon.getFlight().getOrigin().getCode().equalsIgnoreCase(flight.getOrigin().getCode());
    }

    private boolean hasMatchingCoupon(Ticket ticket) {
        return CollectionHelpers.anyMatch(couponPredicate(), ticket.getTicketCoupons());
    }

    @NonNull
    private ItemMatcher<Flight> sameFlightPredicate(Flight flight) {
        return other -> isSameFlight(flight, other);
    }

    @NonNull
    private ItemMatcher<TicketCoupon> couponPredicate() {
        return coupon -> isSameOrigin(coupon);
    }

    @NonNull
    private ItemMatcher<Ticket> ticketPredicate() {
        return ticket -> hasMatchingCoupon(ticket);
    }

    public List<Passenger> getPassengers() {
        return flight.getPassengers();
    }

    public UpgradeAction getSeatChangeAction(SeatChangeHandler seatChangeHandler) {
        // The check is made when the action is built, not when it runs; without an allowed seat
        // change or a record locator, the caller gets the no-op action.
        if (flight.isSeatChangeAllowed() && itineraryContext.getRecordLocator() != null) {
            return () -> changeSeat(seatChangeHandler);
        } else {
            return new NoOpUpgradeAction();
        }
    }

    public int getSeatChangeVisibility(Context context) {
        String seatLabel = buildSeatLabel(context);
        // Visible only if seat change is allowed and at least one of these holds: the passenger is
        // checked in, no standby flight matches, or the label lacks the not-checked-in text. So an
        // allowed but not-checked-in passenger on a matching standby flight with no seat number is
        // hidden.
        return flight.isSeatChangeAllowed() && (itineraryContext.getPassenger().isCheckedIn()
                || !hasStandbyFlights()
                || !seatLabel.contains(seatInfo.notCheckedInLabel()))
                ? View.VISIBLE : View.GONE;
    }

    public String getSeatLabel(Context context) {
        return buildSeatLabel(context);
    }

    public String getTicketNumber() {
        // First passenger ticket with a coupon whose flight origin code equals this flight's
        // origin, ignoring case; an empty string when none matches.
        Ticket ticket = CollectionHelpers.findFirst(ticketPredicate(), itineraryContext.getPassenger().getTickets());
        return null != ticket ? ticket.getNumber() : "";
    }
}
