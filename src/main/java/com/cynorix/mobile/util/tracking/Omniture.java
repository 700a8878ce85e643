package com.cynorix.mobile.util.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.mirivik.MiriVikOmniture;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;
import com.cynorix.mobile.android.upsell.OmnitureUpsellInfo;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The app's general analytics calls for the older screens (trips, check-in, special services,
 * recent searches, watch boarding pass): page views go through doTrack, taps through doTrackAction.
 */
public class Omniture extends TrackingContext {

    private static final String MY_TRIPS = "my_trips";
    private static final String CHECK_IN = "check_in";
    private static final String SPECIAL_SERVICES = "special_services";
    private static final String RECENT_SEARCHES = "recent_searches";
    private static final String WEAR = "wear";
    private static final String KEY_LINK_NAME = "customlink.linkname";

    public Omniture(Context context) {
        super(context);
    }

    private void trackPage(String channel, String pageName, Map<String, String> data) {
        setChannel(channel, data);
        setPageName(pageName, data);
        doTrack(pageName, data);
    }

    private void trackPage(String channel, String pageName) {
        trackPage(channel, pageName, new HashMap<>());
    }

    private void trackTap(String channel, String actionName, Map<String, String> data) {
        setChannel(channel, data);
        data.put(KEY_LINK_NAME, actionName);
        doTrackAction(actionName, data);
    }

    private void trackTap(String channel, String actionName) {
        trackTap(channel, actionName, new HashMap<>());
    }

    // Trips

    public void trackMyTripsFlightDetails(String daysToOrigin) {
        Map<String, String> data = new HashMap<>();
        data.put("mytrips.daystodeparture", daysToOrigin);
        trackPage(MY_TRIPS, "my trips:flight details", data);
    }

    public void trackCalculateEstimateBaggage() {
        trackTap(MY_TRIPS, "my trips:flight details:calculate baggage");
    }

    public void trackProtectionChoiceAccepted() {
        trackTap(MY_TRIPS, "my trips:irop:protection accepted");
    }

    public void trackSeatBuyBackSeatSelection() {
        trackTap(MY_TRIPS, "my trips:seat buy back:seat selection");
    }

    /** Brand ids of the flight's classes of service, joined with commas. */
    public void trackSeatPurchaseSeatPresented(List<String> brandIds) {
        Map<String, String> data = new HashMap<>();
        data.put("seatpurchase.brandids", String.join(",", brandIds));
        trackPage(MY_TRIPS, "my trips:seat purchase:seat presented", data);
    }

    public void trackTripRideShareLinkAction() {
        trackTap(MY_TRIPS, "my trips:trip overview:ride share");
    }

    /** The IROP trip detail page, with the type and scenario of the disruption and the buttons shown. */
    public void trackIropTripDetail(Itinerary itinerary, String[] buttons) {
        Map<String, String> data = new HashMap<>();
        IropType iropType = IropType.parse(itinerary.getIropType());
        if (iropType != null) {
            data.put("irop.type", iropType.getType());
            data.put("irop.scenario", iropType.getScenario());
        }
        data.put("irop.buttons", String.join(",", buttons));
        trackPage(MY_TRIPS, "my trips:irop trip detail", data);
    }

    public void trackIropCustomerInteraction(String choice, IropType iropType) {
        Map<String, String> data = new HashMap<>();
        data.put("irop.choice", choice);
        if (iropType != null) {
            data.put("irop.type", iropType.getType());
            data.put("irop.scenario", iropType.getScenario());
        }
        trackTap(MY_TRIPS, "my trips:irop:" + choice, data);
    }

    public void trackUpsellPromoClickOnMyTrips(OmnitureUpsellInfo upsellInfo) {
        trackTap(MY_TRIPS, upsellInfo.getLinkName(), new HashMap<>(upsellInfo.getContextData()));
    }

