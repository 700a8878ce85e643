/*
 * Mutable state of the flight search form, turned into a serializable FlightBookingCriteria by
 * createCriteria. The outbound and inbound legs are fixed objects edited in place. Multi-city legs
 * live in a separate list that resetMultiCity rebuilds from the outbound leg and addFlight extends
 * by chaining each new origin to the previous destination. createCriteria chooses the passenger
 * form from the isMultiPax value fixed at construction, adds segments by searchType, then applies
 * price, travel type, brand, refundable, event code and corporate options. Each leg's date is
 * formatted at that moment, with the format picked from feature toggles.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.services.bean.profile.CorporateAgreement;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class FlightBookingSearchCriteria {

    /**
     * Fixed at construction; decides whether createCriteria copies the whole passenger list or a
     * single type and count.
     */
    private final boolean isMultiPax;
    /**
     * Final and edited in place through its setters, so any caller holding the reference sees
     * later changes.
     */
    private final FlightBookingFlightModel outboundFlight;
    private final FlightBookingFlightModel inboundFlight;
    private String searchType;
    private PassengerTypesContainer paxContainer;
    /**
     * Legs for MULTICITY. It holds at least two after construction or resetMultiCity, and
     * addFlight needs it to be non-empty.
     */
    private List<FlightBookingFlightModel> multiCityFlights;
    private String eventCode;
    private boolean isMilesSearch;
    private boolean isBusinessSearch;
    private boolean isRefundable;
    @Nullable
    private CorporateAgreement corporateAgreement;
    private String selectedBrandId;
    private boolean shouldShowMoreSearchOptions;

    /**
     * Starts as an empty ROUND_TRIP search with an empty passenger list, empty brand and event
     * code, and two multi-city legs. resetMultiCity runs last because it reads outboundFlight,
     * which must already exist.
     */
    public FlightBookingSearchCriteria(boolean isMultiPax) {
        outboundFlight = new FlightBookingFlightModel();
        inboundFlight = new FlightBookingFlightModel();
        searchType = "ROUND_TRIP";
        selectedBrandId = "";
        eventCode = "";
        paxContainer = new PassengerTypesContainer();
        paxContainer.setPassengerSelectionResultList(new ArrayList<>());
        this.isMultiPax = isMultiPax;
        resetMultiCity();
    }

    public FlightBookingFlightModel getOutboundFlight() {
        return outboundFlight;
    }

    public FlightBookingFlightModel getInboundFlight() {
        return inboundFlight;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public PassengerTypesContainer getPaxContainer() {
        return paxContainer;
    }

    public void setPaxContainer(PassengerTypesContainer paxContainer) {
        this.paxContainer = paxContainer;
    }

    /**
     * Returns the live list, so changes to it change the multi-city legs.
     */
    public List<FlightBookingFlightModel> getFlights() {
        return multiCityFlights;
    }

    /**
     * Throws IndexOutOfBoundsException when posn is outside 0 to size minus 1.
     */
    public FlightBookingFlightModel getFlight(int posn) {
        return multiCityFlights.get(posn);
    }

    /**
     * eventCode must not be null, because setOtherSearchOptions calls isEmpty on it for money
     * searches.
     */
    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getSelectedBrandId() {
        return selectedBrandId;
    }

    /**
     * brandId must not be null, because setOtherSearchOptions calls isBlank on it.
     */
    public void setSelectedBrandId(String brandId) {
        this.selectedBrandId = brandId;
    }

    public void setIsMilesSearch(boolean isMilesSearch) {
        this.isMilesSearch = isMilesSearch;
    }

    public void setIsBusinessSearch(boolean isBusinessSearch) {
        this.isBusinessSearch = isBusinessSearch;
    }

    /**
     * Replaces the list, and addFlight then requires it to be non-empty.
     */
    public void setMultiCityFlights(List<FlightBookingFlightModel> multiCityFlights) {
        this.multiCityFlights = multiCityFlights;
    }

    public void setIsRefundable(boolean refundable) {
        isRefundable = refundable;
    }

    /**
     * Appends a leg whose origin is the current last leg's destination. For example, legs ATL to
     * JFK and JFK to LAX gain a third leg starting at LAX. An empty list throws
     * IndexOutOfBoundsException.
     */
    public void addFlight() {
        final FlightBookingFlightModel flight = new FlightBookingFlightModel();

        flight.setOriginCode(multiCityFlights.get(multiCityFlights.size() - 1).getDestinationCode());
        multiCityFlights.add(flight);
    }

    /**
     * Discards all multi-city legs and starts over from the outbound leg: first a copy of it
     * without its connection code, then an empty leg whose origin is the outbound destination.
     */
    public void resetMultiCity() {
        multiCityFlights = new ArrayList<>();
        multiCityFlights.add(outboundFlight.copy());

        final FlightBookingFlightModel flight = new FlightBookingFlightModel();

        flight.setOriginCode(outboundFlight.getDestinationCode());
        multiCityFlights.add(flight);
    }

    /**
     * The isMultiPax field picks the passenger mode. The multiPax argument only matters in
     * single-passenger mode and for the canBookMultiPax constraint. Example in single mode with
     * list [ADT 3]: multiPax true puts {ADT=3}, false puts {ADT=1}, and an empty list puts
     * {adultCount=1}.
     */
    public FlightBookingCriteria createCriteria(boolean multiPax) {
        FlightBookingCriteria criteria = new FlightBookingCriteria();
        criteria.setTripType(searchType);

        if (this.isMultiPax) {
            criteria.setPassengers(paxContainer.getPassengerSelectionResultList());
            criteria.setMultiPax(true);
        } else {
            // Only the first selection result is used in this mode; later entries are not carried
            // over.
            PassengerSelectionResult paxResult = CollectionUtils2.firstOptional(paxContainer.getPassengerSelectionResultList())
                                                                 .or(new PassengerSelectionResult("adultCount", 1));
            String key = paxResult.getType();
            String paxCount = String.valueOf(multiPax ? paxResult.getCount() : 1);
            criteria.getPassenger().put(key, paxCount);
            criteria.setMultiPax(false);
        }
        // searchType must be non-null, since switching on a null String throws
        // NullPointerException. A value that matches no case adds no segments.
        switch (searchType) {
            case "ONE_WAY":
                setOneWayCriteria(criteria);
                break;
            case "ROUND_TRIP":
                setRoundWayCriteria(criteria);
                break;
            case "MULTICITY":
                setMultiCityCriteria(criteria);
                break;
        }

        // Runs before the canBookMultiPax check below, so a refundable constraint, when present,
        // comes first in the list.
        setOtherSearchOptions(criteria);

        // Uses the argument, not the isMultiPax field.
        if (isBusinessSearch && multiPax) {
            criteria.getConstraints().add("canBookMultiPax");
        }
        return criteria;
    }

    /**
     * A null calendar yields the current time. Personal searches use the date-only ISO form when
     * either native_shopping or zulu_search_for_a_flight is on. Business searches ignore those two
     * toggles and use the date-only form only when native_corporate_shopping is on. Example: a
     * business search with native_shopping on and native_corporate_shopping off gets the ISO
     * date-time form.
     */
    private String getDateFromCalendar(GregorianCalendar calendar) {
        Date date = calendar != null ? calendar.getTime() : new Date();
        boolean useIsoDate = DeltaApplication.getEnvironmentsManager().isToggleOn("native_shopping") ||
                DeltaApplication.getEnvironmentsManager().isToggleOn("zulu_search_for_a_flight");
        if (isBusinessSearch) {
            useIsoDate = DeltaApplication.getEnvironmentsManager().isToggleOn("native_corporate_shopping");
        }
        return useIsoDate ? DateFormatter.formatIsoDate(date) : DateFormatter.formatIsoDateTime(date);
    }

    private void setOneWayCriteria(FlightBookingCriteria criteria) {
        final FlightBookingCriteriaSegment outboundCriteriaSegment = new FlightBookingCriteriaSegment(getDateFromCalendar(outboundFlight.getDate()),
                                                                                                      outboundFlight.getOriginCode(),
                                                                                                      outboundFlight.getDestinationCode(),
                                                                                                      null);
        criteria.getSegments().add(outboundCriteriaSegment);
    }

    /**
     * Outbound is added before inbound, and createInspirationSavedTripFromCriteria reads index 1
     * as the return leg, so this order matters. The inbound leg is used as stored; its origin is
     * not derived from the outbound leg.
     */
    private void setRoundWayCriteria(FlightBookingCriteria criteria) {
        final FlightBookingCriteriaSegment outboundCriteriaSegment = new FlightBookingCriteriaSegment(getDateFromCalendar(outboundFlight.getDate()),
                                                                                                      outboundFlight.getOriginCode(),
                                                                                                      outboundFlight.getDestinationCode(),
                                                                                                      null);
        final FlightBookingCriteriaSegment inboundCriteriaSegment = new FlightBookingCriteriaSegment(getDateFromCalendar(inboundFlight.getDate()),
                                                                                                     inboundFlight.getOriginCode(),
                                                                                                     inboundFlight.getDestinationCode(),
                                                                                                     null);
        criteria.getSegments().add(outboundCriteriaSegment);
        criteria.getSegments().add(inboundCriteriaSegment);
    }

    /**
     * Keeps each leg's connection code. Unlike one-way and round trip, an undated leg gets a null
     * date rather than today. The filter then drops any leg missing an origin, destination or
     * date. Example: legs [ATL to JFK dated, JFK to empty code] keep only the first.
     */
    private void setMultiCityCriteria(FlightBookingCriteria criteria) {
        List<FlightBookingCriteriaSegment> segments = CollectionUtils2.mapList(modelSegment -> {
            return new FlightBookingCriteriaSegment(modelSegment.getDate() != null ? getDateFromCalendar(modelSegment.getDate()) : null,
                                                    modelSegment.getOriginCode(),
                                                    modelSegment.getDestinationCode(),
                                                    modelSegment.getConnectionCode());
        }, multiCityFlights);

        List<FlightBookingCriteriaSegment> filtered = CollectionUtils2.filterList(criteriaSegment -> !StringUtils2.isNullOrEmpty(criteriaSegment.getOrigin()) &&
                !StringUtils2.isNullOrEmpty(criteriaSegment.getDestination()) &&
                criteriaSegment.getDepartureDate() != null, segments);
        // Replaces the criteria's segment list with the filtered list.
        criteria.setSegments(filtered);
    }

    /**
     * Price type is Award for miles and Revenue otherwise, and travel type is Business or
     * Personal. bestFare is set only for a non-blank brand id. The refundable constraint and the
     * event code apply only to money searches, so a miles search leaves both out even if they are
     * set.
     */
    private void setOtherSearchOptions(FlightBookingCriteria criteria) {
        criteria.setPriceType(isMilesSearch ? "Award" : "Revenue");
        criteria.setCorporateSMTravelType(isBusinessSearch ? "Business" : "Personal");

        if (!selectedBrandId.isBlank()) {
            criteria.setBestFare(selectedBrandId);
        }
        if (!isMilesSearch) {
            if (isRefundable) {
                criteria.getConstraints().add("refundable");
            }
            if (!eventCode.isEmpty()) {
                criteria.setMeetingEventCode(eventCode);
            }
        }
        // The agreement is copied only for business searches, and it may be null.
        if (isBusinessSearch) {
            criteria.setSelectedCorporateAgreement(corporateAgreement);
        }
    }

    @Nullable
    public CorporateAgreement getCorporateAgreement() {
        return corporateAgreement;
    }

    public void setCorporateAgreement(@Nullable CorporateAgreement corporateAgreement) {
        this.corporateAgreement = corporateAgreement;
    }

    /**
     * Null when no agreement is set.
     */
    public String getCorporateAgreementName() {
        return corporateAgreement != null ? corporateAgreement.getCorporateName() : null;
    }

    public String getCorporateAgreementTypeCode() {
        return corporateAgreement != null ? corporateAgreement.getCorporateAgreementTypeCode() : null;
    }

    public boolean isBusinessSearch() {
        return isBusinessSearch;
    }

    public void setShouldShowMoreSearchOptions(boolean shouldShowMoreSearchOptions) {
        this.shouldShowMoreSearchOptions = shouldShowMoreSearchOptions;
    }
}
