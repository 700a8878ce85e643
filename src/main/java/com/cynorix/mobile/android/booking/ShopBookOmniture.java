/*
 * Analytics tracker for booking screens. Each public method builds a fresh map of context data,
 * adds the entries its event needs and passes the map, with a page, action or link name, to an
 * inherited call: doTrack, doTrackAction or doLinkTrack. setPageName, setChannel and setEvents
 * receive the same map before the send call, so they must run before it.
 */
package com.cynorix.mobile.android.booking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;
import java.util.Map;

public class ShopBookOmniture extends TrackingContext {

    /**
     * Used as the channel for the fare specials page.
     */
    static final String BOOK_FLIGHT = "bookFlight";

    static final String FARE_CHANGE_CHANNEL_NAME = "booking";
    static final String FARE_CHANGE_PAGE_NAME = "bookFlight: fare change modal";
    static final String FARE_CHANGE_AMOUNT = "farechange.amount";
    static final String FARE_CHANGE_PRESENTED = "farechange.presented";
    static final String FARE_CHANGE_PRESENTED_VALUE = "1";

    /**
     * For both members and non-members, the event name and the link-name value are the same text
     * held in two constants.
     */
    static final String COBRAND_BANNER_MEMBER_INFO = "amex member takeoff15 shopping flight tile:info tooltip tap";
    static final String COBRAND_BANNER_MEMBER_INFO_KEY = "customlink.linkname";
    static final String COBRAND_BANNER_MEMBER_INFO_VALUE = "amex member takeoff15 shopping flight tile:info tooltip tap";
    static final String COBRAND_BANNER_NON_MEMBER_INFO = "amex non-member takeoff15 shopping flight tile:info tooltip tap";
    static final String COBRAND_BANNER_NON_MEMBER_INFO_VALUE = "amex non-member takeoff15 shopping flight tile:info tooltip tap";

    static final String BOOK_FLIGHT_FARE_SPECIALS = "bookFlight: fare specials";

    static final String JOIN_SKYMILES_CHANNEL = "sm enrollment";

    static final String BOOKING_CONFIRMATION_JOIN_SKYMILES = "Booking Confirmation Page Join Skymiles Tap";


    /**
     * The context-data key and the link name share the same text.
     */
    static final String KEY_VISUAL_MERCHANDISING = "visual.merchandising";
    static final String VISUAL_MERCHANDISING_LINK = "visual.merchandising";

    public ShopBookOmniture(Context context) {
        super(context);
    }

    /**
     * Passes the given config and tracker straight to the base class.
     */
    public ShopBookOmniture(Context context, TrackingConfig trackingConfig, OmnitureTracker omnitureTracker) {
        super(context, trackingConfig, omnitureTracker);
    }

    public void trackCobrandBannerInfoIconAction(boolean isMember) {
        // Example: when isMember is true, the member text is the action name and is also stored
        // under customlink.linkname; when it is false, the non-member text is used for both.
        String eventValue = isMember ? COBRAND_BANNER_MEMBER_INFO : COBRAND_BANNER_NON_MEMBER_INFO;
        String linkValue = isMember ? COBRAND_BANNER_MEMBER_INFO_VALUE : COBRAND_BANNER_NON_MEMBER_INFO_VALUE;

        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put(COBRAND_BANNER_MEMBER_INFO_KEY, linkValue);
        doTrackAction(eventValue, stringMap);
    }

    public void trackCreditCardScanStart(String cardType) {
        Map<String, String> stringMap = new HashMap<String, String>();
        // setEvents receives the map before scan.options is added, and both entries travel
        // together to doLinkTrack.
        setEvents("scan.start", stringMap);
        stringMap.put("scan.options", String.format("credit card scan: %s", cardType));
        // Example: a cardType of X gives the option text "credit card scan: X" and the link name
        // "X: payment info".
        doLinkTrack("o", String.format("%s: payment info", cardType), stringMap);
    }

    public void trackFareChangeModal(String fareChange) {
        Map<String, String> stringMap = new HashMap<String, String>();
        // The fare change amount is sent as given, with no formatting, and the presented flag is
        // always the string 1.
        stringMap.put(FARE_CHANGE_AMOUNT, fareChange);
        stringMap.put(FARE_CHANGE_PRESENTED, FARE_CHANGE_PRESENTED_VALUE);

        setPageName(FARE_CHANGE_PAGE_NAME, stringMap);
        setChannel(FARE_CHANGE_CHANNEL_NAME, stringMap);
        doTrack(FARE_CHANGE_PAGE_NAME, stringMap);
    }

    public void trackFareSpecials() {
        Map<String, String> stringMap = new HashMap<String, String>();
        // The page name is also passed as the tracked name, under the bookFlight channel.
        setChannel(BOOK_FLIGHT, stringMap);
        setPageName(BOOK_FLIGHT_FARE_SPECIALS, stringMap);
        doTrack(BOOK_FLIGHT_FARE_SPECIALS, stringMap);
    }

    public void trackJoinSkyMilesLink() {
        Map<String, String> contextData = new HashMap<String, String>();
        // The channel entry goes into the same map that carries the action to doTrackAction.
        setChannel(JOIN_SKYMILES_CHANNEL, contextData);
        doTrackAction(BOOKING_CONFIRMATION_JOIN_SKYMILES, contextData);
    }

    public void trackViewFareComparison() {
        Map<String, String> contextData = new HashMap<String, String>();
        // A fixed label is stored under the visual merchandising key, and the link name uses the
        // same text as that key.
        contextData.put(KEY_VISUAL_MERCHANDISING, "View Fare Comparison");
        doLinkTrack("o", VISUAL_MERCHANDISING_LINK, contextData);
    }

}
