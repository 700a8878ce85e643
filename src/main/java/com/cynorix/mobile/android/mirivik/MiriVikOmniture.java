/*
 * Sends analytics hits for the "today" screens. Each one builds a string map of context data and
 * hands it, with a page or action name, to the BaseTracker methods inherited here. Page views go
 * through setPageName, setChannel and sometimes setEvents, then doTrack; taps go through
 * doTrackAction, mostly without a page name. Most methods build a fresh map per call. The four PNR
 * and EBP notification methods share the static emptyData map, and trackMiriVikPassenger writes
 * into the map its caller passes. Flight status and IROP codes become "Flight Cancellation" or
 * "Flight Delay" in the irop.messages entry.
 */
package com.cynorix.mobile.android.mirivik;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.BaseTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MiriVikOmniture extends BaseTracker {
    static final String KEY_IROP_MESSAGES = "irop.messages";
    public static final String FLIGHT_CANCELLATION = "Flight Cancellation";
    public static final String CONNECTING = "connecting";
    public static final String PASSENGER = "passenger";
    public static final String DEPARTURE = "departure";
    public static final String CHECKED_IN = "checked in";
    public static final String NOT_CHECKED_IN = "not checked in";
    public static final String MOBILE_GIDS_DEPARTURE_CITY = "mobilegids.departurecity";
    public static final String MOBILE_GIDS_DISPLAYED = "mobilegids.displayed";
    public static final String MOBILE_GIDS_DISPLAY_KEY = "Mobile GIDS Display";
    static final String BOARDING_PASS_VIEW_EVENT = "boardingpass.view";
    private static final String IROP_CANCELED_PROTECTED = "CXLD_PROTECT";
    private static final String IROP_CANCELED_UNPROTECTED = "CXLD";
    private static final String FLIGHT_STATUS_CANCELED = "Cancelled";
    private static final String FLIGHT_STATUS_DELAYED = "Delayed";
    private static final String UMNR_TRIP = "UMNR trips";
    private static final String EBP_UPDATE_PROCESSED_NOTIFICATION_EVENT = "ebp.updateprocessed";
    private static final String EBP_UPDATE_RECEIVED_NOTIFICATION_EVENT = "ebp.updatereceived";
    private static final String PNR_UPDATE_PROCESSED_NOTIFICATION_EVENT = "pnr.updateprocessed";
    private static final String PNR_UPDATE_RECEIVED_NOTIFICATION_EVENT = "pnr.updatereceived";
    static final String UPGRADE_BANNER = "upgrade banner";
    static final String KEY_UPGRADE_OFFERPRESENTED = "upgrade.offerpresented";
    static final String UPGRADE_BANNER_LOCATION = "today";
    public static final String UPGRADE_BANNER_GENERIC = "generic";
    static final String UPGRADE_BANNER_CURRENCY_MONEY = "money";
    static final String FLIGHT_DELAY = "Flight Delay";
    public static final String TODAY_CHANNEL = "today";
    public static final String TODAY_UPCOMING_TRIPS_PAGE_NAME = "today:upcoming trips";
    public static final String TODAY_NO_TRIPS_PAGE_NAME = "today:no trips";
    public static final String TODAY_TRIP_LIST_PAGE_NAME = "today:tripList";
    public static final String TODAY_CONNECTING_TAB_PAGE_NAME = "today:connecting";
    public static final String TODAY_DEPARTURE_TAB_PAGE_NAME = "today:departure";
    public static final String TODAY_ARRIVAL_TAB_PAGE_NAME = "today:arrival";
    public static final String TODAY_MODE_WIDGET_TAP = "Today Widget Tap";
    public static final String TODAY_MODE_WIDGET_ENTRY = "widget.entry";
    public static final String TODAY_MODE_WIDGET_LOCATION_SIZE = "widget.locationsize";
    public static final String TODAY_MODE_JOIN_SKYMILES_TAP = "Arrival Page Join Skymiles Tap";
    public static final String TODAY_MODE_CITY_CODE_TAP = "Today Mode City Code Tap";
    public static final String TODAY_MODE_GATE_NUMBER_TAP = "Today Mode Gate Number Tap";
    public static final String TODAY_MODE_BAGGAGE_CLAIM_LOCATION_TAP = "Today Mode Baggage Claim Location Tap";
    public static final String TODAY_PASSENGER_SWIPE = "passenger.swipe";
    public static final String TODAY_MODE_BOARDING_STATUS_TAP = "Boarding Status Tap";

    /**
     * One map instance is shared by all four notification methods and by every instance of this
     * class, so any entry a base-class setter stores in it stays visible to later calls.
     */
    private static final HashMap<String, String> emptyData = new HashMap<>();

    public MiriVikOmniture(Context context, AppAnalytics appAnalytics, TrackerUtils trackerUtils) {
        super(context, appAnalytics, trackerUtils);
    }

    public MiriVikOmniture(Context context) {
        super(context);
    }

    /**
     * Reports a received PNR update as an event on the departure tab page in the today channel;
     * the next three methods follow the same steps with their own event names.
     */
    public void trackPnrUpdateReceivedEvent() {
        String today = TODAY_DEPARTURE_TAB_PAGE_NAME;
        setPageName(today, emptyData);
        setEvents(PNR_UPDATE_RECEIVED_NOTIFICATION_EVENT, emptyData);
        setChannel(TODAY_CHANNEL, emptyData);
        doTrack(today, emptyData);
    }

    public void trackPnrUpdateProcessedEvent() {
        String today = TODAY_DEPARTURE_TAB_PAGE_NAME;
        setPageName(today, emptyData);
        setEvents(PNR_UPDATE_PROCESSED_NOTIFICATION_EVENT, emptyData);
        setChannel(TODAY_CHANNEL, emptyData);
        doTrack(today, emptyData);
    }

    public void trackEbpUpdateReceivedEvent() {
        String today = TODAY_DEPARTURE_TAB_PAGE_NAME;
        setPageName(today, emptyData);
        setEvents(EBP_UPDATE_RECEIVED_NOTIFICATION_EVENT, emptyData);
        setChannel(TODAY_CHANNEL, emptyData);
        doTrack(today, emptyData);
    }

    public void trackEbpUpdateProcessedEvent() {
        String today = TODAY_DEPARTURE_TAB_PAGE_NAME;
        setPageName(today, emptyData);
        setEvents(EBP_UPDATE_PROCESSED_NOTIFICATION_EVENT, emptyData);
        setChannel(TODAY_CHANNEL, emptyData);
        doTrack(today, emptyData);
    }

    public void trackTodayPageWithFlightStatus(String todayPageName, String flightStatus) {
        HashMap<String, String> cData = new HashMap<>();
        setPageName(todayPageName, cData);
        setChannel(TODAY_CHANNEL, cData);
        // A null or empty flightStatus skips the IROP lookup, so the hit then carries only page
        // name and channel.
        if (!StringUtils.isNullOrEmpty(flightStatus)) {
            cData = setFlightStatus(flightStatus, cData);
        }
        doTrack(todayPageName, cData);
    }

    /**
     * Matches the status case-insensitively: "delayed" stores "Flight Delay" under irop.messages,
     * "Cancelled" stores "Flight Cancellation", and any other value leaves the map untouched; it
     * returns the same map it was given.
     */
    private HashMap<String, String> setFlightStatus(String flightStatus, HashMap<String, String> cData) {
        boolean isCancelled = FLIGHT_STATUS_CANCELED.equalsIgnoreCase(flightStatus);
        boolean isDelayed = FLIGHT_STATUS_DELAYED.equalsIgnoreCase(flightStatus);
        if (isCancelled) {
            cData.put(KEY_IROP_MESSAGES, FLIGHT_CANCELLATION);
        } else if (isDelayed) {
            cData.put(KEY_IROP_MESSAGES, FLIGHT_DELAY);
        }
        return cData;
    }

    public void trackTodayPage(String todayPageName) {
        // Uses a new map rather than the shared static one.
        HashMap<String, String> cData = new HashMap<>();
        setPageName(todayPageName, cData);
        setChannel(TODAY_CHANNEL, cData);
        doTrack(todayPageName, cData);
    }

    public void trackTodayPageWithUpsellBanner(String todayPageName, String upsellType) {
        String money = UPGRADE_BANNER_CURRENCY_MONEY;
        HashMap<String, String> cData = new HashMap<>();
        // The offer value joins four parts with colons, so an upsellType of "generic" yields
        // "today:generic:upgrade banner:money"; the banner currency is always "money" here.
        cData.put(KEY_UPGRADE_OFFERPRESENTED, String.format("%s:%s:%s:%s", UPGRADE_BANNER_LOCATION, upsellType, UPGRADE_BANNER, money));
        setPageName(todayPageName, cData);
        setChannel(TODAY_CHANNEL, cData);
        doTrack(todayPageName, cData);
    }

    public void trackUMNRTrip() {
        // Reuses the plain page-view path with "UMNR trips" as the page name.
        trackTodayPage(UMNR_TRIP);
    }

    public void trackMiriVikTap(String name) {
        // Sends a tap with no context data at all, passing null instead of a map.
        doTrackAction(name, null);
    }

    public void trackTodayTripListPage() {
        HashMap<String, String> cData = new HashMap<>();
        setPageName(TODAY_TRIP_LIST_PAGE_NAME, cData);
        setChannel(TODAY_CHANNEL, cData);
        doTrack(TODAY_TRIP_LIST_PAGE_NAME, cData);
    }

    public void trackBoardingStatusTap() {
        HashMap<String, String> cData = new HashMap<>();
        setChannel(TODAY_CHANNEL, cData);
        // Boarding status tap sets no page name, and the link name entry repeats the action name.
        cData.put("customlink.linkname", TODAY_MODE_BOARDING_STATUS_TAP);
        doTrackAction(TODAY_MODE_BOARDING_STATUS_TAP, cData);
    }

    /**
     * originAirportCode is stored as given and the displayed flag is always "1"; the hit goes out
     * as a page view named "Mobile GIDS Display".
     */
    public void trackBoardingStatusDepartureCity(String originAirportCode) {
        HashMap<String, String> cData = new HashMap<>();
        setChannel(TODAY_CHANNEL, cData);
        cData.put(MOBILE_GIDS_DEPARTURE_CITY, originAirportCode);
        cData.put(MOBILE_GIDS_DISPLAYED, "1");
        doTrack(MOBILE_GIDS_DISPLAY_KEY, cData);
    }

    /**
     * Writes page name, channel, the boarding pass view event when checkedIn is true, and any IROP
     * message straight into the caller's cData, so the map must be mutable and keeps these entries
     * after the call. An iropType of "cxld_protect" adds "Flight Cancellation", any other present
     * value adds "Flight Delay", and an absent one adds nothing.
     */
    public void trackMiriVikPassenger(String pageName, String actionName, Optional<String> iropType, Map<String, String> cData, boolean checkedIn) {
        setPageName(pageName, cData);
        setChannel(TODAY_CHANNEL, cData);
        if (checkedIn) {
            setEvents(BOARDING_PASS_VIEW_EVENT, cData);
        }
        // getIropValue has no side effects, so calling it twice gives the same result both times.
        if (getIropValue(iropType).isPresent()) {
            cData.put(KEY_IROP_MESSAGES, getIropValue(iropType).get());
        }
        doTrackAction(actionName, cData);
    }

    /**
     * entry and locationSize are stored unchanged beside the channel, and the hit is sent as the
     * "Today Widget Tap" action.
     */
    public void trackTodayWidgetTap(String entry, String locationSize) {
        HashMap<String, String> cData = new HashMap<>();
        setChannel(TODAY_CHANNEL, cData);
        cData.put(TODAY_MODE_WIDGET_ENTRY, entry);
        cData.put(TODAY_MODE_WIDGET_LOCATION_SIZE, locationSize);
        doTrackAction(TODAY_MODE_WIDGET_TAP, cData);
    }

    // Any IROP type other than a cancellation is reported as a delay.
    private Optional<String> getIropValue(Optional<String> iropType) {
        // Absent input stays absent, so callers add no IROP entry.
        if (!iropType.isPresent()) {
            return Optional.absent();
        }
        // Both cancellation codes compare case-insensitively, so "cxld" and "CXLD" count the same.
        boolean isFlightCanceledUnprotected = IROP_CANCELED_UNPROTECTED.equalsIgnoreCase(iropType.get());
        boolean isFlightCanceledProtected = IROP_CANCELED_PROTECTED.equalsIgnoreCase(iropType.get());
        return (isFlightCanceledUnprotected || isFlightCanceledProtected) ? Optional.of(FLIGHT_CANCELLATION) : Optional.of(FLIGHT_DELAY);
    }
}
