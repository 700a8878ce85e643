/*
 * Builds, from one GetPNRResponse, a list of ItineraryInfo wrappers, a set of flags read from the
 * response, and the first and last departure dates. The constructor reads the flags, wraps each
 * itinerary with umnrEligible, takes the confirmation number and then runs loadDates, which in
 * turn calls loadFlags. This order lets both the itineraries and the PIN flags see umnrEligible.
 * Identity rests on the confirmation number alone, and findPartnerItinerary pairs an IROP
 * itinerary with another on the same route.
 */
package com.cynorix.mobile.trips.domain;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.HashToken;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Contains all the data from a single PNR result.
 */
public class PnrInfo {
    /**
     * Set to an empty string when the response has no trips response or PNR DTO; equals and
     * hashCode use only this value.
     */
    private final String confirmationNumber;
    private boolean buyBackEligible;
    private boolean businessTrip;
    private boolean rebookEligible;
    private boolean synced;
    private boolean umnrEligible;
    /**
     * Read only when umnrEligible is true; otherwise both PIN flags stay false.
     */
    private boolean tbxbPinHeld;
    private boolean tbxbPinBlocked;
    private List<ItineraryInfo> itineraries;
    private Calendar startDate;
    private Calendar endDate;
    private GetPNRResponse response;

    public PnrInfo(GetPNRResponse response) {
        this.tbxbPinHeld = false;
        this.tbxbPinBlocked = false;
        this.itineraries = new ArrayList();
        this.response = response;
        // Requires both the umnr toggle on in the environment and the IS_UMNR_FLAG on the PNR. It
        // must be set before buildItineraries, which hands it to every ItineraryInfo, and before
        // loadFlags.
        this.umnrEligible = DeltaApplication.getEnvironmentsManager().isToggleOn("umnr") && TripUtils.hasPnrFlag(response, "IS_UMNR_FLAG");
        this.rebookEligible = TripUtils.hasPnrFlag(response, "RBK_ELG_FLAG");
        businessTrip = TripUtils.hasPnrFlag(response, "BUSINESS_TRIP_INDICATOR");
        synced = TripUtils.hasPnrFlag(response, "IS_SYNCED_WITH");
        // Replaces the empty list created above. The result is an empty list when the trips
        // response, its PNR DTO or its itinerary list is missing.
        this.itineraries = this.buildItineraries(response);
        this.confirmationNumber = response.getTripsResponse() != null && response.getTripsResponse().getPnrDTO() != null ? response.getTripsResponse().getPnrDTO().getConfirmationNumber() : "";
        // Runs last, because loadDates reads the built list and then calls loadFlags.
        this.loadDates();
    }

    /**
     * Called only from loadDates, so it runs after umnrEligible is set. buyBackEligible is read
     * whatever that flag's value.
     */
    private void loadFlags() {
        if (umnrEligible) {
            tbxbPinHeld = TripUtils.hasPnrFlag(this.response, "HAS_TBXB_PIN_FLAG");
            tbxbPinBlocked = TripUtils.hasPnrFlag(this.response, "TBXB_PIN_BLOCKED_FLAG");
        }
        this.buyBackEligible = TripUtils.hasPnrFlag(this.response, "isBuyBackEligible");
    }

    private List<ItineraryInfo> buildItineraries(GetPNRResponse response) {
        TripsResponse tripsResponse = response.getTripsResponse();
        return tripsResponse != null && tripsResponse.getPnrDTO() != null && tripsResponse.getPnrDTO().getItineraries() != null ? this.buildItineraryList(tripsResponse) : new ArrayList();
    }

    private List<ItineraryInfo> buildItineraryList(TripsResponse response) {
        List<ItineraryInfo> itineraries = new ArrayList();
        for (Itinerary itinerary : response.getPnrDTO().getItineraries()) {
            itineraries.add(new ItineraryInfo(itinerary, umnrEligible));
        }
        return itineraries;
    }

    private String getDepartureAt(int index) {
        // No bounds check here; callers pass 0 or size - 1 of a non-empty list.
        return this.getItineraries2().get(index).getDepartureDateTimeString();
    }

    /**
     * Both dates are departures, of the first and last itinerary, so endDate is not an arrival
     * time. With no itinerary both dates stay null. With a single itinerary both dates hold the
     * same time.
     */
    private void loadDates() {
        if (!this.itineraries.isEmpty()) {
            // Uses the same offset-free pattern as ItineraryInfo.getDepartureCalendar.
            startDate = DateFormatter.parseCalendar(this.getDepartureAt(0), "yyyy-MM-dd'T'HH:mm:ss");
            endDate = DateFormatter.parseCalendar(this.getDepartureAt(this.itineraries.size() - 1), "yyyy-MM-dd'T'HH:mm:ss");
        }
        this.loadFlags();
    }

