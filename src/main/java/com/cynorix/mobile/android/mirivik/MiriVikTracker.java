/*
 * Builds analytics events for the today screens and passes them to the TrackingContext base class.
 * Most methods fill a fresh map with the "today" channel and a link name, then send it with
 * doTrackAction for taps or doTrack for page views. The page-view and update-status methods
 * instead write into one static map, sharedParams, which nothing clears. Entries written by one
 * call therefore stay there for later calls from any instance. Two private helpers turn check-in
 * flags and an IropType into the text values that trackCheckInSuccess and trackHelpCenterTap put
 * in their events.
 */
package com.cynorix.mobile.android.mirivik;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The tracker general event tracking for the today mode domain.
 */
public class MiriVikTracker extends TrackingContext {

    /**
     * Static, so every MiriVikTracker instance writes into the same map. trackPage and the four
     * update methods reuse it, and no entry is ever removed, so a key set by one call is sent
     * again with each later call unless it is overwritten.
     */
    private static final HashMap<String, String> sharedParams = new HashMap<String, String>();

    public MiriVikTracker(Context context) {
        super(context);
    }

    /**
     * The flags are checked in order, so isMulti wins: isMulti=true with isSinglePax=true still
     * gives "Corporate". isAllParty matters only when both are false; for example,
     * isAllParty=false then gives "Multi-Pax Partial Party".
     */
    private String passengerType(boolean isMulti, boolean isSinglePax, boolean isAllParty) {
        String type;
        if (isMulti) {
            type = "Corporate";
        }
        else if (isSinglePax) {
            type = "Single Pax";
        }
        else {
            type = isAllParty ? "Multi-Pax All Party" : "Multi-Pax Partial Party";
        }
        return type;
    }

    /**
     * Protected and unprotected types alike map to the same text: cancelled types give "canceled",
     * delayed types give "delayed", and cleaned types give "rebooked". A null type, or any other
     * constant, skips the switch, which has no default, and yields an empty string.
     */
    private String iropStatus(IropType iropType) {
        String iropStatus = "";
        if (iropType == null) {
            return iropStatus;
        }
        switch (iropType) {
            case IROP_CANCELLED_UNPROTECTED:
            case IROP_CANCELLED_PROTECTED:
                iropStatus = "canceled";
                break;
            case IROP_DELAYED_UNPROTECTED:
            case IROP_DELAYED_PROTECTED:
                iropStatus = "delayed";
                break;
            case IROP_CANCELLED_CLEANED:
            case IROP_DELAYED_CLEANED:
                iropStatus = "rebooked";
                break;
        }
        return iropStatus;
    }

