/*
 * Collects the booking, segment, leg and passenger values a seat map flow needs. Instances are
 * built only through static factories, each of which records a channel code. Most factories go
 * through create, which deserializes the PNR string to get the record locator and first leg id.
 * getTripsSeatMapFlowConfiguration instead reads a cached PNR and fills in first-leg flight
 * details without passenger ids. Optional upsell settings are chained on afterwards through
 * private fluent setters, and the seat positions and brand ids are handed out as JSON written by a
 * shared Jackson mapper.
 */
package com.cynorix.mobile.android.seatmap;

import android.content.Context;

import androidx.annotation.NonNull;

import app.trips.cache.TripsStore;


import com.cynorix.mobile.android.mirivik.models.CheckInParams;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.managecart.SeatInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class SeatMapFlowConfiguration {

    /**
     * Used when the PNR cannot be deserialized, when no itinerary matches the segment, or when the
     * first flight's leg id is null.
     */
    private static final String DEFAULT_LEG_ID = "01";

    private String cacheKeySuffix;
    private String recordLocator;
    private String pnr;
    private String segmentId;
    private String firstLegId;
    private String firstNIN;
    private String lastNIN;
    private String firstName;
    private String lastName;
    private String channelName;
    /**
     * Left null on the trips-cache path; getPersistentSeatPosition then returns the JSON literal
     * null.
     */
    private List<PersistentSeatPosition> persistentSeatPosition;
    /**
     * Starts as an empty list, so getBrandIds returns [] unless the first fromUpsell overload
     * replaces it.
     */
    private List<String> brandIds = new ArrayList<>();
    private boolean offersRequired;
    private String firstLegOriginAirportCode;
    private String firstLegDestinationAirportCode;
    private String firstLegScheduledDepartureDate;
    private String firstLegOperatingFlightNum;
    private String upsellPaymentMode;
    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * Deserializes pnr once. If the result is null, the leg id falls back to DEFAULT_LEG_ID and
     * recordLocator stays null; otherwise both come from the response. The first-leg airport, date
     * and flight number fields stay null on this path.
     */
    private static SeatMapFlowConfiguration create(String pnr, String segmentId, String channelName, List<PersistentSeatPosition> persistentSeatPosition,
                                                   String firstNIN, String lastNIN, String firstName, String lastName, String upsellPaymentMode) {

        SeatMapFlowConfiguration seatMapFlowConfiguration = new SeatMapFlowConfiguration();
        GetPNRResponse getPNRResponse = PNRSerializer.deSerializePNR(pnr);
        String legId = getPNRResponse != null ? getFirstLegId(getPNRResponse, segmentId) : DEFAULT_LEG_ID;
        seatMapFlowConfiguration.recordLocator = getPNRResponse != null ? getPNRResponse.getRecordLocator() : null;
        seatMapFlowConfiguration.pnr = pnr;
        seatMapFlowConfiguration.segmentId = segmentId;
        seatMapFlowConfiguration.firstLegId = legId;
        seatMapFlowConfiguration.firstNIN = firstNIN;
        seatMapFlowConfiguration.lastNIN = lastNIN;
        seatMapFlowConfiguration.firstName = firstName;
        seatMapFlowConfiguration.lastName = lastName;
        seatMapFlowConfiguration.channelName = channelName;
        seatMapFlowConfiguration.persistentSeatPosition = persistentSeatPosition;
        seatMapFlowConfiguration.upsellPaymentMode = upsellPaymentMode;
        return seatMapFlowConfiguration;
    }

    /**
     * When the segment's flight is found, this copies its airport codes, scheduled departure and
     * operating flight number, and sets firstLegId only in the fallback branch. A missing flight,
     * including a null PNR, gives DEFAULT_LEG_ID and empty strings. pnr, segmentId, the NINs and
     * the payment mode are not set here, so getUpsellPaymentMode returns money.
     */
    private static SeatMapFlowConfiguration createSeatMapFlowConfigurationForTripsSeatMap(GetPNRResponse getPNRResponse,
                                                                                          String segmentId, String channelName,
                                                                                          String firstName, String lastName) {

        SeatMapFlowConfiguration seatMapFlowConfiguration = new SeatMapFlowConfiguration();
        Flight flight = getPNRResponse != null ? getPNRResponse.getFlightBySegmentId(segmentId) : null;
        seatMapFlowConfiguration.recordLocator = getPNRResponse != null ? getPNRResponse.getRecordLocator() : null;
        if (flight != null) {
            seatMapFlowConfiguration.firstLegDestinationAirportCode = flight.getDestCode();
            seatMapFlowConfiguration.firstLegOriginAirportCode = flight.getOriginCode();
            seatMapFlowConfiguration.firstLegScheduledDepartureDate = flight.getScheduledDepartureDateTime();
            seatMapFlowConfiguration.firstLegOperatingFlightNum = flight.getFlightNumberConsideringOtherAirlinesFlight();
        } else {
            seatMapFlowConfiguration.firstLegId = DEFAULT_LEG_ID;
            seatMapFlowConfiguration.firstLegDestinationAirportCode = "";
            seatMapFlowConfiguration.firstLegOriginAirportCode = "";
            seatMapFlowConfiguration.firstLegScheduledDepartureDate = "";
            seatMapFlowConfiguration.firstLegOperatingFlightNum = "";
        }
        seatMapFlowConfiguration.firstName = firstName;
        seatMapFlowConfiguration.lastName = lastName;
        seatMapFlowConfiguration.channelName = channelName;

        return seatMapFlowConfiguration;
    }

    /**
     * Tags the FEED code and takes segment and passenger values from the check-in params; it keeps
     * no persistent seats.
     */
    public static SeatMapFlowConfiguration fromFeed(String pnr, CheckInParams checkInParams, String upsellPaymentMode) {
        SeatMapChannel channel = SeatMapChannel.FEED;
        return create(pnr, checkInParams.getSegmentId(), channel.getCode(), Collections.<PersistentSeatPosition>emptyList(),
                checkInParams.getFirstNin(), checkInParams.getLastNin(), checkInParams.getFirstName(), checkInParams.getLastName(), upsellPaymentMode);
    }

    /**
     * The only factory apart from the second fromUpsell overload that keeps the caller's seat
     * positions.
     */
    public static SeatMapFlowConfiguration fromMyTrips(String pnr, String segmentId, Passenger passenger,
                                                       List<PersistentSeatPosition> persistentSeatPositions, String upsellPaymentMode) {
        SeatMapChannel channel = SeatMapChannel.MY_TRIPS;
        return create(pnr, segmentId, channel.getCode(), persistentSeatPositions,
                passenger.getFirstNIN(), passenger.getLastNIN(), passenger.getFirstName(), passenger.getLastName(), upsellPaymentMode);
    }

    /**
     * Reads the PNR string from the trips store by confirmation number instead of taking it as an
     * argument. It records the MY_TRIPS code.
     */
    public static SeatMapFlowConfiguration fromNewMiriVik(Context context, CheckInParams checkInParams, String upsellPaymentMode) {
        TripsStore tripsStore = TripsStore.create(context);
        SeatMapChannel channel = SeatMapChannel.MY_TRIPS;
        return create(tripsStore.getStoredValue(checkInParams.getConfirmationNumber()),
            checkInParams.getSegmentId(), channel.getCode(), Collections.<PersistentSeatPosition>emptyList(), checkInParams.getFirstNin(), checkInParams.getLastNin(), checkInParams.getFirstName(), checkInParams.getLastName(), upsellPaymentMode);
    }

    public static SeatMapFlowConfiguration fromOCI(String pnr, String segmentId, Passenger passenger, String upsellPaymentMode) {
        SeatMapChannel channel = SeatMapChannel.ONLINE_CHECKIN;
        return create(pnr, segmentId, channel.getCode(), Collections.<PersistentSeatPosition>emptyList(),
                passenger.getFirstNIN(), passenger.getLastNIN(), passenger.getFirstName(), passenger.getLastName(), upsellPaymentMode);
    }

    /**
     * The passenger names come from the map entries passengerFirstName and passengerLastName; a
     * missing entry gives a null name.
     */
    public static SeatMapFlowConfiguration fromPurchaseConfirmation(String pnr, String firstSegmentId, String firstNIN, String lastNIN,
                                                                    Map<String, String> pnrSegmentIdMap, SeatMapChannel channel, String upsellPaymentMode) {
        return create(pnr, firstSegmentId, channel.getCode(), Collections.<PersistentSeatPosition>emptyList(),
                firstNIN, lastNIN, pnrSegmentIdMap.get("passengerFirstName"), pnrSegmentIdMap.get("passengerLastName"), upsellPaymentMode);
    }

    /**
     * Records the TODAY code and reads NINs and names from the mirivik Passenger model rather than
     * the itineraries one.
     */
    public static SeatMapFlowConfiguration fromMiriVik(String pnr, String firstSegmentId, com.cynorix.mobile.android.mirivik.models.Passenger miriVikPassenger, String upsellPaymentMode) {
        SeatMapChannel channel = SeatMapChannel.TODAY;
        return create(pnr, firstSegmentId, channel.getCode(), Collections.<PersistentSeatPosition>emptyList(),
            miriVikPassenger.getFirstNIN(), miriVikPassenger.getLastNIN(), miriVikPassenger.getFirstName(), miriVikPassenger.getLastName(), upsellPaymentMode);
    }

    /**
     * Records the TRIP_MANAGER code.
     */
    public static SeatMapFlowConfiguration fromTripSupport(@NonNull String pnr, @NonNull String segmentId, @NonNull Passenger passenger, @NonNull String upsellPaymentMode) {
        SeatMapChannel channel = SeatMapChannel.TRIP_MANAGER;
        return create(pnr, segmentId, channel.getCode(), Collections.<PersistentSeatPosition>emptyList(),
            passenger.getFirstNIN(), passenger.getLastNIN(), passenger.getFirstName(), passenger.getLastName(), upsellPaymentMode);
    }

    /**
     * Reads the PNR and segment id from the map entries pnr and firstSegmentId. It then chains the
     * cache key suffix, the offers flag and the brand ids onto the result of create.
     */
    public static SeatMapFlowConfiguration fromUpsell(Map<String, String> pnrSegmentIdMap, Passenger passenger,
                                                      SeatMapChannel channel, String cacheKeySuffix, boolean offersRequired,
                                                      List<String> brandIds, String upsellPaymentMode) {
        return create(pnrSegmentIdMap.get("pnr"), pnrSegmentIdMap.get("firstSegmentId"), channel.getCode(),
                Collections.<PersistentSeatPosition>emptyList(), passenger.getFirstNIN(), passenger.getLastNIN(),
                passenger.getFirstName(), passenger.getLastName(), upsellPaymentMode)
                .setCacheKeySuffix(cacheKeySuffix)
                .setOffersRequired(offersRequired).setBrandIds(brandIds);
    }

    /**
     * Keeps the caller's seat positions but sets no cache suffix or brand ids, so getBrandIds
     * returns [] and getCacheKeySuffix returns null.
     */
    public static SeatMapFlowConfiguration fromUpsell(Map<String, String> pnrSegmentIdMap, Passenger passenger,
                                                      SeatMapChannel channel,
                                                      List<PersistentSeatPosition> persistentSeatPositions,
                                                      boolean offersRequired, String upsellPaymentMode) {
        return create(pnrSegmentIdMap.get("pnr"), pnrSegmentIdMap.get("firstSegmentId"), channel.getCode(),
                persistentSeatPositions, passenger.getFirstNIN(), passenger.getLastNIN(),
                passenger.getFirstName(), passenger.getLastName(), upsellPaymentMode)
                .setOffersRequired(offersRequired);
    }

    /**
     * Takes the leg id of the first flight in the segment's itinerary. For example, a first flight
     * with leg id 02 gives 02, while a missing itinerary or a null leg id gives 01.
     */
    private static String getFirstLegId(GetPNRResponse getPNRResponse, String segmentId) {
        Itinerary itinerary = getPNRResponse.getItineraryBySegmentId(segmentId);

        return (itinerary != null) && (itinerary.getFlights().get(0).getLegId() != null)
                ? itinerary.getFlights().get(0).getLegId()
                : DEFAULT_LEG_ID;
    }

    /**
     * Looks up a cached PNR response by the pnr key. The key itself is not stored, so getPnr
     * returns null for this configuration.
     */
    public static SeatMapFlowConfiguration getTripsSeatMapFlowConfiguration(Context context, String pnr, String segmentId,
                                                                            String firstName, String lastName) {
        TripsStore tripsStore = TripsStore.create(context);
        GetPNRResponse getPNRResponse = tripsStore.getCachedPnr(pnr);
        return createSeatMapFlowConfigurationForTripsSeatMap(getPNRResponse,
                segmentId, SeatMapChannel.MY_TRIPS.getCode(), firstName, lastName);
    }

    /**
     * Same as the other fromMyTrips overload, but with an empty seat position list.
     */
    public static SeatMapFlowConfiguration fromMyTrips(String pnr, String segmentId, Passenger passenger, String upsellPaymentMode) {
        SeatMapChannel channel = SeatMapChannel.MY_TRIPS;
        return create(pnr, segmentId, channel.getCode(), Collections.<PersistentSeatPosition>emptyList(),
                passenger.getFirstNIN(), passenger.getLastNIN(), passenger.getFirstName(), passenger.getLastName(), upsellPaymentMode);
    }

    /**
     * This setter and the two below are private and return this, so only the fromUpsell factories
     * can chain them onto a configuration built by create.
     */
    private SeatMapFlowConfiguration setBrandIds(List<String> brandIds) {
        this.brandIds = brandIds;
        return this;
    }

    private SeatMapFlowConfiguration setCacheKeySuffix(String cacheKeySuffix) {
        this.cacheKeySuffix = cacheKeySuffix;
        return this;
    }

    private SeatMapFlowConfiguration setOffersRequired(boolean offsersRequired) {
        this.offersRequired = offsersRequired;
        return this;
    }

    /**
     * Writes the list as a JSON array string, for example ["a","b"]; Jackson IOExceptions pass
     * through to the caller.
     */
    public String getBrandIds() throws IOException {
        return OBJECT_MAPPER.writeValueAsString(brandIds);
    }

    /**
     * @return the cacheKeySuffix
     */
    public String getCacheKeySuffix() {
        return cacheKeySuffix;
    }

    /**
     * @return the channelName
     */
    public String getChannelName() {
        return channelName;
    }

    public String getFirstLegDestinationAirportCode() {
        return firstLegDestinationAirportCode;
    }

    public String getFirstLegOperatingFlightNum() {
        return firstLegOperatingFlightNum;
    }

    public String getFirstLegOriginAirportCode() {
        return firstLegOriginAirportCode;
    }

    public String getFirstLegScheduledDepartureDate() {
        return firstLegScheduledDepartureDate;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns an empty string for every configuration.
     */
    public String getFlowName() {
        return "";
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Null for trips-cache configurations whose flight was found.
     */
    public String getLegId() {
        return firstLegId;
    }

    /**
     * Jackson writes each PersistentSeatPosition as an object with its five public fields, for
     * example [{"segmentId":"1","legId":"01",...}].
     */
    public String getPersistentSeatPosition() throws IOException {
        return OBJECT_MAPPER.writeValueAsString(persistentSeatPosition);
    }

    public String getPnr() {
        return pnr;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getSegmentId() {
        return segmentId;
    }

    /**
     * The comparison ignores case, so MILES gives miles, while null or any other value gives
     * money.
     */
    public String getUpsellPaymentMode() {
        if ("miles".equalsIgnoreCase(upsellPaymentMode)) {
            return "miles";
        } else {
            return "money";
        }
    }

    public boolean offersRequired() {
        return offersRequired;
    }

    /**
     * Immutable seat assignment with public final fields, serialized as-is by
     * getPersistentSeatPosition.
     */
    public static class PersistentSeatPosition {
        final public String segmentId;
        final public String legId;
        final public String firstNIN;
        final public String lastNIN;
        final public String seatNumber;

        public PersistentSeatPosition(String segmentId, String legId, String firstNIN, String lastNIN, String seatNumber) {
            this.segmentId = segmentId;
            this.legId = legId;
            this.firstNIN = firstNIN;
            this.lastNIN = lastNIN;
            this.seatNumber = seatNumber;
        }

        /**
         * Copies the values from SeatInfo; its segment number becomes segmentId.
         */
        public PersistentSeatPosition(SeatInfo seatInfo) {
            this(seatInfo.getSegmentNumber(), seatInfo.getLegId(), seatInfo.getFirstNIN(), seatInfo.getLastNIN(), seatInfo.getSeatNumber());
        }
    }

}