    public boolean getTbxbPinHeld() {
        return this.tbxbPinHeld;
    }

    public Calendar getStartDate() {
        return this.startDate;
    }

    @Override
    public boolean equals(Object tagObject) {
        if (this == tagObject) {
            return true;
        }
        if (tagObject == null || this.getClass() != tagObject.getClass()) {
            return false;
        }
        PnrInfo pnrInfo = (PnrInfo) tagObject;
        // Two PnrInfo objects with the same confirmation number are equal even if their
        // itineraries differ. Two built without a PNR DTO both hold an empty string and so are
        // equal.
        return this.confirmationNumber.equals(pnrInfo.confirmationNumber);
    }

    public HashToken getHashToken() {
        return this.response.getHashToken();
    }

    /**
     * Finds another IROP itinerary with the same origin and destination. Delayed or cancelled
     * itineraries are returned as they are.
     */
    public ItineraryInfo findPartnerItinerary(ItineraryInfo itinerary) {
        ItineraryInfo result = null;
        String iropType = itinerary.getIropType();
        // Compares with exact case here, unlike the case-insensitive checks in ItineraryInfo, so a
        // lower-case dlyd falls through to the search.
        if ("DLYD".equals(iropType) || "CXLD".equals(iropType)) {
            return itinerary;
        }
        List<ItineraryInfo> itineraries2 = new ArrayList<>();
        itineraries2.addAll(this.getItineraries2());
        for (ItineraryInfo itineraryInfo : itineraries2) {
            // Skips the argument itself (and any itinerary equal to it by id, route and IROP
            // type), non-IROP itineraries, and itineraries on another route; the first remaining
            // one is the partner. Codes are compared ignoring case, and each candidate's codes
            // must be non-null.
            if (itineraryInfo.equals(itinerary) ||
                !itineraryInfo.isIrop() ||
                !itineraryInfo.getOriginCode().equalsIgnoreCase(itinerary.getOriginCode()) ||
                !itineraryInfo.getDestinationCode().equalsIgnoreCase(itinerary.getDestinationCode())) {
                continue;
            }
            result = itineraryInfo;
            break;
        }
        // With no partner found, a CXLD_PROTECT itinerary is returned as its own partner; any
        // other type, such as DLYD_PROTECT, gets null.
        if (result == null && "CXLD_PROTECT".equals(iropType)) {
            result = itinerary;
        }
        return result;
    }

    public List<ItineraryInfo> getItineraries2() {
        return this.itineraries;
    }

    @Override
    public int hashCode() {
        return this.confirmationNumber.hashCode();
    }

    public String getLeadFirstName() {
        // Null when the trips response or its lead passenger is missing; getLeadLastName follows
        // the same rule.
        return this.response.getTripsResponse() != null && this.response.getTripsResponse().getLeadPassenger() != null ? this.response.getTripsResponse().getLeadPassenger().getFirstName() : null;
    }

    public String getLeadLastName() {
        return this.response.getTripsResponse() != null && this.response.getTripsResponse().getLeadPassenger() != null ? this.response.getTripsResponse().getLeadPassenger().getLastName() : null;
    }

    public ArrayList<Passenger> getPassengers() {
        return this.response.getPassengers();
    }

    public GetPNRResponse getResponse() {
        return this.response;
    }

    public String getConfirmationNumber3() {
        return this.confirmationNumber;
    }

    public Calendar getEndDate() {
        return this.endDate;
    }

    public boolean isFirstItineraryWithFlights() {
        // Looks only at the first itinerary and assumes there is one; an empty list throws
        // IndexOutOfBoundsException.
        return this.itineraries.get(0).hasFlights();
    }

    public boolean isBusinessTrip() {
        return businessTrip;
    }

    public boolean isBuyBackEligible() {
        return buyBackEligible;
    }

    public boolean isCarAdded() {
        return this.response.isCarAdded();
    }

    public boolean isCheckinAllowed() {
        // Decided by the first itinerary alone.
        return CollectionUtils2.firstOrNull(getItineraries2()).isCheckinAllowed();
    }

    public boolean isHotelAdded() {
        return this.response.isHotelAdded();
    }

    public boolean hasProtectedSegment() {
        boolean result = false;
        // True if any itinerary is a protected segment. The loop runs to the end, but once the
        // result is true it does not change.
        for (ItineraryInfo itineraryInfo : this.itineraries) {
            if (!itineraryInfo.isProtectedSegment()) {
                continue;
            }
            result = true;
        }
        return result;
    }

    public boolean isRebookEligible() {
        return rebookEligible;
    }

    public boolean isSynced() {
        return synced;
    }

    public boolean isUmnrEligible() {
        return umnrEligible;
    }

    public boolean isTbxbPinBlocked() {
        return tbxbPinBlocked;
    }
}
