/*
 * Holds the editable state of a flight search form and turns it into a FlightBookingCriteria
 * request through createCriteria. The outbound and inbound models back one-way and round-trip
 * searches. A separate list backs multi-city searches, and resetMultiCity seeds it from the
 * outbound flight. createCriteria copies the passengers, adds segments according to searchType,
 * then applies the price type, brand, refundability, event code and corporate options.
 */
package com.cynorix.mobile.android.booking.flightbooking.model;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.services.bean.profile.CorporateAgreement;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class FlightBookingSearchCriteria {
    /**
     * Matched as a string in createCriteria; any value other than ONE_WAY, ROUND_TRIP or MULTICITY
     * produces no segments at all.
     */
    private String searchType;
    private List<FlightBookingFlightModel> multiCityFlights;
    private FlightBookingFlightModel outboundFlight;
    private FlightBookingFlightModel inboundFlight;
    private PassengerTypesContainer paxContainer;
    private boolean isBusinessSearch;
    private boolean isMilesSearch;
    private boolean isRefundable;
    private String selectedBrandId;
    private String eventCode;
    private CorporateAgreement corporateAgreement;
    private boolean shouldShowMoreSearchOptions;
    /**
     * Chooses how passengers are encoded: the full passengers list when true, otherwise a
     * single-type passenger map.
     */
    private boolean isMultiPax;

    /**
     * Starts as an empty round trip with no passengers. resetMultiCity runs last because it copies
     * outboundFlight, which must already exist.
     */
    public FlightBookingSearchCriteria(boolean isMultiPax) {

        searchType = "ROUND_TRIP";
        eventCode = "";

        outboundFlight = new FlightBookingFlightModel();
        inboundFlight = new FlightBookingFlightModel();
        paxContainer = new PassengerTypesContainer();
        paxContainer.setPassengerSelectionResultList(new ArrayList<PassengerSelectionResult>());
        selectedBrandId = "";
        this.isMultiPax = isMultiPax;
        resetMultiCity();
    }

    public List<FlightBookingFlightModel> getFlights() {
        return multiCityFlights;
    }

    public void setMultiCityFlights(List<FlightBookingFlightModel> flightList) {
        multiCityFlights = flightList;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside the multi-city list.
     */
    public FlightBookingFlightModel getFlight(int index) {
        return multiCityFlights.get(index);
    }

    /**
     * Chains legs so the new leg starts where the last one ends: legs A to B and then B to C give
     * a new leg starting at C. The list must be non-empty because the last element is read.
     */
    public void addFlight() {
        FlightBookingFlightModel newFlightModel = new FlightBookingFlightModel();
        newFlightModel.setOriginCode(multiCityFlights.get(multiCityFlights.size()-1).getDestinationCode());
        multiCityFlights.add(newFlightModel);
    }

    /**
     * Discards all multi-city legs and rebuilds two: a copy of the outbound flight and a second
     * leg starting at the outbound destination with no date. Later edits to outboundFlight do not
     * reach the copy.
     */
    public void resetMultiCity() {
        multiCityFlights = new ArrayList<FlightBookingFlightModel>();
        multiCityFlights.add(outboundFlight.copy());
        FlightBookingFlightModel multiCityFlightModel = new FlightBookingFlightModel();
        multiCityFlightModel.setOriginCode(outboundFlight.getDestinationCode());
        multiCityFlights.add(multiCityFlightModel);
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public FlightBookingFlightModel getOutboundFlight() {
        return outboundFlight;
    }

    public FlightBookingFlightModel getInboundFlight() {
        return inboundFlight;
    }

    public boolean isBusinessSearch() {
        return isBusinessSearch;
    }

    public void setIsBusinessSearch(boolean isBusinessSearch) {
        this.isBusinessSearch = isBusinessSearch;
    }

    public String getCorporateAgreementName() {
        return (corporateAgreement != null) ? corporateAgreement.getCorporateName() : null;
    }

    public void setSelectedBrandId(String brandId) {
        selectedBrandId = brandId;
    }

    public String getSelectedBrandId() {
        return selectedBrandId;
    }

    public PassengerTypesContainer getPaxContainer() {
        return paxContainer;
    }

    public void setPaxContainer(PassengerTypesContainer paxContainer) {
        this.paxContainer = paxContainer;
    }

    public void setIsMilesSearch(boolean isMilesSearch) {
        this.isMilesSearch = isMilesSearch;
    }

    public void setIsRefundable(boolean isRefundable) {
        this.isRefundable = isRefundable;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setShouldShowMoreSearchOptions(boolean shouldShowMoreSearchOptions) {
        this.shouldShowMoreSearchOptions = shouldShowMoreSearchOptions;
    }

    public void setCorporateAgreement(CorporateAgreement corporateAgreement) {
        this.corporateAgreement = corporateAgreement;
    }

    public FlightBookingCriteria createCriteria() {
        FlightBookingCriteria fbc = new FlightBookingCriteria();

        fbc.setTripType(searchType);
        if(isMultiPax) {
            fbc.setPassengers(paxContainer.getPassengerSelectionResultList());
        } else {
            // Single-pax mode uses only the first selection. Selections [X count 2, Y count 1] put
            // X mapped to 2, and an empty list falls back to one passenger of type adultCount.
            Optional<PassengerSelectionResult> table = CollectionUtilities.firstElement(paxContainer.getPassengerSelectionResultList());
            PassengerSelectionResult paxSelection = table.isPresent() ? table.get() : new PassengerSelectionResult("adultCount", 1);
            String passengerType = paxSelection.getType();
            String numberOfPassengers = String.valueOf(paxSelection.getCount());
            // The new criteria's passenger map starts empty and non-null, so this put lands in the
            // stored map and the adultCount default in getPassenger is never used here.
            fbc.getPassenger().put(passengerType, numberOfPassengers);
        }
        // A switch on a String uses equals, so a null searchType set through setSearchType throws
        // NullPointerException here.
        switch (searchType){
            case "ONE_WAY":
                setOneWayCriteria(fbc);
                break;
            case "ROUND_TRIP":
                setRoundWayCriteria(fbc);
                break;
            case "MULTICITY":
                setMultiCityCriteria(fbc);
                break;
        }
        // Runs after the segments are built and touches only the price, brand, constraint, event
        // code and corporate fields.
        setOtherSearchOptions(fbc);

        return fbc;
    }

    private void setOneWayCriteria(FlightBookingCriteria fbc) {
        FlightBookingCriteriaSegment outboundCriteriaSegment = new FlightBookingCriteriaSegment(getDateFromCalendar(outboundFlight.getDate()), outboundFlight.getOriginCode(), outboundFlight.getDestinationCode(), null);
        fbc.getSegments().add(outboundCriteriaSegment);
    }

    private void setRoundWayCriteria(FlightBookingCriteria fbc) {
        FlightBookingCriteriaSegment outboundCriteriaSegment = new FlightBookingCriteriaSegment(getDateFromCalendar(outboundFlight.getDate()), outboundFlight.getOriginCode(), outboundFlight.getDestinationCode(), null);
        // The inbound origin and destination are used exactly as set on inboundFlight; they are
        // not derived from the outbound leg.
        FlightBookingCriteriaSegment inboundCriteriaSegment = new FlightBookingCriteriaSegment(getDateFromCalendar(inboundFlight.getDate()), inboundFlight.getOriginCode(), inboundFlight.getDestinationCode(), null);
        fbc.getSegments().add(outboundCriteriaSegment);
        fbc.getSegments().add(inboundCriteriaSegment);
    }

    private void setMultiCityCriteria(FlightBookingCriteria fbc) {
        // Every leg is mapped and then filtered. Unlike one-way and round-trip, a null date maps
        // to a null departure date here, so incomplete legs are dropped rather than dated now.
        List<FlightBookingCriteriaSegment> flightBookingCriteriaSegments = CollectionUtilities.map(mapFlightBookingSearchCriteriaToSegments(), multiCityFlights);
        flightBookingCriteriaSegments = CollectionUtilities.filter(validateCriteriaSegment(), flightBookingCriteriaSegments);

        fbc.setSegments(flightBookingCriteriaSegments);
    }

    private CollectionUtilities.UnaryFunction<FlightBookingFlightModel, FlightBookingCriteriaSegment> mapFlightBookingSearchCriteriaToSegments() {
        return new CollectionUtilities.UnaryFunction<FlightBookingFlightModel, FlightBookingCriteriaSegment>() {
            @Override
            public FlightBookingCriteriaSegment apply(FlightBookingFlightModel input) {
                return new FlightBookingCriteriaSegment(input.getDate() != null ? getDateFromCalendar(input.getDate()) : null, input.getOriginCode(), input.getDestinationCode(),
                        input.getConnectionCode());
            }
        };
    }

    private CollectionUtilities.UnaryPredicate<FlightBookingCriteriaSegment> validateCriteriaSegment() {
        return new CollectionUtilities.UnaryPredicate<FlightBookingCriteriaSegment>() {
            @Override
            public boolean evaluate(FlightBookingCriteriaSegment input) {
                // A leg is kept only with a non-empty origin, a non-empty destination and a date.
                // For example, a leg from addFlight with an origin but no destination is dropped.
                return !StringUtils.isNullOrEmpty(input.getOrigin()) && !StringUtils.isNullOrEmpty(input.getDestination()) && input.getDepartureDate() != null;
            }
        };
    }

    private void setOtherSearchOptions(FlightBookingCriteria fbc) {
        // Miles searches are priced as Award, and all others as Revenue.
        fbc.setPriceType((isMilesSearch) ? "Award" : "Revenue");

        // The brand is sent only when extra options are shown. The refundable constraint and event
        // code apply only to non-miles searches, and eventCode defaults to an empty string.
        if (shouldShowMoreSearchOptions) {
            fbc.setBestFare(selectedBrandId);
            if (!isMilesSearch) {
                if(isRefundable) {
                    fbc.getConstraints().add("refundable");
                }
                fbc.setMeetingEventCode(eventCode);
            }
        }

        // The corporate travel type and agreement are sent only for business searches; the
        // agreement is null if none was set.
        if(isBusinessSearch){
            fbc.setCorporateSMTravelType("Business");
            fbc.setSelectedCorporateAgreement(corporateAgreement);
        }
    }

    /**
     * A null calendar becomes the current date and time, so one-way and round-trip legs with no
     * picked date are sent as now.
     */
    private String getDateFromCalendar(GregorianCalendar calendar) {
        return DeltaAndroidDateTimeUtils.getISOStringFromDate(calendar != null ? calendar.getTime() : new Date());
    }
}
