/*
 * Gson-mapped flight search request holding the trip type, price type, segments, passengers,
 * constraints and corporate options. When Gson is configured to require @Expose, only these
 * annotated fields take part in serialization. The collections start empty and non-null, so
 * callers append through the getters. The two passenger getters fall back to a one-adult default
 * when their field is null.
 */
package com.cynorix.mobile.android.booking.flightbooking.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.services.bean.profile.CorporateAgreement;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightBookingCriteria implements ProguardJsonMappable {
    @Expose
    private String tripType;
    @Expose
    private String priceType;
    /**
     * The getter returns this live list, so FlightBookingSearchCriteria appends segments to it
     * directly; setSegments replaces it wholesale.
     */
    @Expose
    private List<FlightBookingCriteriaSegment> segments = new ArrayList<FlightBookingCriteriaSegment>();
    /**
     * Passenger counts keyed by passenger type, with each count stored as a string; it is filled
     * when multi-passenger mode is off.
     */
    @Expose
    private Map<String, String> passenger = new HashMap<String, String>();
    @Expose
    private List<PassengerSelectionResult> passengers = new ArrayList<PassengerSelectionResult>();
    @Expose
    private List<String> constraints = new ArrayList<String>();
    @Expose
    private String meetingEventCode;
    @Expose
    private String bestFare;
    /**
     * deserialize = false means the agreement is written out, but any value in incoming JSON is
     * dropped when parsing into this object.
     */
    @Expose(deserialize = false)
    private CorporateAgreement selectedCorporateAgreement;
    @Expose
    private String corporateSMTravelType;
    @Expose
    private String cacheKey;

    public List<FlightBookingCriteriaSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<FlightBookingCriteriaSegment> segments) {
        this.segments = segments;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    /**
     * Returns the stored map whenever it is non-null, so puts on the result change this object.
     * Only a null field yields a fresh map holding adultCount 1, and that map is never stored, so
     * writes to it are lost.
     */
    public Map<String, String> getPassenger() {
        Map<String, String> defaultMap = new HashMap<String, String>();
        defaultMap.put("adultCount", "1");
        return Optional.fromNullable(passenger).or(defaultMap);
    }

    public void setPassenger(Map<String, String> passenger) {
        this.passenger = passenger;
    }

    /**
     * Same fallback as getPassenger: a null list yields a fresh, unstored list holding one ADT
     * passenger with count 1.
     */
    public List<PassengerSelectionResult> getPassengers() {
        List<PassengerSelectionResult> defaultList = new ArrayList<PassengerSelectionResult>();
        defaultList.add(new PassengerSelectionResult("ADT", 1));
        return Optional.fromNullable(passengers).or(defaultList);
    }

    public void setPassengers(List<PassengerSelectionResult> passengers) {
        this.passengers = passengers;
    }

    /**
     * There is no setter, so constraint strings such as refundable are added to this live list.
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

    public String getCorporateSMTravelType() {
        return corporateSMTravelType;
    }

    public void setCorporateSMTravelType(String corporateSMTravelType) {
        this.corporateSMTravelType = corporateSMTravelType;
    }

    /**
     * cacheKey has a setter but no getter; it is set only so it can be serialized.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
