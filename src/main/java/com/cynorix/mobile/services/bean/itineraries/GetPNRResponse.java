/*
 * Holds a booking-lookup response deserialized by Gson, where each part of a booking (PNR data,
 * trips, hash tokens, merchandise, vacations, loyalty summaries, modify-flight payloads) arrives
 * as a list. Most unparameterized getters treat the first element as the single entity, and the
 * matching setters replace the whole list with an immutable one-element list. Passenger, itinerary
 * and flight queries all walk from getTripsResponse() to its PnrDTO, then to itineraries and their
 * flights. The constructor seeds an empty TripsResponse so that this walk has a first element to
 * start from on a fresh object. The hotel, car and insurance checks read products only when there
 * is exactly one merchandise response.
 */
package com.cynorix.mobile.services.bean.itineraries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.serialization.CollectionTypeAdapterFactory;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class GetPNRResponse extends BaseResponse {
    @Expose
    @Nullable
    private String refreshIntervalInMins;
    @Expose
    @Nullable
    private String pullToRefreshIntervalInMins;
    @Expose
    private Link links;

    @Expose
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private List<MerchandiseResponse> merchandiseResponseList;
    @Expose
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private List<VacationResponse> vacationsResponseList;
    @Expose
    @SerializedName("pnrData")
    private List<PnrData> pnrDataList;
    private boolean isProfile;

    @Expose
    @SerializedName("tripsResponse")
    private List<TripsResponse> tripsResponses;
    @Expose
    private List<HashToken> hashTokens;
    @Expose
    private ArrayList<LoyalitySummary> loyaltySummaries;
    @Expose
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private List<ModifyFlightsPayload> modifyFlightsPayloads;

    /**
     * Seeds non-null lists and one empty TripsResponse so getters that dereference
     * getTripsResponse() work before any payload is applied; Gson, calling this no-arg
     * constructor, then overwrites only the fields present in the JSON.
     */
    public GetPNRResponse() {
        vacationsResponseList = new ArrayList<>();
        modifyFlightsPayloads = new ArrayList<>();
        setTripsResponse(new TripsResponse());
    }

    // Singular Entities
    @Nullable
    public PnrData getPnrData() {
        // Returns the first pnrData entry, or null when firstOptional finds none.
        return CollectionUtils2.firstOptional(pnrDataList).isPresent() ?
            CollectionUtils2.firstOptional(pnrDataList).get() : null;
    }

    public void setPnrData(PnrData pnrData) {
        // Replaces any existing entries with an immutable singletonList, so later add or remove
        // calls on this list throw UnsupportedOperationException.
        this.pnrDataList = Collections.singletonList(pnrData);
    }

    public Link getLinks() {
        return links;
    }

    public void setLinks(Link links) {
        this.links = links;
    }

    @Nullable
    public VacationResponse getVacationResponse() {

        return (vacationsResponseList != null && !vacationsResponseList.isEmpty()) ?
            vacationsResponseList.get(0) : null;
    }

    public void setVacationResponse(@Nullable VacationResponse vacationResponse) {
        // A null argument is ignored and the current list is kept rather than cleared.
        if (vacationResponse != null) {
            this.vacationsResponseList = Collections.singletonList(vacationResponse);
        }
    }

    // Collections Manipulations
    @Nullable
    final PnrData getPnrData(String confirmationNumber) {
        // Matches ignoring case; confirmationNumber is the receiver of equalsIgnoreCase, so it
        // must be non-null whenever an entry is tested.
        return CollectionUtils2.findFirst(data -> confirmationNumber.equalsIgnoreCase(data.getConfirmationNumber()),
            pnrDataList);
    }

    final List<TripsResponse> getTripsResponses() {
        return tripsResponses;
    }

    public ArrayList<Passenger> getPassengers() {
        // Precondition: tripsResponses must hold a first element, which the constructor provides.
        // A missing DTO or passenger list yields a fresh empty list, so callers can always
        // iterate.
        PnrDTO pnrDto = getTripsResponse().getPnrDTO();

        if (pnrDto == null) {
            return new ArrayList<>();
        }

        return pnrDto.getPassengers() == null ? new ArrayList<>() : pnrDto.getPassengers();
    }

    /**
     * @return the first passenger, or null if there are none.
     */
    public Passenger getFirstPassenger() {
        if (getPassengers().isEmpty()) {
            return null;
        }
        
        return getPassengers().get(0);
    }

    public ArrayList<Itinerary> getItineraries() {
        // Returns a fresh empty list when there is no DTO; otherwise returns whatever the DTO
        // holds.
        PnrDTO pnrDto = getTripsResponse().getPnrDTO();

        if (pnrDto == null) {
            return new ArrayList<Itinerary>();
        }
        
        return pnrDto.getItineraries();
    }

    /**
     * Resolves in two steps: getItineraryBySegmentId picks the first itinerary holding a flight
     * with that segment id, then that itinerary alone is searched for a flight matching both ids.
     * For example, segment "2" with leg "1" returns null if the first itinerary containing segment
     * "2" has no leg "1", even when a later itinerary does.
     */
    public Flight getFlight(String segmentId, String legId) {
        Itinerary itinerary = getItineraryBySegmentId(segmentId);
        if (itinerary == null) {
            return null;
        }
        return getFlightBySegmentIdAndLegId(itinerary, segmentId, legId);
    }

    @Nullable
    public Flight getFlightBySegmentId(@Nullable String segmentId) {
        if (segmentId == null) {
            return null;
        }

        TripsResponse tripsResponse = getTripsResponse();
        if (tripsResponse == null) {
            return null;
        }

        PnrDTO pnrDTO = tripsResponse.getPnrDTO();
        if (pnrDTO == null) {
            return null;
        }

        return pnrDTO.getItineraries().stream().filter(Objects::nonNull).map(Itinerary::getFlights)
            .filter(Objects::nonNull).flatMap(List::stream)
            .filter(flight -> flight != null && segmentId.equalsIgnoreCase(flight.getSegmentId())).findFirst()
            .orElse(null);
    }

    public Flight getFlightBySegmentIdAndLegId(Itinerary itinerary, String segmentId, String legId) {
        // A null or empty flight list yields null; flights missing either id are skipped, and the
        // first match in list order wins.
        if (itinerary.getFlights() == null || itinerary.getFlights().isEmpty()) {
            return null;
        }
        
        for (Flight flight : itinerary.getFlights()) {
            if (flight.getSegmentId() != null && flight.getLegId() != null
                    && flight.getSegmentId().equalsIgnoreCase(segmentId) && flight.getLegId().equalsIgnoreCase(legId)) {
                return flight;
            }
        }

        return null;
    }

    final HashToken getHashToken(String confirmationNumber) {
        // Same case-insensitive lookup as getPnrData(String); confirmationNumber must be non-null.
        return CollectionUtils2.findFirst(token -> confirmationNumber.equalsIgnoreCase(token.getConfirmationNumber()),
            hashTokens);
    }

    final void setHashToken(HashToken hashToken) {
        // A null token is ignored so existing tokens are kept.
        if (hashToken != null) {
            hashTokens = Collections.singletonList(hashToken);
        }
    }

    public HashToken getHashToken() {
        return hashTokens != null && !hashTokens.isEmpty() ? hashTokens.get(0) : null;
    }

    /**
     * Never returns null: when no entry matches, an empty MerchandiseResponse is returned instead.
     */
    final MerchandiseResponse getMerchandise(String confirmationNumber) {
        MerchandiseResponse merchandiseResponse = CollectionUtils2.findFirst(response -> confirmationNumber.equalsIgnoreCase(
            response.getConfirmationNumber()), merchandiseResponseList);
        return merchandiseResponse == null ? new MerchandiseResponse() : merchandiseResponse;
    }

    public ArrayList<BaseProduct> getMerchandise() {
        // Returns products only when exactly one merchandise response exists; zero, several or a
        // null list give null, which the isHotelAdded, isCarAdded and isTravelInsuranceAdded
        // checks treat as nothing added.
        return merchandiseResponseList != null && merchandiseResponseList.size() == 1 ?
            merchandiseResponseList.get(0).getAllProducts() : null;
    }

    final void setMerchandiseResponse(MerchandiseResponse merchandiseResponse) {
        merchandiseResponseList = Collections.singletonList(merchandiseResponse);
    }

    @Nullable
    public Passenger getPassengerByName(@NonNull String firstName, @NonNull String lastName) {
        for (Passenger passenger : getPassengers()) {
            if (passenger.getFirstName().toLowerCase(Locale.US).startsWith(firstName.toLowerCase(Locale.US))
                && passenger.getLastName().toLowerCase(Locale.US).startsWith(lastName.toLowerCase(Locale.US))) {
                return passenger;
            }
        }

        return null;
    }

    @Nullable
    public Passenger getPassengerByTicketNumber(String ticketNumber) {
        // Scans passengers in order and each passenger's tickets, returning the first passenger
        // holding a ticket whose number matches ignoring case.
        for (Passenger passenger : getPassengers()) {
            for (Ticket ticket : passenger.getTickets()) {
                if (ticket.getTicketNumber().equalsIgnoreCase(ticketNumber)) {
                    return passenger;
                }
            }
        }

        return null;
    }

    /**
     * Compares against Passenger.getCustomerId(), unlike hasPassengerByCustomerId, which compares
     * loyalty account ids.
     */
    public Passenger getPassengerByCustomerId(String customerId) {
        for (Passenger passenger : getPassengers()) {
            if (passenger.getCustomerId().equalsIgnoreCase(customerId)) {
                return passenger;
            }
        }

        return null;
    }

    public Passenger getPassenger(String nin, String confirmationNumber) {

        for (Passenger passenger : getPassengers()) {
            if (passenger.getFirstNIN().equals(nin) && passenger.getLastNIN().equals(confirmationNumber)) {
                return passenger;
            }
        }

        return null;
    }

    final ArrayList<LoyalitySummary> getLoyaltySummaries(String confirmationNumber) {
        // Returns null, not an empty list, when no summaries were received; the cast requires
        // filterList to return an ArrayList.
        if (loyaltySummaries == null) {
            return null;
        }

        return (ArrayList<LoyalitySummary>) CollectionUtils2.filterList(
            summary -> confirmationNumber.equalsIgnoreCase(summary.getRecordLocator()), loyaltySummaries);
    }

    public ArrayList<LoyalitySummary> getLoyaltySummaryList() {
        return loyaltySummaries;
    }

    final void setLoyaltySummaries(final ArrayList<LoyalitySummary> summaries) {
        loyaltySummaries = summaries;
    }

    public String getRecordLocator() {
        // Every step is null-checked, so a missing trip or DTO yields null instead of throwing.
        return tripsResponses != null && !tripsResponses.isEmpty() && tripsResponses.get(0).getPnrDTO() != null
            ? tripsResponses.get(0).getPnrDTO().getConfirmationNumber() : null;
    }

    public String getBookingDate() {
        TripsResponse tripsResponse = getTripsResponse();
        return tripsResponse != null && tripsResponse.getPnrDTO() != null ? tripsResponse.getPnrDTO().getBookingDate()
            : null;
    }

    @Nullable
    public TripsResponse getTripsResponse() {
        // The single trip accessor the other methods build on; null only when the list is null or
        // empty.
        return tripsResponses != null && !tripsResponses.isEmpty() ? tripsResponses.get(0) : null;
    }

    @Nullable
    public PnrDTO getPnrDto() {
        return getTripsResponse() != null ? getTripsResponse().getPnrDTO() : null;
    }

    /**
     * Replaces the list with an immutable one-element list; the constructor uses this to seed the
     * default trip.
     */
    public void setTripsResponse(TripsResponse tripsResponses) {
        this.tripsResponses = Collections.singletonList(tripsResponses);
    }

    public String getEnrollmentMiles() {
        // Reads from the trip's pnrObj rather than the pnrDTO that the other accessors use, and
        // dereferences both without null checks.
        return getTripsResponse().getPnrObj().getEnrollmentMiles();
    }

    /**
     * Returns the first itinerary, in list order, that holds any flight whose segment id matches
     * ignoring case; null when there is no DTO or no match.
     */
    public Itinerary getItineraryBySegmentId(String segmentId) {
        PnrDTO pnrDTO = getTripsResponse().getPnrDTO();
        if (pnrDTO == null) {
            return null;
        }

        ArrayList<Itinerary> itineraries = pnrDTO.getItineraries();

        for (Itinerary itinerary : itineraries) {
            ArrayList<Flight> flights = itinerary.getFlights();
            for (Flight flight : flights) {
                if (flight.getSegmentId() != null && flight.getSegmentId().equalsIgnoreCase(segmentId)) {
                    return itinerary;
                }
            }
        }

        return null;
    }

    public List<Flight> getFlights() {
        // Folds over the itineraries in order, appending each non-null flight list to one new
        // list. For example, itineraries with two and one flights give three flights, in the same
        // order.
        final List<Flight> flights =
            CollectionUtils2.foldList((itinerary, flightList) -> {
                ArrayList<Flight> itineraryFlights = itinerary.getFlights();
                if (itineraryFlights != null) {
                    flightList.addAll(itineraryFlights);
                }

                return flightList;
            }, new ArrayList<>(), getItineraries());
        return flights;
    }

    /**
     * Reads only the first itinerary. Each key is the airline code followed by the flight number,
     * for example "XX" and "123" give "XX123". The TreeSet drops duplicates and sorts by string
     * order, so "XX1000" comes before "XX200".
     */
    public List<String> getAllFlightNumbers() {
        if (getItineraries().isEmpty()) {
            return new ArrayList<>();
        }
        final Itinerary itinerary = getItineraries().get(0);
        final ArrayList<Flight> flights = itinerary.getFlights();
        final Set<String> flightNumbers = new TreeSet<>();
        for (Flight flight : flights) {
            flightNumbers.add((flight.getAirline().getCode() + flight.getFlightNo()));
        }

        return new ArrayList<>(flightNumbers);
    }

    /**
     * All three codes must match exactly, case-sensitively; the first match across itineraries in
     * order is returned.
     */
    public Flight findFlightByFlightNumberAndAirportCodes(String depCode, String arrCode, String flightNumber) {
        final List<Itinerary> itineraries = getTripsResponse().getPnrDTO().getItineraries();
        
        for (final Itinerary itinerary : itineraries) {
            final List<Flight> flights = itinerary.getFlights();
            for (final Flight flight : flights) {
                if (depCode.equals(flight.getOrigin().getCode()) && arrCode.equals(flight.getDestination().getCode()) &&
                        flightNumber.equals(flight.getFlightNo())) {
                    return flight;
                }
            }
        }
        return null;
    }

    public String extractDepartureAirportCode() {
        // Returns the origin code of the first itinerary, or null when there are no itineraries or
        // that itinerary has no origin.
        if (getTripsResponse().getPnrDTO().getItineraries() == null ||
            getTripsResponse().getPnrDTO().getItineraries().isEmpty() ||
            getTripsResponse().getPnrDTO().getItineraries().get(0).getOrigin() == null) {
            return null;
        }

        return getTripsResponse().getPnrDTO().getItineraries().get(0).getOrigin().getCode();
    }

    /**
     * Collects the last flight of each itinerary that ends at airportCode, ignoring case. A flight
     * is returned only when exactly one itinerary ends there and that flight arrives today, so two
     * itineraries ending at the same airport give null.
     */
    public Flight findFlightForCurrentArrival(final String airportCode) {
        final ArrayList<Itinerary> itineraries = getTripsResponse().getPnrDTO().getItineraries();
        final List<Flight> possibleFlightsArrivingToday = new ArrayList<Flight>();

        for (Itinerary itinerary : itineraries) {
            final Flight lastFlight = CollectionUtils2.lastOrNull(itinerary.getFlights());
            if (lastFlight != null && lastFlight.getDestination().getCode().equalsIgnoreCase(airportCode)) {
                possibleFlightsArrivingToday.add(lastFlight);
            }
        }

        if (possibleFlightsArrivingToday.size() == 1 &&
            flightArrivesToday(CollectionUtils2.firstOrNull(possibleFlightsArrivingToday))) {
            return CollectionUtils2.firstOrNull(possibleFlightsArrivingToday);
        }

        return null;
    }

    private boolean flightArrivesToday(Flight flight) {
        // When the environment's date-check bypass is on, every flight counts as arriving today.
        if (DeltaApplication.getEnvironmentsManager().isDateCheckBypassed()) {
            return true;
        }

        // For a multi-leg flight the arrival time comes from its last leg; otherwise the flight's
        // own scheduled arrival is used.
        final Flight lastFlight = flight.getLegs() == null || flight.getLegs().isEmpty() ?
            flight : CollectionUtils2.lastOrNull(flight.getLegs());

        Calendar arrivalCal =
            DateFormatter.parseCalendar(lastFlight.getScheduledArrivalDateTime(), "yyyy-MM-dd'T'HH:mm:ss");
        
        return DateUtil.isToday(arrivalCal);
    }

    /**
     * Asks each itinerary in order through Itinerary.getFlight and returns the first non-null
     * flight.
     */
    public Flight getFlightByOriginAndDestination(final String departureAirportCode,
                                                  final String arrivalAirportCode) {
        final ArrayList<Itinerary> itineraries = getItineraries();

        for (Itinerary itinerary : itineraries) {
            final Flight originDestinationFlight = itinerary.getFlight(departureAirportCode, arrivalAirportCode);
            if (originDestinationFlight != null) {
                return originDestinationFlight;
            }
        }

        return null; // The calling method should check for null before proceeding.
    }

    /**
     * Classifies by itinerary count: 0 gives NONE, 1 gives SINGLE_TRIP, 2 gives ROUND_TRIP when
     * the pair mirrors each other and MULTICITY_TRIP otherwise, and 3 or more give MULTICITY_TRIP.
     */
    @SuppressWarnings("unused") public TripType getTripType() {
        ArrayList<Itinerary> itineraries = getItineraries();
        int numItineraries = itineraries.size();

        switch (numItineraries) {
            case 1:
                return TripType.SINGLE_TRIP;
            case 2:
                if (isRoundTrip(itineraries.get(0), itineraries.get(1))) {
                    return TripType.ROUND_TRIP;
                }

                return TripType.MULTICITY_TRIP;
            default:
                if (numItineraries > 2) {
                    return TripType.MULTICITY_TRIP;
                }

                return TripType.NONE;
        }
    }

    /**
     * Mirrored endpoints, compared case-sensitively: AAA to BBB followed by BBB to AAA is a round
     * trip, while AAA to BBB followed by BBB to CCC is not.
     */
    private boolean isRoundTrip(Itinerary it1, Itinerary it2) {
        return (it1.getOrigin().getCode().equals(it2.getDestination().getCode()) && it1.getDestination().getCode()
            .equals(it2.getOrigin().getCode()));
    }

    public String getTripName() {
        // Stays "none" for TripType.NONE and for any type without a case below.
        String tripName = "none";
        TripType tripType = getTripType();
        switch (tripType) {
            case SINGLE_TRIP:
                tripName = "oneway";
                break;
            case ROUND_TRIP:
                tripName = "roundtrip";
                break;
            case MULTICITY_TRIP:
                tripName = "multicity";
                break;
        }
        return tripName;
    }

    public boolean isAllDataAvailableToLaunchSeatMap() {
        // True only when there is a passenger, an itinerary, and the first itinerary has a flight;
        // the && short-circuits, so .get() runs only after the first itinerary is known to be
        // present.
        return CollectionUtils2.firstOptional(getPassengers()).isPresent() &&
            CollectionUtils2.firstOptional(getItineraries()).isPresent() &&
            CollectionUtils2.firstOptional(
                CollectionUtils2.firstOptional(getItineraries()).get().getFlights()).isPresent();
    }

    /**
     * Uses the same Locale.US lower-case prefix rule as getPassengerByName, returning a boolean
     * instead of the passenger.
     */
    public boolean hasPassenger(String firstName, String lastName) {
        for (Passenger passenger : getPassengers()) {
            String firstNameLowerCase = passenger.getFirstName().toLowerCase(Locale.US);
            String lastNameLowerCase = passenger.getLastName().toLowerCase(Locale.US);

            if (firstNameLowerCase.startsWith(firstName.toLowerCase(Locale.US)) &&
                lastNameLowerCase.startsWith(lastName.toLowerCase(Locale.US))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches the id against each passenger's loyalty account ids ignoring case, skipping
     * passengers without accounts and accounts without ids.
     */
    public boolean hasPassengerByCustomerId(@Nullable final String customerId) {
        if (customerId == null) {
            return false;
        }

        return getPassengers().stream().anyMatch(passenger -> {
            if (passenger.getLoyaltyAccounts() != null) {
                return passenger.getLoyaltyAccounts().stream()
                    .anyMatch(loyaltyAcct -> loyaltyAcct.getId() != null &&
                        customerId.equalsIgnoreCase(loyaltyAcct.getId()));
            }

            return false;
        });
    }

    // Other Getters/Setters
    public boolean isProfile() {
        return this.isProfile;
    }

    /**
     * Auto-unboxing means a null argument throws NullPointerException.
     */
    public void setIsProfile(Boolean isProfile) {
        this.isProfile = isProfile;
    }

    /**
     * Works like getItineraryBySegmentId, except that an IROP itinerary is skipped when a
     * protected itinerary covers the same route, so such an itinerary is never returned.
     */
    public Itinerary itineraryWithSegmentId(final String segmentId) {
        final PnrDTO pnrDTO = getTripsResponse().getPnrDTO();
        final ArrayList<Itinerary> itineraries = pnrDTO.getItineraries();
        for (Itinerary itinerary : itineraries) {
            if (itinerary.isIropSegment() && hasProtectedCounterPart(itinerary)) {
                continue;
            }
            final ArrayList<Flight> flights = itinerary.getFlights();
            for (Flight flight : flights) {
                if (flight.getSegmentId() != null && flight.getSegmentId().equalsIgnoreCase(segmentId)) {
                    return itinerary;
                }
            }
        }
        return null;
    }

    /**
     * Scans every itinerary, including the one passed in, for one flagged protected with the same
     * origin and destination codes, compared ignoring case.
     */
    private boolean hasProtectedCounterPart(final Itinerary itinerary) {
        final ArrayList<Itinerary> itineraries = getItineraries();
        final String toAirportCode = itinerary.getDestinationCode();
        final String fromAirportCode = itinerary.getOriginCode();
        for (Itinerary itinerary1 : itineraries) {
            final String toAirportCode1 = itinerary1.getDestinationCode();
            final String fromAirportCode1 = itinerary1.getOriginCode();
            if (itinerary1.isIropSegmentTypeProtected() && toAirportCode1.equalsIgnoreCase(toAirportCode) &&
                fromAirportCode1.equalsIgnoreCase(fromAirportCode)) {
                return true;
            }
        }
        return false;
    }

    final void setModifyFlightsPayloads(List<ModifyFlightsPayload> payloads) {
        // A null list is ignored, keeping the empty list the constructor created.
        if (null != payloads) {
            modifyFlightsPayloads = payloads;
        }
    }

    public List<ModifyFlightsPayload> getModifyFlightsPayloads() {
        return modifyFlightsPayloads;
    }

    /**
     * Calls getMerchandise() for the null check and again for the loop; true as soon as any
     * product is a Hotel.
     */
    public boolean isHotelAdded() {
        if (getMerchandise() != null) {
            for(BaseProduct baseProduct : getMerchandise()) {
                if (baseProduct instanceof Hotel) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isHotelAdded, testing for Car.
     */
    public boolean isCarAdded() {
        if (getMerchandise() != null) {
            for(BaseProduct baseProduct : getMerchandise()) {
                if (baseProduct instanceof Car) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isHotelAdded, testing for TravelInsurance.
     */
    public boolean isTravelInsuranceAdded() {
        if (getMerchandise() != null) {
            for(BaseProduct baseProduct : getMerchandise()) {
                if (baseProduct instanceof TravelInsurance) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    public String getRefreshIntervalInMins() {
        return refreshIntervalInMins;
    }

    public void setRefreshIntervalInMins(@Nullable String refreshIntervalInMins) {
        this.refreshIntervalInMins = refreshIntervalInMins;
    }

    @Nullable
    public String getPullToRefreshIntervalInMins() {
        return pullToRefreshIntervalInMins;
    }

    public void setPullToRefreshIntervalInMins(@Nullable String pullToRefreshIntervalInMins) {
        this.pullToRefreshIntervalInMins = pullToRefreshIntervalInMins;
    }
}
