/*
 * Serializable booking criteria holding the trip type, ordered flight segments, passengers, price
 * type, travel type, constraints and corporate options; it is built by
 * FlightBookingSearchCriteria.createCriteria and can be turned into an InspirationSavedTrip.
 * Passengers are held in two forms: a single type-to-count map in passenger and a per-type list in
 * passengers, with isMultiPax telling which one is meaningful. The passenger getters substitute a
 * one-adult default when their field is null or empty. createInspirationSavedTripFromCriteria
 * reads segments by position, so the first segment is the outbound leg and the second is the
 * return leg of a round trip.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.services.bean.profile.CorporateAgreement;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlightBookingCriteria implements ProguardJsonMappable {
    @Expose
    private String cacheKey;
    @Expose
    private String tripType;
    @Expose
    private List<FlightBookingCriteriaSegment> segments = new ArrayList<>();
    /**
     * Single-passenger form: one type key mapped to its count as text, such as {ADT=1}. It starts
     * as an empty map so createCriteria can put into it directly.
     */
    @Expose
    private Map<String, String> passenger = new HashMap<>();
    /**
     * Multi-passenger form, with one entry per passenger type and its count.
     */
    @Expose
    private List<PassengerSelectionResult> passengers = new ArrayList<>();
    /**
     * Constraint flags appended by the search form, such as refundable and canBookMultiPax.
     */
    @Expose
    private List<String> constraints = new ArrayList<>();
    @Expose
    private String priceType;
    @Expose
    private String corporateSMTravelType;
    @Expose
    private boolean canBookMultiPax;
    @Expose
    private String meetingEventCode;
    @Expose
    private String bestFare;
    private boolean isMultiPax;
    @Expose(deserialize = false)
    private CorporateAgreement selectedCorporateAgreement;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public List<FlightBookingCriteriaSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<FlightBookingCriteriaSegment> segments) {
        this.segments = segments;
    }

    /**
     * Returns the stored map itself when it is non-null, so puts through the result change this
     * criteria. Only a null field yields a fresh {adultCount=1} map, and writes to that fresh map
     * are not kept.
     */
    public Map<String, String> getPassenger() {
        Map<String, String> defaultPassenger = new HashMap<>();
        defaultPassenger.put("adultCount", "1");
        return Optional.fromNullable(passenger).or(defaultPassenger);
    }

    public void setPassenger(Map<String, String> passenger) {
        this.passenger = passenger;
    }

    /**
     * Returns a new one-item list [ADT 1] when the stored list is empty, otherwise the stored list
     * itself. The stored list must not be null, because isEmpty is called on it.
     */
    @NonNull
    public List<PassengerSelectionResult> getPassengers() {
        List<PassengerSelectionResult> defaultPassengers = new ArrayList<>();
        defaultPassengers.add(new PassengerSelectionResult("ADT", 1));
        return passengers.isEmpty() ? defaultPassengers : passengers;
    }

    public void setPassengers(@NonNull List<PassengerSelectionResult> passengers) {
        this.passengers = passengers;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getCorporateSMTravelType() {
        return corporateSMTravelType;
    }

    public void setCorporateSMTravelType(String corporateSMTravelType) {
        this.corporateSMTravelType = corporateSMTravelType;
    }

    public boolean isMultiPax() {
        return isMultiPax;
    }

    public void setMultiPax(boolean multiPax) {
        isMultiPax = multiPax;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getCanBookMultiPax() {
        return canBookMultiPax;
    }

    public void setCanBookMultiPax(boolean canBookMultiPax) {
        this.canBookMultiPax = canBookMultiPax;
    }

    /**
     * Returns the live list, so adding to the result changes this criteria.
     */
    public List<String> getConstraints() {
        return constraints;
    }

    public String getMeetingEventCode() {
        return meetingEventCode;
    }

    public void setMeetingEventCode(String meetingEventCode) {
        this.meetingEventCode = meetingEventCode;
    }

    public String getBestFare() {
        return bestFare;
    }

    public void setBestFare(String bestFare) {
        this.bestFare = bestFare;
    }

    public CorporateAgreement getSelectedCorporateAgreement() {
        return selectedCorporateAgreement;
    }

    public void setSelectedCorporateAgreement(CorporateAgreement selectedCorporateAgreement) {
        this.selectedCorporateAgreement = selectedCorporateAgreement;
    }

    /**
     * Builds a saved trip from the first segment as the outbound leg and, only for ROUND_TRIP, the
     * second segment's departure date as the return date. The passenger count is the sum of the
     * map built from the isMultiPax argument, not from the field. At least one segment is needed,
     * and a ROUND_TRIP with fewer than two segments throws IndexOutOfBoundsException from
     * segments.get(1). Example: ONE_WAY with passenger {adultCount=2} and isMultiPax false gives
     * paxMap {adultCount=2}, paxCount 2 and a null return date.
     */
    public InspirationSavedTrip createInspirationSavedTripFromCriteria(boolean isMultiPax) {
        Optional<FlightBookingCriteriaSegment> outboundFlight = CollectionUtils2.firstOptional(segments);
        // The return leg is read only for ROUND_TRIP; any other trip type leaves it absent.
        Optional<FlightBookingCriteriaSegment> inboundFlight = Optional.fromNullable("ROUND_TRIP".equals(getTripType()) ? segments.get(1) : null);
        Map<String, Integer> paxMap = createPassengerMap(isMultiPax);
        // Adds up all counts, e.g. {ADT=2, CHD=1} gives 3.
        int paxCount = paxMap.values().stream().mapToInt(Integer::intValue).sum();
        return new InspirationSavedTrip(outboundFlight.get().getOrigin(),
                                        outboundFlight.get().getDestination(),
                                        DateFormatter.parseIsoDateTime(outboundFlight.get().getDepartureDate()),
                                        inboundFlight.isPresent() ? DateFormatter.parseIsoDateTime(inboundFlight.get().getDepartureDate()) : null,
                                        paxCount,
                                        paxMap,
                                        tripType,
                                        "");
    }

    /**
     * Reads the passengers field directly, so its getter default does not apply. With passengers
     * [ADT 2, CHD 1] the map is {ADT=2, CHD=1} and the count is 3. A repeated type keeps its last count. A
     * non-numeric adultCount throws NumberFormatException.
     */
    private Map<String, Integer> createPassengerMap(boolean isMultiPax) {
        // LinkedHashMap keeps the passengers' list order in the saved trip.
        Map<String, Integer> paxMap = new LinkedHashMap<>();
        if (isMultiPax) {
            passengers.forEach(passengerSelectionResult -> paxMap.put(passengerSelectionResult.getType(), passengerSelectionResult.getCount()));
        } else {
            // A single-passenger map keyed by another type, such as {ADT=3} written by
            // createCriteria, has no adultCount entry and so counts as 1.
            String paxType = getPassenger().get("adultCount");
            paxMap.put("adultCount", paxType != null ? Integer.parseInt(paxType) : 1);
        }
        return paxMap;
    }
}