    public void trackMyTripsAddEditFrequetFlyerAccount() {
        trackPage(MY_TRIPS, "my trips:frequent flyer:add edit");
    }

    public void trackMyTripsRemoveFrequetFlyerAccount() {
        trackTap(MY_TRIPS, "my trips:frequent flyer:remove");
    }

    // Check-in

    /**
     * Check-in done: bags, passengers, origin, and the departure time as given (with the origin's
     * time zone id beside it when known).
     */
    public void trackCheckInComplete(int totalNumberOfBags, int numCheckedInPassengers, String originCode,
                                     String departureDateTime, TimeZone originTimeZone) {
        Map<String, String> data = new HashMap<>();
        data.put("checkin.bags", Integer.toString(totalNumberOfBags));
        data.put("checkin.passengers", Integer.toString(numCheckedInPassengers));
        data.put("checkin.origin", originCode);
        data.put("checkin.departuretime", departureDateTime);
        if (originTimeZone != null) {
            data.put("checkin.origintimezone", originTimeZone.getID());
        }
        setEvents("checkin.complete", data);
        trackPage(CHECK_IN, "check in:confirmation", data);
    }

    public void trackPayForBags() {
        trackTap(CHECK_IN, "check in:confirmation:pay for bags");
    }

    public void trackCheckInAdvisory() {
        trackPage(CHECK_IN, "check in:advisory");
    }

    public void trackCheckInSpecialItems() {
        trackPage(CHECK_IN, "check in:special items");
    }

    public void trackMilitaryBags() {
        trackPage(CHECK_IN, "check in:military bags");
    }

    public void trackInternationalCheckInReturnDate() {
        trackPage(CHECK_IN, "check in:international:return date");
    }

    public void trackBiometricConsentTsaLink() {
        trackTap(CHECK_IN, "check in:biometric consent:tsa link");
    }

    public void trackBiometricPrivacyPolicyLink() {
        trackTap(CHECK_IN, "check in:biometric consent:privacy policy link");
    }

    // Special services

    public void trackSpecialMealAddPage() {
        trackPage(SPECIAL_SERVICES, "special services:special meal:add");
    }

    public void trackWheelchairAddPage() {
        trackPage(SPECIAL_SERVICES, "special services:wheelchair:add");
    }

    public void trackInfantInArmsAddPage() {
        trackPage(SPECIAL_SERVICES, "special services:infant in arms:add");
    }

    public void trackSpecialServicesSaved(String requestedSSR) {
        Map<String, String> data = new HashMap<>();
        data.put("specialservices.requested", requestedSSR);
        trackTap(SPECIAL_SERVICES, "special services:saved", data);
    }

    public void trackSpecialServicesEdit() {
        trackTap(SPECIAL_SERVICES, "special services:edit");
    }

    public void trackSpecialServicesCancel() {
        trackTap(SPECIAL_SERVICES, "special services:cancel");
    }

    // Recent searches

    public void trackFlightStatusRecentSearches() {
        trackPage(RECENT_SEARCHES, "recent searches:flight status");
    }

    public void trackFlightSchedulesRecentSearches() {
        trackPage(RECENT_SEARCHES, "recent searches:flight schedules");
    }

    public void trackAirportsMapRecentSearches() {
        trackPage(RECENT_SEARCHES, "recent searches:airport maps");
    }

    // Others

    public void trackContactUs() {
        trackPage("contact_us", "contact us");
    }

    public void trackWearEBPPageView() {
        trackPage(WEAR, "wear:boarding pass");
    }

    public void trackNotificationForWearEbp() {
        trackTap(WEAR, "wear:boarding pass notification");
    }

    /** Today mode taps are MiriVikOmniture's. */
    public void trackMiriVikTap(String name) {
        new MiriVikOmniture(context).trackMiriVikTap(name);
    }

    public void trackTodayWidgetTap(String entry, String locationSize) {
        new MiriVikOmniture(context).trackTodayWidgetTap(entry, locationSize);
    }
}
