/*
 * Derives display text and visibility values for a trip's seat, change and refund section from an
 * ItineraryInfo, a PnrInfo and a TripInfo. The two eligibility booleans are read from the PnrInfo
 * once, in the constructor, while labels and checks query the itinerary's flights on each call.
 * Visibility comes two ways: the protected fields, which subclasses set in their constructors, and
 * the VisibilityFor methods, which read feature flags alone. Note that the field tripInfo holds
 * the PnrInfo and the field pnr holds the TripInfo.
 */
package app.itinerary.upsell;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import commonstrings.CommonStrings;
import featureflags.FeatureFlags;
import app.rennoria.IropHelper;
import iropstate.IropState;

import java.util.ArrayList;

public abstract class SeatAndChangeBase {

    private final boolean changeAllowed;
    private final boolean upgradeAllowed;
    private final PnrInfo tripInfo;
    private final ItineraryInfo trip;
    private final ResourceHelper resourceHelper;
    private final TripInfo pnr;
    private final Resources resources;

    /**
     * Defaults used unless a subclass constructor overwrites them; the plain getters return these
     * fields, not the flag-based results.
     */
    protected int changeVisibility = View.GONE;
    protected int refundVisibility = View.GONE;
    protected int receiptsVisibility = View.VISIBLE;

    public SeatAndChangeBase(ItineraryInfo trip, PnrInfo tripInfo, TripInfo pnr,
                             ResourceHelper resourceHelper) {
        this.tripInfo = tripInfo;
        // changeAllowed takes isUmnrEligible and upgradeAllowed takes isRebookEligible; both stay
        // fixed for this object's life.
        changeAllowed = tripInfo.isUmnrEligible();
        upgradeAllowed = tripInfo.isRebookEligible();
        this.trip = trip;
        this.resourceHelper = resourceHelper;
        this.pnr = pnr;
        resources = resourceHelper.getResources();
    }

    /**
     * A null flight gives an empty label; a missing airline or airline code is passed to the
     * format string as a null code argument.
     */
    private String buildFlightLabel(Flight flight) {
        if (flight != null) {
            String airlineCode = flight.getAirline() != null && flight.getAirline().getCode() != null
                    ? flight.getAirline().getCode()
                    : null;
            return DeltaApplication.getAppContext().getString(CommonStrings.airlineFlightNumber, airlineCode, flight.getFlightNo());
        }
        return "";
    }

    /**
     * For a protected IROP trip the search runs over the IropState singleton's current trip, not
     * this itinerary; otherwise this itinerary's flights are first copied into a new ArrayList.
     * Either way, the first IROP flight found, if any, is wrapped in an Optional.
     */
    private Optional<Flight> selectedFlight() {
        if (trip.isProtectedIrop()) {
            return Optional.fromNullable(IropHelper.findFirstIropFlight(IropState.getInstance().getCurrentTrip().getFlights()));
        } else {
            ArrayList<Flight> flightList = new ArrayList<>();
            flightList.addAll(trip.getFlights());
            return Optional.fromNullable(IropHelper.findFirstIropFlight(flightList));
        }
    }

    /**
     * Airline code followed by the flight number, e.g. code "AB" and number "123" give "AB123".
     */
    private static String flightKey(Flight flight) {
        return flight.getAirline().getCode() + flight.getFlightNo();
    }

    /**
     * Both all-flights checks return true for an empty flight list, because the loop finds no
     * counterexample.
     */
    private boolean allSeatsAssigned() {
        for (Flight flight : trip.getFlights()) {
            if (!flight.isSeatAssigned()) {
                return false;
            }
        }
        return true;
    }

    private boolean allSeatMapEligible() {
        for (Flight flight : trip.getFlights()) {
            if (!flight.isSeatMapEligible()) {
                return false;
            }
        }
        return true;
    }

    public String getTitle() {
        return trip.getFooterLegacy(resources, pnr);
    }

    public int changeVisibilityFor(FeatureFlags flags) {
        return flags.isEnabled(Feature.CHANGE_TRIP) ? View.VISIBLE : View.GONE;
    }

    public String getSubtitle() {
        return trip.getBodyLegacy(resources, pnr);
    }

    public String getSelectedFlightKey() {
        return selectedFlight().map(flight -> flightKey(flight), null);
    }

    /**
     * Empty when the PnrInfo has no partner itinerary for this trip or that itinerary has no IROP
     * flight; otherwise formats the flight label, that flight's origin code and the partner
     * itinerary's departure date.
     */
    public String getOriginLabel() {
        ItineraryInfo partnerTrip = tripInfo.findPartnerItinerary(trip);
        if (partnerTrip == null) {
            return "";
        }
        Flight newFlight = IropHelper.findFirstIropFlight((ArrayList<Flight>) partnerTrip.getFlights());
        if (newFlight == null) {
            return "";
        }
        String flightDesc = buildFlightLabel(newFlight);
        return DeltaApplication.getAppContext().getString(StringResources.partnerFlightDeparture,
                flightDesc, newFlight.getOrigin().getCode(),
                DateFormatter.formatDateDefault(partnerTrip.getDepartureDate()));
    }

    public int refundVisibilityFor(FeatureFlags flags) {
        return flags.isEnabled(Feature.REFUND) ? View.VISIBLE : View.GONE;
    }

    public String getActionLabel() {
        if (isRefundable()) {
            return resourceHelper.getString(StringResources.refundableActionLabel);
        } else {
            return resourceHelper.getString(StringResources.nonRefundableActionLabel);
        }
    }

    public int getRefundVisibility() {
        return refundVisibility;
    }

    public int getChangeVisibility() {
        return changeVisibility;
    }

    public int getReceiptsVisibility() {
        return receiptsVisibility;
    }

    public boolean hasReceiptsLink(FeatureFlags flags) {
        return flags.isEnabled(Feature.RECEIPTS_LINK);
    }

    public boolean canEditTrip() {
        return tripInfo.isBuyBackEligible();
    }

    public boolean isSegmentLocked() {
        return trip.isIrop();
    }

    public boolean isCancelled() {
        return trip.getIropType().equals("CXLD") || trip.isProtectedIrop();
    }

    public boolean isChangeAllowed() {
        return changeAllowed;
    }

    public boolean isSeatMapAllowed() {
        // Needs changeAllowed false, upgradeAllowed true, and the trip cleaned or protected IROP;
        // e.g. a cleaned, rebook-eligible trip whose isUmnrEligible is true gets false.
        return !changeAllowed && (trip.isCleaned() || trip.isProtectedIrop())
                && upgradeAllowed;
    }

    /**
     * All three must hold: buy-back eligible, at least one flight without a seat, and at least one
     * flight not seat-map eligible. With flight A (seated, map eligible), flight B (unseated, not
     * eligible) and buy-back true, the result is true; an empty flight list gives false.
     * getActionLabel picks its text from this result.
     */
    public boolean isRefundable() {
        return canEditTrip() && !allSeatsAssigned() && !allSeatMapEligible();
    }

    public boolean isChangeTripEnabled() {
        return changeAllowed;
    }

}