    /**
     * Most tap events here follow one pattern: a new map with the "today" channel, the link name
     * stored under KEY_LINK_NAME, and the same name passed as the action name to doTrackAction.
     */
    public void trackDepartureTimeTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Departure Time:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackBoardingNowTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Your Flight is Now Boarding:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /** A today-mode event named by the caller, with its one value. */
    public void trackMiriVikEvent(String name, String value) {
        // The caller's name is used twice, as the link name and as the key for value. So name "x"
        // with value "1" sends the channel, a link name of "x", and "x" mapped to "1".
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, name);
        trackValueMap.put(name, value);
        doTrackAction(name, trackValueMap);
    }

    /** The Today tab of the bottom bar was tapped. */
    public void trackMiriVikClick() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "home:today mode:tab click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackGoogleWalletTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Add to Google Wallet:link click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }


    /**
     * The IROP status is spliced into the link name. A cancelled type gives
     * "today:departure:canceled:open help center:cta tap", and null gives "today:departure::open
     * help center:cta tap". No channel is set for this event.
     */
    public void trackHelpCenterTap(IropType iropType) {
        StringBuilder stringBuilder = new StringBuilder()
                .append("today:departure:").append(iropStatus(iropType)).append(":open help center:cta tap");
        String linkName = stringBuilder.toString();
        Map<String, String> trackValueMap = new HashMap<>();
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Unlike the tile taps around it, this one is sent without the "today" channel; the map holds
     * only the link name.
     */
    public void trackInFlightMenuTap() {
        Map<String, String> trackValueMap = new HashMap<>();
        String linkName = "Today:Departure:In Flight Menu:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Book a Flight and Find My Trip are the two no-trips tiles, and both follow the common tap
     * pattern.
     */
    public void trackBookFlightTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:No Trips:Book a Flight:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackFindTripTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:No Trips:Find My Trip:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackSameDayChangeTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Same Day Change:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackSeatSelectionTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Seat Selection:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackPeltaNiaTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Delta Sky Club:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * The only tap event here that also sets a page name, "today", alongside the channel and link
     * name.
     */
    public void trackSyncOnDemandTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        setPageName("today", trackValueMap);
        String linkName = "Today:Departure:Delta Sync On Demand:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Forwards the caller's map unchanged: no channel or link name is added, so the caller must
     * supply every key the event needs.
     */
    public void trackCustomAction(String linkName, HashMap<String, String> trackValueMap) {
        doTrackAction(linkName, trackValueMap);
    }

    public void trackBagsTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Arrival:Track Bags:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackTransportationTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Arrival:Transportation Options:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackDepartureTripDetailsTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Trip Details:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackUpgradeStandbyTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Upgrade/Standby:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * A page view, sent with doTrack rather than as an action; the same string serves as both page
     * name and tracked name.
     */
    public void trackWhatToExpectPage() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setPageName("today:what to expect on board", trackValueMap);
        setChannel("today", trackValueMap);
        doTrack("today:what to expect on board", trackValueMap);
    }

    public void trackWhatToExpectTap() {
        String linkName = "Today Mode:What to Expect On Board:button tap";
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Same page-view pattern as trackWhatToExpectPage, for the where-is-my-plane page.
     */
    public void trackWhereIsPlanePage() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setPageName("today:where is my plane?", trackValueMap);
        setChannel("today", trackValueMap);
        doTrack("today:where is my plane?", trackValueMap);
    }

    public void trackWhereIsPlaneTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Where's My Plane:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Sends the page view through the shared map. When the wifi card is shown, it then sends a
     * separate action in a fresh map, so that link name never enters sharedParams.
     */
    public void trackPage(String pageName, Boolean showWifiCard) {
        setPageName(pageName, sharedParams);
        setChannel("today", sharedParams);
        doTrack(pageName, sharedParams);

        // showWifiCard is a Boolean that is unboxed here, so null throws NullPointerException,
        // after the page view has already been sent.
        if (showWifiCard) {
            String linkName = "today:boarding:wifi card:displayed";
            HashMap<String, String> trackValueMap = new HashMap<String, String>();
            setChannel("today", trackValueMap);
            trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
            doTrackAction(linkName, trackValueMap);
        }
    }

    /**
     * The map carries the channel plus the two widget values under "widget.entry" and
     * "widget.locationsize". Unlike the other actions, the link name is passed only to
     * doTrackAction and not stored in the map.
     */
    public void trackWidgetTap(String widgetEntry, String widgetLocationSize) {
        String linkName = "Today Widget Tap";
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        trackValueMap.put("widget.entry", widgetEntry);
        trackValueMap.put("widget.locationsize", widgetLocationSize);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Recorded as a page view named "Mobile GIDS Display", carrying the departure city and a
     * displayed flag of "1".
     */
    public void trackGidsDisplay(String departureCity) {
        String pageName = "Mobile GIDS Display";
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        trackValueMap.put("mobilegids.departurecity", departureCity);
        trackValueMap.put("mobilegids.displayed", "1");
        doTrack(pageName, trackValueMap);
    }

    /**
     * Reports a completed check-in as one action. It carries the bag and passenger counts, the
     * check-in and departure times, the time to departure, the text from passengerType, the
     * check-in type and the itinerary type.
     */
    public void trackCheckInSuccess(
            boolean isMulti,
            boolean isSinglePax,
            int paxCount,
            String departureDate,
            int baggageCount,
            String checkinType,
            boolean isAllParty,
            String pnr,
            boolean businessCheckIn
    ) {
        // Read once, so that checkin.datetime and checkin.timetodeparture are based on the same
        // instant.
        Calendar todayCalendar = Calendar.getInstance();
        // The departure string is first reshaped by toSpacedOffsetString and then parsed as an
        // offset date-time. The resulting Date feeds both the formatted departure time and the
        // hours-to-departure value.
        Date departureCalendar = DateFormatter.parseOffsetDateTime(DateFormatter.toSpacedOffsetString(departureDate));
        String linkName = "check-in success";
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        trackValueMap.put("checkin.complete", "1");
        trackValueMap.put("checkin.baggage", String.valueOf(baggageCount));
        trackValueMap.put("checkin.pax", String.valueOf(paxCount));
        // In standard Java date patterns, hh is the 12-hour hour and aa the AM/PM marker, so a
        // check-in at 14:05 is written with 02:05PM as its time part.
        trackValueMap.put("checkin.datetime",
                DateFormatter.formatDatePattern(todayCalendar.getTime(), "MM-dd-yyyy hh:mmaa")
        );
        trackValueMap.put("checkin.departuredatetime",
                DateFormatter.formatDatePattern(departureCalendar, "MM-dd-yyyy hh:mmaa")
        );
        trackValueMap.put("mirivik.pnr", pnr);
        // Hours from now until departure, which DateFormatter computes from the two millisecond
        // values.
        trackValueMap.put("checkin.timetodeparture",
                DateFormatter.formatHoursBetween(
                        todayCalendar.getTimeInMillis(), departureCalendar.getTime()));
        trackValueMap.put("checkin.message", passengerType(isMulti, isSinglePax, isAllParty));
        trackValueMap.put("check.checkintype", checkinType);
        // businessCheckIn alone picks the value: true sends "international", false sends
        // "domestic".
        trackValueMap.put("itinerary.type", businessCheckIn ? "international" : "domestic");
        doTrackAction(linkName, trackValueMap);
    }

    public void trackPnrLinkTap() {
        String linkName = "today:departure:PNR:link tap";
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * A page view on "today:arrival" with mirivik.earlyarrival set to "1". It uses its own map, so
     * the flag does not stick in sharedParams.
     */
    public void trackEarlyArrival() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        trackValueMap.put("mirivik.earlyarrival", "1");
        setPageName("today:arrival", trackValueMap);
        setChannel("today", trackValueMap);
        doTrack("today:arrival", trackValueMap);
    }

    /**
     * The four update methods differ only in the event name passed to setEvents. Each writes page
     * name, event and channel into sharedParams and sends it as a "today:departure" page view.
     * Anything setEvents stores therefore stays in the shared map for the next call that uses it,
     * such as trackPage.
     */
    public void trackDepartureUpdateProcessed() {
        setPageName("today:departure", sharedParams);
        setEvents("ebp.updateprocessed", sharedParams);
        setChannel("today", sharedParams);
        doTrack("today:departure", sharedParams);
    }

    public void trackDepartureUpdateReceived() {
        setPageName("today:departure", sharedParams);
        setEvents("ebp.updatereceived", sharedParams);
        setChannel("today", sharedParams);
        doTrack("today:departure", sharedParams);
    }

    public void trackPnrUpdateProcessed() {
        setPageName("today:departure", sharedParams);
        setEvents("pnr.updateprocessed", sharedParams);
        setChannel("today", sharedParams);
        doTrack("today:departure", sharedParams);
    }

    public void trackPnrUpdateReceived() {
        setPageName("today:departure", sharedParams);
        setEvents("pnr.updatereceived", sharedParams);
        setChannel("today", sharedParams);
        doTrack("today:departure", sharedParams);
    }

    /**
     * Sent with only the link name; no channel is set.
     */
    public void trackStickyPassExpand() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        String linkName = "sticky boarding pass:expand";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }


    /**
     * The international flag picks itinerary.type, "international" or "domestic", and checkin.now
     * is always "1". No channel is set.
     */
    public void trackCompleteCheckInTap(boolean international) {
        String linkName = "today mode:tap to complete check in:cta tap";
        Map<String, String> trackValueMap = new HashMap<>();
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        trackValueMap.put("itinerary.type", international ? "international" : "domestic");
        trackValueMap.put("checkin.now", "1");
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Link name only, with no channel.
     */
    public void trackCompleteCheckInDisplayed() {
        String linkName = "today mode:boarding pass:tap to complete check in:displayed";
        Map<String, String> trackValueMap = new HashMap<>();
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackAccessibleServicesTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Accessible Services:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackAircraftDetailsTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today Mode:Aircraft Details:button tap";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackExperienceTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Arrival:Tell Us About Your Experience:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Arrival-side share tap; trackDepartureShareTap sends the same text with Departure in place
     * of Arrival.
     */
    public void trackArrivalShareTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Arrival:Share Trip Information:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackArrivalGateTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Arrival:Arrival Gate:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackArrivalTripDetailsTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Arrival:Trip Details:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackBoardingTimeTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Boarding Time:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackCarRentalTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Arrival:Car Rental:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackCheckBagsTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Check Bags:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Pairs with the "wifi card:displayed" action that trackPage sends when the card is shown.
     */
    public void trackWifiConnectTap() {
        String linkName = "today:boarding:wifi card:connect now:cta tap";
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Connecting-gate and departure-gate taps share the common pattern and differ only in the tile
     * label.
     */
    public void trackConnectingGateTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Connecting Gate:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    public void trackDepartureGateTap() {
        HashMap<String, String> trackValueMap = new HashMap<>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Departure Gate:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }

    /**
     * Departure-side twin of trackArrivalShareTap; only the Departure segment of the link name
     * differs.
     */
    public void trackDepartureShareTap() {
        HashMap<String, String> trackValueMap = new HashMap<String, String>();
        setChannel("today", trackValueMap);
        String linkName = "Today:Departure:Share Trip Information:tile click";
        trackValueMap.put(TrackingContext.KEY_LINK_NAME, linkName);
        doTrackAction(linkName, trackValueMap);
    }
}
