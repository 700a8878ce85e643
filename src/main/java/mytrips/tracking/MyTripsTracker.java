/*
 * Builds analytics key/value maps for the trips screens and hands them to the tracking calls
 * inherited from TrackingContext. Most public methods create a fresh HashMap and fill it with
 * string keys from the constants below, such as page name, channel, link name, events and
 * flow-specific values. They then end in a call to doTrack, doTrackAction or doLinkTrack, and no
 * map is kept between calls. Page views mostly pair setPageName and a channel with doTrack, taps
 * put a link name and call doTrackAction, and exit links go through doLinkTrack. Private helpers
 * hold the shapes shared by several methods, and mapIropStatus, paxStatusLabel and
 * departureTimeBucket turn domain values into label text.
 */
package mytrips.tracking;

import android.content.Context;

import androidx.annotation.Nullable;

import app.upgrade.UpgradeTrackingData;

import app.analytics.CurrencyParams;

import entrypoint.EntryPointAccessor;

import com.cynorix.mobile.android.triprequirement.viewmodel.CheckInAvailableState;
import com.cynorix.mobile.android.triprequirement.viewmodel.CheckInCompletedState;
import com.cynorix.mobile.android.triprequirement.viewmodel.CheckInOpenState;
import com.cynorix.mobile.android.triprequirement.viewmodel.CheckInAllPassengersToCompleteState;
import com.cynorix.mobile.android.triprequirement.viewmodel.NoBannerState;
import com.cynorix.mobile.android.triprequirement.viewmodel.LoadingState;
import com.cynorix.mobile.android.triprequirement.viewmodel.NoActionState;
import com.cynorix.mobile.android.triprequirement.viewmodel.NoRequirementsState;
import com.cynorix.mobile.android.triprequirement.viewmodel.PassportBannerState;
import com.cynorix.mobile.android.triprequirement.viewmodel.PassportNeededState;
import com.cynorix.mobile.android.triprequirement.viewmodel.RandomKeyState;
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerState;

import seatupgrade.SeatUpgradeFlags;

import tripdetails.TripDetailsTrackingData;

import app.tracking2.MyTripsTrackingBuilder;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.upsell.UpsellFareCodes;
import com.cynorix.mobile.android.upsell.UpsellOffers;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.cynorix.mobile.trips.domain.ItineraryInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Extends TrackingContext, from which it takes the context field, doTrack, doTrackAction,
 * doLinkTrack and the set* helpers; its own fields are only static string constants, so an
 * instance carries no state of its own.
 */
public class MyTripsTracker extends TrackingContext {
    /**
     * Key for the link name; most tap methods put their label here and pass the same label to
     * doTrackAction as the action name.
     */
    private static final String LINK_NAME = "customlink.linkname";
    /**
     * Flag key set to "1" by the check-in taps: trackCheckInNow, trackCheckInAgainTap,
     * trackPassengersReadyCheckIn and trackCheckInListTap.
     */
    private static final String CHECKIN_NOW = "checkin.now";
    /**
     * Page-name constants: each is passed to setPageName and reused as the doTrack name by the
     * method that tracks that page.
     */
    private static final String PAGE_TRIP_DETAILS = "my_trips:trip details";
    private static final String PAGE_WHEELCHAIR = "my_trips: svc req add whlchair";
    private static final String PAGE_SVC_REQ_SELECT = "my_trips: svc req select";
    private static final String PAGE_SVC_REQ_INFANT_IN_ARMS = "my_trips: svc req add infant_in_arms";
    private static final String PAGE_SVC_REQ_EDIT = "my_trips: svc req edit svcs";
    private static final String PAGE_SVC_REQ_MODAL_CANCEL = "my_trips: modal svc req cancel";
    private static final String PAGE_SVC_REQ_SPECIAL_MEAL = "my_trips: svc req add special meal";
    private static final String PAGE_ADD_AIR_LOYALTY_PROGRAM = "my_trips: air loyalty prg add_edit";
    private static final String PAGE_REMOVE_AIR_LOYALTY_PROGRAM = "my_trips: air loyalty prg remove";
    /**
     * Two channel spellings are in use: this one goes through setMyTripsChannel and direct
     * setChannel calls, while CHANNEL_MYTRIPS goes through putCurrencyCode and trackUpsellOffers;
     * keep each method on the spelling it sends now.
     */
    private static final String EVAR_MYTRIPS_CHANNEL = "my_trips";
    private static final String CHANNEL_MYTRIPS = "my trips";
    /**
     * Data keys put straight into the eVars map by name.
     */
    private static final String BOOKING_CURRENCY_CODE = "booking.currencycode";
    private static final String BOOKING_SPECIAL_SERVICE_REQUESTS = "booking.specialservicerequests";
    private static final String TICKET_TYPE = "ticket.type";
    /**
     * Exit link names, stored under EXITLINK_LINKNAME and passed to doLinkTrack as the link name.
     */
    private static final String MY_TRIPS_DLVTRAVELDOCUMENTEXITLINK = "dlv:travel document";
    private static final String MY_TRIPS_DLVMODIFYEXITLINK = "dlv:modify your trip";
    private static final String MY_TRIPS_DLVFLIGHTEXITLINK = "dlv:flight";
    private static final String EXITLINK_LINKNAME = "exitlink.linkname";
    /**
     * Trips list and find screens; some methods pair one of these as the page name with a
     * different one as the doTrack name.
     */
    private static final String PAGE_MY_TRIPS = "my_trips";
    private static final String PAGE_FIND_TRIPS = "my_trips:find";
    private static final String PAGE_TRIPS_LIST = "my_trips:list";
    private static final String PAGE_TRIPS_LIST_VIEW = "my_trips:trip list";
    private static final String PAGE_TRIP_OVERVIEW = "my_trips:trip overview";
    /**
     * Channel used by trackFindTripsPage instead of the trips channel.
     */
    private static final String CHANNEL_HOME = "home";
    /**
     * Seat key page name and the channel shared by every seat page and seat purchase method.
     */
    private static final String PAGE_SEATMAP = "my_trips:seatkey";
    private static final String PAGE_SEATMAP_CHANNEL = "seatkey";
    /**
     * Find-alternate-flights and standby labels used as link and action names; the *_EVENT keys
     * are set to "1" next to their label.
     */
    private static final String MY_TRIPS_FAF_ALTERNATE_FLIGHTS_SELECTED = "find alternate flights: alternate flight selected";
    private static final String MY_TRIPS_FAF_ALTERNATE_FLIGHTS_SELECTED_EVENT = "faf.alternateflightselected";
    private static final String MY_TRIPS_ALTERNATE_DETAIL_BACK_CTA = "alternate flight detail:back:cta tap";
    private static final String MY_TRIPS_ALTERNATE_DETAIL_FIND_ALTERNATIVE_FLIGHT_CTA = "alternate flight detail:find alternative flight:cta tap";
    private static final String MY_TRIPS_STANDBY_MODAL_CANCEL_CTA = "find alternate flights:before your select standby modal:cancel:cta tap";
    private static final String MY_TRIPS_STANDBY_MODAL_OK_CTA = "find alternate flights:before your select standby modal:ok:cta tap";
    private static final String MY_TRIPS_STANDBY_FLIGHT_SELECTED = "find alternate flights: standby flight selected";
    private static final String MY_TRIPS_STANDBY_FLIGHT_SELECTED_EVENT = "faf.standbyflightselected";
    private static final String MY_TRIPS_STANDBY_ACCEPT_REQUEST_CTA = "standby flight detail:accept this request:cta tap";
    private static final String MY_TRIPS_STANDBY_BACK_CTA = "standby flight detail:back:cta tap";
    private static final String MY_TRIPS_STANDBY_FIND_ALTERNATIVE_FLIGHT_CTA = "standby flight detail:find alternative flight:cta tap";
    private static final String MY_TRIPS_UPGRADE_STANDBY_SEGMENT = "my_trips:Upgrade Standby Segment";
    private static final String MY_TRIPS_UPGRADE_STANDBY_LIST_PAGE = "my_trips:Upgrade Standby List";
    private static final String MY_TRIPS_STANDBY_MODAL_PRESENTED = "find alternate flights:before your select standby modal:presented";
    private static final String MY_TRIPS_FIND_ALTERNATE_FLIGHTS_CLOSE_CTA = "find alternate flights:close:cta tap";
    private static final String MY_TRIPS_FIND_ALTERNATE_FLIGHTS_SEARCH_TOGGLE_CTA = "find alternate flights:search:toggle tap";
    private static final String MY_TRIPS_SEARCH_FOR_ALTERNATES_SEARCH_CTA = "search for alternates:search:cta tap";
    private static final String MY_TRIPS_SEARCH_FOR_ALTERNATES_CANCEL_CTA = "search for alternates:cancel:cta tap";
    private static final String MY_TRIPS_SEARCH_FOR_ALTERNATES_SUGGESTED_TOGGLE_CTA = "search for alternates:suggested:toggle tap";
    private static final String MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_ACCEPT_FLIGHT_CTA = "alternate flight detail:accept this flight:cta tap";
    private static final String MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_UPDATED_OK_CTA = "alternate flight detail page:flight updated modal:ok:cta tap";
    private static final String MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_UPDATED_PRESENTED = "alternate flight detail page:flight updated modal:presented";
    private static final String MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_SEEKING_SEAT_BUY_BACK = "seat buy back clicked";
    private static final String MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_PURCHASE_SEAT_PRESENTED = "purchaseseat.presented";
    private static final String MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_PRESENTED = "alternate flight detail page:confirm your selection modal:presented";
    private static final String MY_TRIPS_NEW_FLIGHT_SELECTION_EVENT = "faf.newflightselectionsuccess";
    private static final String MY_TRIPS_STANDBY_FLIGHT_SELECTION_EVENT = "faf.standbyflightselectionsuccess";
    private static final String MY_TRIPS_NEW_FLIGHT_SELECTION_SUCCESS = "New Flight Selection Success";
    private static final String MY_TRIPS_STANDBY_FLIGHT_SELECTION_SUCCESS = "Standby Flight Selection Success";
    private static final String MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_CONFIRM_CTA = "alternate flight detail page:confirm your selection modal:confirm:cta tap";
    private static final String MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_CANCEL_CTA = "alternate flight detail page:confirm your selection modal:cancel:cta tap";
    /**
     * Positional templates: %1$s takes the trip status and %2$s the destination or link text.
     */
    private static final String MY_TRIPS_ADD_TO_TRIP_CTA = "%1$s:add to your trip:%2$s:cta tap";
    private static final String MY_TRIPS_LINK_TAP = "%1$s:%2$s:link tap";
    private static final String MY_TRIPS_CABIN_UPGRADE_PURCHASE_CONFIRMATION = "my_trips:cabin upgrade purchase confirmation";
    private static final String MY_TRIPS_ASL_UPGRADE_LINK = "ASL Upgrade/Standby List";
    private static final String MY_TRIPS_DETAILS_UPGRADE_LINK = "My Trips Page Join Skymiles Tap";
    private static final String MY_TRIPS_UPGRADE_NO_LONGER_AVAILABLE_ERROR = "upgrade.nolongeravail";
    private static final String MY_TRIPS_FARE_CHANGE_ERROR = "upgrade.farechange";
    private static final String MY_TRIPS_FARE_CHANGE_PAGE = "mytrips: fare change";
    private static final String MY_TRIPS_FARE_UPGRADE_SUMMARY_CTA = "mytrips: upgrade summary";
    private static final String MY_TRIPS_FARE_UPGRADE_FAREDETAILS = "upgrade.faredetails";
    private static final String MY_TRIPS_FARE_UPGRADE_OFFER_TYPE = "upgrade.offertype";
    private static final String MY_TRIPS_FARE_UPGRADE_NOT_AVAILABLE = "mytrips: upgrade not available";
    private static final String MY_TRIPS_FARE_PURCHASE_CONFIRMATION_POP_UP = "mytrips: confirm payment pop-up";
    private static final String MY_TRIPS_PURCHASE_SUMMARY = "mytrips: purchase summary";
    private static final String MY_TRIPS_IRROP_CONFIRMATION_SCREEN = "irop_confirmation";
    private static final String MY_TRIPS_FLIGHT_SEARCH_IROP_ERROR = "irop:flight-search";
    /**
     * Event names passed to setEvents or put as keys; the three upgrade success events are sent
     * together as one comma-separated events value.
     */
    private static final String EVENT_UPSELL_CHECKOUT  = "scCheckout";
    private static final String EVENT_UPGRADE_PAYMENT  = "upsell.confirmationpopup";
    private static final String EVENT_UPGRADE_SUCCESSFUL_PNR = "booking.upgradepnr";
    private static final String EVENT_UPGRADE_SUCCESSFUL_REVENUE = "booking.upgraderevenue";
    private static final String EVENT_UPGRADE_SUCCESSFUL_PAX = "booking.upgradepassengers";
    private static final String EVENT_UPGRADE_FIRST_CLASS = "firstupgrade.request";
    private static final String EVENT_UPGRADE_COMFORT_PLUS = "comfortupgrade.request";
    private static final String EVENT_UPGRADE_CHECKBOX_OPTION = "upgrade.checkboxoption";
    private static final String EVENT_UPGRADE_NOT_USED = "not.use";
    private static final String EVENT_IROP_PROTECTED_SUGGESTIONS_VIEWS = "irop.protectedsuggestionsviewed";
    private static final String EVENT_IROP_UNSUGGESTED_VIEWS = "irop.unsuggestedviews";
    private static final String EVENT_IROP_PROTECTED_PNR_ACCEPTED = "irop.protectedpnraccepted";
    private static final String ACTION_TRIP_REQUIREMENTS_DISPLAYED = "Trip Requirements Components/Preparedness Displayed";
    private static final String ACTION_IROP_EVENT = "";
    /**
     * IROP value keys, filled from IropType, caller text and departureTimeBucket.
     */
    private static final String IROP_TYPE_CLICKED = "irop.typeclicked";
    private static final String IROP_TYPE_PRESENTED = "irop.typepresented";
    private static final String IROP_TYPE_CONFIRMED = "irop.typeconfirmed";
    private static final String IROP_SCENARIO = "irop.scenario";
    private static final String IROP_DEPARTURE_TIME = "irop.departuretime";
    /**
     * Words returned by mapIropStatus for cleaned, delayed and cancellation codes.
     */
    private static final String IROP_REBOOKED = "rebooked";
    private static final String IROP_DELAYED = "delayed";
    private static final String IROP_NOTIFIED = "canceled";
    /**
     * Template used by trackDlvExitLink to prefix the caller's link name.
     */
    private static final String DLVLINKNAMEFORMAT = "dlv:%s";
    /**
     * Action name shared by both seat upgrade request confirm methods, and the page name in
     * trackUpgradeRequestConfirm.
     */
    private static final String SEATUPGRADE_REQUEST_CONFIRM = "My Trips Seat Upgrade Request Confirm";
    /**
     * Result count keys written by trackFindAlternateResults as decimal text.
     */
    private static final String MY_TRIPS_FIND_ALTERNATE_FLIGHTS_NUMBER_OF_ALTERNATE_RESULTS = "faf.numberofresults";
    private static final String MY_TRIPS_FIND_ALTERNATE_FLIGHTS_NUMBER_OF_STANDBY_RESULTS = "faf.numberofstandbyresults";

    /**
     * Trip details CTA labels, each sent as both link name and action name.
     */
    private static final String MY_TRIPS_STANDBY_UPGRADE_TAP = "my trips:trip details:upgrade standby:cta tap";
    private static final String MY_TRIPS_CALCULATE_BAG_ESTIMATE_TAP = "TripDetails \u2013 Calculate Baggage Estimate Tap";
    private static final String MY_TRIPS_ADD_BAGS_TAP = "my trips:trip details:add bags:cta tap";
    private static final String MY_TRIPS_UPGRADE_REQUEST_TAP = "my trips:trip details:upgrade request:cta tap";
    private static final String MY_TRIPS_SELECT_SEATS_TAP = "my trips:trip details:select seats:cta tap";
    private static final String MY_TRIPS_SERVICE_TAP = "my trips:trip details:services:cta tap";
    private static final String MY_TRIPS_CHANGE_OR_ADD_TAP = "my trips:trip details:change or add flight:cta tap";
    private static final String MY_TRIPS_OPTIONS_MENU_TAP = "my trips:trip details:options menu:button tap";
    private static final String MY_TRIPS_CANCEL_TAP = "my trips:trip details:cancel:cta tap";

    /**
     * Template whose %s is the word produced by mapIropStatus.
     */
    private static final String MY_TRIPS_LIST_HELP_CENTER_TAP = "my trips:list:%s:open help center:cta tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_ADD_FORM_NOW_TAP = "Trip details:complete your form:add now:cta tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_VIEW_ALL_REQUIREMENTS_TAP = "Trip details:complete your form:view all trip requirements:link tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_EDIT_REQUIREMENTS_TAP = "Trip details:all trip requirements complete:edit trip requirements:link tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_COMPLETE_REQUIREMENTS_TAP = "Trip details:documents required:complete trip requirements:cta tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_SCAN_PASSPORT_TAP = "trip details:scan your passport:scan passport:cta tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_VIEW_ALL_REQUIREMENTS_SCAN_TAP = "trip details:scan your passport:view all trip requirements:link tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_FORM_NOT_VERIFIED_TAP = "trip details:action required:form not verified:trip requirements:cta tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_PASSPORT_EXPIRED_TAP = "trip details:action required:passport expired:trip requirements:cta tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_CHECK_IN_AGAIN_TAP = "trip details:check-in again:cta tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_CHECK_IN_LOCKED_TAP = "trip details:check-in locked:documents required to check in online:complete and check in:cta tap";
    private static final String MY_TRIPS_TRIP_REQUIREMENTS_PURCHASE_SEAT_ASSIGNMENT = "my trips:list:purchase seat assignment";
    private static final String MY_TRIPS_LIST_EXPAND_DRAWER = "%1$s:%2$s:expand drawer";
    private static final String MY_TRIPS_LIST_VIEW_BOARDING_PASS_TAP = "my trips:list:view boarding pass:cta tap";
    private static final String MY_TRIPS_LIST_CHECK_IN_TAP = "my trips:list:check in:cta tap";
    private static final String MY_TRIPS_LIST_FIND_MY_TRIP_TAP = "my trips:list:find my trip:cta tap";
    /**
     * Templates whose %d is filled with a passenger count.
     */
    private static final String MY_TRIPS_LIST_PASSENGERS_CHECKED_IN_TAP = "trip details:%d passenger(s) checked in:documents required to check in online:complete and check in:cta tap";
    private static final String MY_TRIPS_LIST_PASSENGERS_READY_CHECK_IN_TAP = "trip details:%d passenger(s) ready to check in:documents required to check in online:complete and check in:cta tap";
    private static final String MY_TRIPS_LIST_CHECK_IN_NOW_1_TAP = "trip details:boarding pass available:check in now:cta tap";
    private static final String MY_TRIPS_LIST_CHECK_IN_NOW_N_TAP = "trip details:all boarding passes available:check in now %d:cta tap";
    private static final String MY_TRIPS_OVERVIEW_ASL_STATUS_TAP = "My Trips Overview:Standby status link tap";
    private static final String PASSENGER_CHECK_IN_STATUS = "pax.checkedinstatus";
    private static final String APP_SECTION_MY_TRIPS = "my trips";
    /**
     * Key filled by trackFindingMethod with the entry point label.
     */
    private static final String TRIPS_FINDING_METHOD = "trips.findingmethod";
    private static final String ANALITICS_LYFT_BANNER_PRESENTED = "lyftbanner.presented";

    /**
     * Trip requirement keys set by trackTripRequirementsDisplayed; all but preparedness carry the
     * value "1".
     */
    private static final String TRIPREQUIREMENTS_COMPONENTDISPLAY = "triprequirements.componentdisplayed";
    private static final String TRIPREQUIREMENTS_PREPAREDNESS = "triprequirements.preparedness";
    private static final String PASSPORTNEEDED_COMPONENDISPLAY = "passportverification.actiondisplayed";
    private static final String FORMNEEDED_COMPONENDISPLAY = "governmentformverification.actiondisplayed";

    /**
     * Trip details and purchase eVar keys; several are also written by
     * trackCabinUpgradePurchaseConfirmation.
     */
    private static final String TRIPDETAILS_SEARCH_ORIGIN = "search.origin";
    private static final String TRIPDETAILS_SEARCH_DESTINATION = "search.destination";
    private static final String TRIPDETAILS_SEARCH_PAX = "search.pax";
    private static final String TRIPDETAILS_SEARCH_TRIP_DURATION = "search.tripduration";
    private static final String TRIPDETAILS_SEARCH_ORIGIN_DESTINATION = "search.origindestination";
    /**
     * Duration value written for a zero-day trip in trackTripDetails.
     */
    private static final String TRIPDETAILS_SAME_DAY_TRIP = "same day";
    private static final String TRIPDETAILS_BUSINESS_ITINERARY = "business.itinerary";
    private static final String TRIPDETAILS_BUSINESS_ITINERARY_TRACKING = "business itinerary";
    private static final String TRIPDETAILS_PNR = "mytrips.pnr";
    private static final String TRIPDETAILS_TICKET_NUMBER = "mytrips.ticketnumber";
    private static final String TRIPDETAILS_HOURS_TO_DEPARTURE = "mytrips.hourstodeparture";
    private static final String TRIPDETAILS_OPERATING_CARRIER = "operating.carrier";
    private static final String TRIPDETAILS_DEPART_DATE = "search.departuredate";
    private static final String TRIPDETAILS_DEPARTURE_AIRPORT = "search.originairport";
    private static final String TRIPDETAILS_DESTINATION_AIRPORT = "search.destinationairport";
    private static final String TRIPDETAILS_FLIGHT_TYPE = "search.flighttype";
    private static final String TRIPDETAILS_SKYMILES_NUMBER = "skymiles.number";
    private static final String TRIPDETAILS_SKYMILES_BALANCE = "skymiles.balance";
    private static final String TRIPDETAILS_SKYMILES_MEDALLION = "skymiles.medallionstatus";
    private static final String TRIPDETAILS_TYPE_EVENT = "nextgen.tripdetailsflag";
    private static final String TRIPDETAILS_DAYS_UNTIL_DEP = "search.daystodeparture";
    private static final String TRIPDETAILS_BRANDED_FARE_PURCHASED = "brandedfare.purchased";

    /**
     * Passes the context to TrackingContext; no other setup happens here.
     */
    public MyTripsTracker(Context appContext) {
        super(appContext);
    }

    /**
     * Collects trip-level eVars and sends them with doTrack under PAGE_TRIP_DETAILS; unlike
     * trackTripDetailsPage it calls neither setPageName nor setChannel. Optional pieces are added
     * only when their source exists: hours to departure need a departure date, the carrier needs
     * the first flight's airline name, SkyMiles fields need a loyalty account, and branded fares
     * need a non-null list. hasBusinessSegment and isInternationalItinerary are unboxed, so
     * callers must pass non-null values.
     */
    public void trackTripDetails(ItineraryInfo itinerary,
                                       int numberOfDays,
                                       Boolean hasBusinessSegment,
                                       LoyaltyAccount loyaltyAccount,
                                       String passengerCount,
                                       String pnr, String ticketType, Date searchDate,
                                       @Nullable List<String> brandedFaresPurchased, Boolean isInternationalItinerary) {
        // The PNR goes in first; every later put uses a different key, so nothing below replaces
        // it.
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(TRIPDETAILS_PNR, pnr);

        String departureAirport = itinerary.getOriginCode();
        String arrivalAirport = itinerary.getDestinationCode();
        eVars.put(TRIPDETAILS_SEARCH_ORIGIN, departureAirport);
        eVars.put(TRIPDETAILS_SEARCH_DESTINATION, arrivalAirport);
        // Combined route key, e.g. origin "AAA" and destination "BBB" give "AAA-BBB".
        eVars.put(TRIPDETAILS_SEARCH_ORIGIN_DESTINATION,departureAirport + "-" + arrivalAirport);
        eVars.put(TRIPDETAILS_SEARCH_PAX, passengerCount);

        // Zero days is reported as the label "same day" instead of "0"; any other count, e.g. 5,
        // is sent as its decimal text "5".
        if (numberOfDays == 0) {
            eVars.put(TRIPDETAILS_SEARCH_TRIP_DURATION, TRIPDETAILS_SAME_DAY_TRIP);
        } else {
            eVars.put(TRIPDETAILS_SEARCH_TRIP_DURATION, Integer.toString(numberOfDays));
        }

        Date departDate = itinerary.getDepartureDate();
        if (departDate != null) {
            // Hours are counted from searchDate to the itinerary's departure by
            // DateUtil.hoursBetween and sent as an integer string; with no departure date the key
            // is left out.
            eVars.put(TRIPDETAILS_HOURS_TO_DEPARTURE, Integer.toString(DateUtil.hoursBetween(searchDate, departDate)));
        }

        // The business key is only written when true; when false the key is simply absent.
        if (hasBusinessSegment) {
            eVars.put(TRIPDETAILS_BUSINESS_ITINERARY, TRIPDETAILS_BUSINESS_ITINERARY_TRACKING);
        }
        // Only the first flight's airline is read; each link of the chain is null-checked, so a
        // null flight list, first flight, airline or name leaves the carrier key out.
        if (itinerary.getFlights() != null && itinerary.getFlights().get(0) != null &&
                itinerary.getFlights().get(0).getAirline() != null &&
                itinerary.getFlights().get(0).getAirline().getName() != null) {
            eVars.put(TRIPDETAILS_OPERATING_CARRIER, itinerary.getFlights().get(0).getAirline().getName());

        }

        // Number and medallion status come from the same account; the balance key is not written
        // here but by trackCheckinSelectBags.
        if (loyaltyAccount != null) {
            eVars.put(TRIPDETAILS_SKYMILES_NUMBER, loyaltyAccount.getSkymilesNumber());
            eVars.put(TRIPDETAILS_SKYMILES_MEDALLION, loyaltyAccount.getMembershipStatusDesc());
        }
        eVars.put(TRIPDETAILS_TYPE_EVENT, "NGMT");
        // The ticket type is put as passed, with no check.
        eVars.put(TICKET_TYPE, ticketType);
        // Purchased branded fares are pipe-joined, e.g. ["A", "B"] gives "A|B"; a null list leaves
        // the key out.
        if (brandedFaresPurchased != null) {
            eVars.put(TRIPDETAILS_BRANDED_FARE_PURCHASED, String.join("|", brandedFaresPurchased));
        }
        // itinerary.type takes one of two literals; trackCheckInListTap writes the same key with
        // the same two values.
        if (isInternationalItinerary) {
            eVars.put("itinerary.type", "international");
        } else {
            eVars.put("itinerary.type", "domestic");
        }
        doTrack(PAGE_TRIP_DETAILS, eVars);
    }

    /**
     * Page-view variant fed by a prepared TripDetailsTrackingData: each value is put exactly as
     * the data object returns it, with no null checks or formatting here, after the page name and
     * "my_trips" channel are set.
     */
    public void trackTripDetailsPage(TripDetailsTrackingData tripDetails) {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_TRIP_DETAILS, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        eVars.put(TRIPDETAILS_PNR, tripDetails.getPnr());
        eVars.put(TRIPDETAILS_TICKET_NUMBER, tripDetails.getTicketNumber());
        eVars.put(TRIPDETAILS_FLIGHT_TYPE, tripDetails.getFlightType());
        eVars.put(TRIPDETAILS_DEPARTURE_AIRPORT, tripDetails.getOriginAirport());
        eVars.put(TRIPDETAILS_DESTINATION_AIRPORT, tripDetails.getDestinationAirport());
        eVars.put(TRIPDETAILS_SEARCH_ORIGIN_DESTINATION, tripDetails.getOriginDestination());
        eVars.put(TICKET_TYPE, tripDetails.getTicketType());
        eVars.put(TRIPDETAILS_DEPART_DATE, tripDetails.getDepartureDate());
        eVars.put(TRIPDETAILS_SEARCH_PAX, tripDetails.getPassengerCount());
        eVars.put(TRIPDETAILS_DAYS_UNTIL_DEP, tripDetails.getDaysToDeparture());
        doTrack(PAGE_TRIP_DETAILS, eVars);
    }

    /**
     * Sends a check-in tap with checkin.now set to "1"; the label depends on the count. Exactly
     * one passenger uses the single boarding pass label, while any other count, including 0, fills
     * %d in the plural template, e.g. 3 gives "trip details:all boarding passes available:check in
     * now 3:cta tap".
     */
    public void trackCheckInNow(int passengers) {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(CHECKIN_NOW, "1");

        if (passengers == 1) {
            eVars.put(LINK_NAME, MY_TRIPS_LIST_CHECK_IN_NOW_1_TAP);
            doTrackAction(MY_TRIPS_LIST_CHECK_IN_NOW_1_TAP, eVars);
        } else {
            // The template is formatted twice with the same argument, so the link name and the
            // action name come out identical.
            eVars.put(LINK_NAME, String.format(MY_TRIPS_LIST_CHECK_IN_NOW_N_TAP, passengers));
            String checkinString = String.format(MY_TRIPS_LIST_CHECK_IN_NOW_N_TAP, passengers);
            doTrackAction(checkinString, eVars);
        }
    }

    /**
     * The trip requirement taps below share one shape: the constant label is stored as the link
     * name and also passed as the action name to doTrackAction.
     */
    public void trackAddFormNowTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_ADD_FORM_NOW_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_ADD_FORM_NOW_TAP, eVars);
    }

    public void trackViewAllRequirementsTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_VIEW_ALL_REQUIREMENTS_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_VIEW_ALL_REQUIREMENTS_TAP, eVars);
    }

    public void trackEditRequirementsTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_EDIT_REQUIREMENTS_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_EDIT_REQUIREMENTS_TAP, eVars);
    }

    public void trackCompleteRequirementsTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_COMPLETE_REQUIREMENTS_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_COMPLETE_REQUIREMENTS_TAP, eVars);
    }

    public void trackScanPassportTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_SCAN_PASSPORT_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_SCAN_PASSPORT_TAP, eVars);
    }

    public void trackViewAllRequirementsScan() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_VIEW_ALL_REQUIREMENTS_SCAN_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_VIEW_ALL_REQUIREMENTS_SCAN_TAP, eVars);
    }

    public void trackFormNotVerifiedTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_FORM_NOT_VERIFIED_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_FORM_NOT_VERIFIED_TAP, eVars);
    }

    public void trackPassportExpiredTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_PASSPORT_EXPIRED_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_PASSPORT_EXPIRED_TAP, eVars);
    }

    public void trackCheckInAgainTap() {
        // Built with CollectionUtils2 instead of a HashMap; it adds checkin.now = "1" next to the
        // link name, as trackPassengersReadyCheckIn does.
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_CHECK_IN_AGAIN_TAP, CollectionUtils2.toMap(CollectionUtils2.pair(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_CHECK_IN_AGAIN_TAP), CollectionUtils2.pair(CHECKIN_NOW, "1")));
    }

    public void trackCheckInLockedTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_CHECK_IN_LOCKED_TAP);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_CHECK_IN_LOCKED_TAP, eVars);
    }

    /**
     * The checked-in count fills %d, e.g. 2 gives "trip details:2 passenger(s) checked in:...";
     * unlike the ready-to-check-in variant, no checkin.now flag is set.
     */
    public void trackPassengersCheckedInTap(int passengersCheckedIn) {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, String.format(MY_TRIPS_LIST_PASSENGERS_CHECKED_IN_TAP, passengersCheckedIn));
        doTrackAction(String.format(MY_TRIPS_LIST_PASSENGERS_CHECKED_IN_TAP, passengersCheckedIn), eVars);
    }

    /**
     * Same shape as trackPassengersCheckedInTap with the ready template, plus checkin.now = "1".
     */
    public void trackPassengersReadyCheckIn(int passengersReadyForCheckIn) {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, String.format(MY_TRIPS_LIST_PASSENGERS_READY_CHECK_IN_TAP, passengersReadyForCheckIn));
        eVars.put(CHECKIN_NOW, "1");
        doTrackAction(String.format(MY_TRIPS_LIST_PASSENGERS_READY_CHECK_IN_TAP, passengersReadyForCheckIn), eVars);
    }

    /**
     * The list-screen seat purchase label is sent as both link name and action name.
     */
    public void trackPurchaseSeatAssignment() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_TRIP_REQUIREMENTS_PURCHASE_SEAT_ASSIGNMENT);
        doTrackAction(MY_TRIPS_TRIP_REQUIREMENTS_PURCHASE_SEAT_ASSIGNMENT, eVars);
    }

    /**
     * Reports which trip requirement banner and actions were shown, in one doTrackAction under a
     * fixed action name. The component and preparedness keys depend on the banner state, while the
     * check-in status, passport and form keys depend only on their own flags, so they are sent
     * even while the banner is loading or hidden. All Boolean parameters are unboxed and must be
     * non-null.
     */
    public void trackTripRequirementsDisplayed(TripRequirementsBannerState state,
                                               Boolean hasPassengerCheckInStatus,
                                               String checkInStatus,
                                               Boolean hasPassportNeeded,
                                               Boolean hasFormsNeeded) {

        final HashMap<String, String> eVars = new HashMap<>();

        // Loading and no-banner are singletons compared by identity; any other state counts as a
        // displayed component. Example: CheckInOpenState with no passport or form needed gives
        // componentdisplayed "1" and preparedness "Multi Pax:Partial".
        if (state != LoadingState.INSTANCE && state != NoBannerState.INSTANCE) {
            eVars.put(TRIPREQUIREMENTS_COMPONENTDISPLAY, "1");
            // Preparedness is left out whenever a passport or a form is needed; those cases are
            // carried by the passport and form keys set below instead.
            if (!(hasFormsNeeded || hasPassportNeeded)) {
                eVars.put(TRIPREQUIREMENTS_PREPAREDNESS, paxStatusLabel(state));
            }
        }

        // checkInStatus is put as given, and only when the caller says a status exists.
        if (hasPassengerCheckInStatus) {
            eVars.put(PASSENGER_CHECK_IN_STATUS, checkInStatus);
        }

        if (hasPassportNeeded) {
            eVars.put(PASSPORTNEEDED_COMPONENDISPLAY, "1");
        }

        if (hasFormsNeeded) {
            eVars.put(FORMNEEDED_COMPONENDISPLAY, "1");
        }

        doTrackAction(ACTION_TRIP_REQUIREMENTS_DISPLAYED, eVars);
    }

    /**
     * Exit link calls put the name under exitlink.linkname rather than customlink.linkname and
     * pass a one-letter link type to doLinkTrack: "o" here, in trackDlvTravelDocumentExit and in
     * trackAslUpgradeLinkTap, and "e" in trackDlvExitLink and trackModifyTripExit.
     */
    public void trackFlightDlvExit() {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(EXITLINK_LINKNAME, MY_TRIPS_DLVFLIGHTEXITLINK);
        doLinkTrack("o", MY_TRIPS_DLVFLIGHTEXITLINK, eVars);
    }

    /**
     * Overview page view that also reports whether the banner condition below holds. The
     * UserSessionManager is fetched from DomainEntryPoints through EntryPointAccessor on each
     * call, using the inherited context.
     */
    public void trackTripOverviewPage(){
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_TRIP_OVERVIEW, eVars);

        UserSessionManager userSessionManager =
                EntryPointAccessor.get(context, DomainEntryPoints.class).userSessionManager();

        // "1" only when a session exists and the account has no affiliation; with no session the
        // value is "0" whatever the affiliation is.
        boolean showLyftBanner = userSessionManager.isUserSessionAvailable() && !userSessionManager.hasLyftAffiliation();
        eVars.put(ANALITICS_LYFT_BANNER_PRESENTED, showLyftBanner ? "1" : "0");

        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        doTrack(PAGE_TRIP_OVERVIEW,eVars);
    }

    /**
     * Page name and tracked name differ here: the page name is "my_trips" while doTrack gets the
     * find page constant; trackTripListView does the same with the list view constant.
     */
    public void trackMyTripsFindPage(){
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_MY_TRIPS, eVars);
        setMyTripsChannel(eVars);
        doTrack(PAGE_FIND_TRIPS, eVars);
    }

    /**
     * Page name and tracked name are both the list constant, the same pair that trackFindingMethod
     * and trackTripsListBanner use.
     */
    public void trackTripsListPage(){
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_TRIPS_LIST, eVars);
        setMyTripsChannel(eVars);
        doTrack(PAGE_TRIPS_LIST, eVars);
    }

    public void trackTripListView(){
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_MY_TRIPS, eVars);
        setMyTripsChannel(eVars);
        doTrack(PAGE_TRIPS_LIST_VIEW, eVars);
    }

    /**
     * Unlike trackMyTripsFindPage, the find constant serves as both page name and tracked name.
     */
    public void trackFindTripPage() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_FIND_TRIPS, eVars);
        setMyTripsChannel(eVars);
        doTrack(PAGE_FIND_TRIPS, eVars);
    }

    /**
     * The add/edit and remove loyalty screens use the same page-view shape, each with its own page
     * constant.
     */
    public void trackAddAirLoyaltyProgram() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_ADD_AIR_LOYALTY_PROGRAM, eVars);
        setMyTripsChannel(eVars);
        doTrack(PAGE_ADD_AIR_LOYALTY_PROGRAM, eVars);
    }

    public void trackRemoveAirLoyaltyProgram() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_REMOVE_AIR_LOYALTY_PROGRAM, eVars);
        setMyTripsChannel(eVars);
        doTrack(PAGE_REMOVE_AIR_LOYALTY_PROGRAM, eVars);
    }

    /**
     * Calls setChannel directly with the constant that setMyTripsChannel uses, so both standby
     * pages carry the same channel.
     */
    public void trackUpgradeStandbySegment() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(MY_TRIPS_UPGRADE_STANDBY_SEGMENT, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        doTrack(MY_TRIPS_UPGRADE_STANDBY_SEGMENT, eVars);
    }

    public void trackUpgradeStandbyListPage() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(MY_TRIPS_UPGRADE_STANDBY_LIST_PAGE, eVars);
        setMyTripsChannel(eVars);
        doTrack(MY_TRIPS_UPGRADE_STANDBY_LIST_PAGE, eVars);
    }

    /**
     * Sets the checkout event first, then trackWithPage adds page name, "my trips" channel and
     * lowercased currency before doTrack; currencyCode must be non-null because putCurrencyCode
     * lowercases it.
     */
    public void trackPurchaseSummary(String currencyCode){
        final HashMap<String, String> eVars = new HashMap<>();
        setEvents(EVENT_UPSELL_CHECKOUT, eVars);
        trackWithPage(currencyCode, MY_TRIPS_PURCHASE_SUMMARY, eVars);
    }

    /**
     * Purchase confirmation for a cabin upgrade. The products string comes from
     * UpgradeTrackingData.buildUpgradeEvent, and route, dates, passenger count and payment details
     * are put as returned. The currency is written twice: by CurrencyParams.putCurrency, and by
     * putCurrencyCode, which also sets the "my trips" channel and puts the lowercased code under
     * booking.currencycode.
     */
    public void trackCabinUpgradePurchaseConfirmation(UpgradeTrackingData purchaseData) {
        final HashMap<String, String> eVars = new HashMap<>();
        String origin = purchaseData.getOriginCode();
        String destination = purchaseData.getDestinationCode();
        String currencyCode = purchaseData.getCurrency();
        // Events value is "booking.upgradepnr,booking.upgraderevenue,booking.upgradepassengers",
        // in that order.
        setEvents(EVENT_UPGRADE_SUCCESSFUL_PNR + "," + EVENT_UPGRADE_SUCCESSFUL_REVENUE + "," + EVENT_UPGRADE_SUCCESSFUL_PAX, eVars);
        setProducts(purchaseData.buildUpgradeEvent(), eVars);
        setPageName(MY_TRIPS_CABIN_UPGRADE_PURCHASE_CONFIRMATION, eVars);
        CurrencyParams.putCurrency(currencyCode, eVars);
        putCurrencyCode(currencyCode, eVars);
        eVars.put(TRIPDETAILS_DEPARTURE_AIRPORT, origin);
        eVars.put(TRIPDETAILS_DESTINATION_AIRPORT, destination);
        // Route key as "origin-destination", the same format trackTripDetails uses.
        eVars.put(TRIPDETAILS_SEARCH_ORIGIN_DESTINATION, origin + "-" + destination);
        eVars.put(TRIPDETAILS_DEPART_DATE, purchaseData.getDepartureDate());
        // Return date and trip length are sent only for round trips; one-way purchases leave both
        // keys out.
        if (purchaseData.isRoundTrip()) {
            eVars.put("search.returndate", purchaseData.getArrivalDate());
            eVars.put(TRIPDETAILS_SEARCH_TRIP_DURATION, purchaseData.getTripLengthDays());
        }
        eVars.put(TRIPDETAILS_DAYS_UNTIL_DEP, purchaseData.getDaysUntilDeparture());
        eVars.put(TRIPDETAILS_SEARCH_PAX, purchaseData.getPassengerCount());
        eVars.put("booking.cccity", purchaseData.getPaymentCity());
        eVars.put("booking.cccountry", purchaseData.getPaymentCountry());
        eVars.put("booking.paymentform", purchaseData.getPaymentType());
        eVars.put("user.rewardsprogram", purchaseData.getLoyaltyProgram());
        doTrack(MY_TRIPS_CABIN_UPGRADE_PURCHASE_CONFIRMATION, eVars);
    }

    /**
     * The IROP code is mapped to a status word and placed in the help center template:
     * "DLYD_PROTECT" gives "my trips:list:delayed:open help center:cta tap". A null or unmapped
     * code maps to an empty segment, giving "my trips:list::open help center:cta tap".
     */
    public void trackHelpCenterTap(String idiopathicTypeId) {
        String methodName = String.format(MY_TRIPS_LIST_HELP_CENTER_TAP, mapIropStatus(idiopathicTypeId));
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, methodName);
        doTrackAction(methodName, eVars);
    }

    /**
     * Most trip details taps from here to trackFindMyTripListTap write the tapAction shape inline:
     * label as link name and as action name.
     */
    public void trackAddBagsTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ADD_BAGS_TAP);
        doTrackAction(MY_TRIPS_ADD_BAGS_TAP, eVars);
    }

    public void trackCalculateBaggageEstimate(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_CALCULATE_BAG_ESTIMATE_TAP);
        doTrackAction(MY_TRIPS_CALCULATE_BAG_ESTIMATE_TAP, eVars);
    }

    public void trackSelectSeatsTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_SELECT_SEATS_TAP);
        doTrackAction(MY_TRIPS_SELECT_SEATS_TAP, eVars);
    }

    public void trackServicesTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_SERVICE_TAP);
        doTrackAction(MY_TRIPS_SERVICE_TAP, eVars);
    }

    public void trackChangeOrAddFlightTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_CHANGE_OR_ADD_TAP);
        doTrackAction(MY_TRIPS_CHANGE_OR_ADD_TAP, eVars);
    }

    public void trackCheckInListTap(Boolean isInternationalItinerary) {
        // Adds itinerary.type ("international" or "domestic") and checkin.now = "1" to the link
        // name; the Boolean is unboxed and must be non-null.
        doTrackAction(MY_TRIPS_LIST_CHECK_IN_TAP, CollectionUtils2.toMap(CollectionUtils2.pair(LINK_NAME, MY_TRIPS_LIST_CHECK_IN_TAP), CollectionUtils2.pair("itinerary.type", isInternationalItinerary ? "international" : "domestic"), CollectionUtils2.pair(CHECKIN_NOW, "1")));
    }

    public void trackViewBoardingPassTap() {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_LIST_VIEW_BOARDING_PASS_TAP);
        doTrackAction(MY_TRIPS_LIST_VIEW_BOARDING_PASS_TAP, eVars);
    }

    public void trackOptionsMenuTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_OPTIONS_MENU_TAP);
        doTrackAction(MY_TRIPS_OPTIONS_MENU_TAP, eVars);
    }

    public void trackUpgradeStandbyTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_STANDBY_UPGRADE_TAP);
        doTrackAction(MY_TRIPS_STANDBY_UPGRADE_TAP, eVars);
    }

    public void trackUpgradeRequestTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_UPGRADE_REQUEST_TAP);
        doTrackAction(MY_TRIPS_UPGRADE_REQUEST_TAP, eVars);
    }

    public void trackCancelTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_CANCEL_TAP);
        doTrackAction(MY_TRIPS_CANCEL_TAP, eVars);
    }

    public void trackFindMyTripListTap(){
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_LIST_FIND_MY_TRIP_TAP);
        doTrackAction(MY_TRIPS_LIST_FIND_MY_TRIP_TAP, eVars);
    }

    /**
     * Both arguments fill the positional template, e.g. status "upcoming" and destination "Rome"
     * give "upcoming:Rome:expand drawer", which is used as link name and action name.
     */
    public void trackExpandDrawer(String tripStatus, String nextDestination) {
        String methodName = String.format(MY_TRIPS_LIST_EXPAND_DRAWER, tripStatus, nextDestination);
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, methodName);
        doTrackAction(methodName, eVars);
    }

    /**
     * Same as trackExpandDrawer with the ":link tap" template, e.g. "upcoming:Rome:link tap".
     */
    public void trackLinkTap(String tripStatus, String nextDestination) {
        String linkName = String.format(MY_TRIPS_LINK_TAP, tripStatus, nextDestination);
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, linkName);
        doTrackAction(linkName, eVars);
    }

    /**
     * The three finding-method variants pass a fixed label to trackFindingMethod, which sends it
     * on the list page.
     */
    public void trackTodayTap() {
        trackFindingMethod("Today");
    }

    public void trackFindMyTrip() {
        trackFindingMethod("Find My Trip");
    }

    public void trackMyTripsListView() {
        trackFindingMethod("My Trips List View");
    }

    /**
     * Sends the list page view with trips.findingmethod set; no channel is set here, unlike
     * trackTripsListPage.
     */
    private void trackFindingMethod(String findingMethod) {
        Map<String, String> eVars = new HashMap<>();
        setPageName(PAGE_TRIPS_LIST, eVars);
        eVars.put(TRIPS_FINDING_METHOD, findingMethod);
        doTrack(PAGE_TRIPS_LIST, eVars);
    }

    public void trackDlvTravelDocumentExit() {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(EXITLINK_LINKNAME, MY_TRIPS_DLVTRAVELDOCUMENTEXITLINK);
        doLinkTrack("o", MY_TRIPS_DLVTRAVELDOCUMENTEXITLINK, eVars);
    }

    public void trackDlvExitLink(String exitLink) {
        final HashMap<String, String> eVars = new HashMap<>();
        // Wraps the caller's name in the DLV template, e.g. "baggage" gives "dlv:baggage", which
        // is sent with link type "e".
        String exitlinkName = String.format(DLVLINKNAMEFORMAT, exitLink);
        eVars.put(EXITLINK_LINKNAME, exitlinkName);
        doLinkTrack("e", exitlinkName, eVars);
    }

    public void trackModifyTripExit() {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(EXITLINK_LINKNAME, MY_TRIPS_DLVMODIFYEXITLINK);
        doLinkTrack("e", MY_TRIPS_DLVMODIFYEXITLINK, eVars);
    }

    /**
     * Error page views: each sets its error event, then trackWithPage adds page name, channel and
     * lowercased currency; currencyCode must be non-null.
     */
    public void trackUpgradeNotAvailable(String currencyCode) {
        final HashMap<String, String> eVars = new HashMap<>();
        setEvents(MY_TRIPS_UPGRADE_NO_LONGER_AVAILABLE_ERROR, eVars);
        trackWithPage(currencyCode, MY_TRIPS_FARE_UPGRADE_NOT_AVAILABLE, eVars);
    }

    public void trackFareChange(String currencyCode) {
        final HashMap<String, String> eVars = new HashMap<>();
        setEvents(MY_TRIPS_FARE_CHANGE_ERROR, eVars);
        trackWithPage(currencyCode, MY_TRIPS_FARE_CHANGE_PAGE, eVars);
    }

    public void trackAslUpgradeLinkTap() {
            // Sends only the link name through doLinkTrack with an empty map; no exitlink.linkname
            // entry is put here.
            doLinkTrack("o", MY_TRIPS_ASL_UPGRADE_LINK, new HashMap<>());
    }

    /**
     * Uses the trip overview page name and the My Trips channel, while the action name is the
     * SkyMiles join label held in MY_TRIPS_DETAILS_UPGRADE_LINK.
     */
    public void trackJoinSkymilesTap() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_TRIP_OVERVIEW, eVars);
        setMyTripsChannel(eVars);
        doTrackAction(MY_TRIPS_DETAILS_UPGRADE_LINK, eVars);
    }

    /**
     * Confirmation pop-up view: the payment event plus the fields trackWithPage adds; currencyCode
     * must be non-null.
     */
    public void trackPaymentConfirmPopup(String currencyCode) {
        final HashMap<String, String> eVars = new HashMap<>();
        setEvents(EVENT_UPGRADE_PAYMENT, eVars);
        trackWithPage(currencyCode, MY_TRIPS_FARE_PURCHASE_CONFIRMATION_POP_UP, eVars);
    }

    /**
     * The template takes status then destination, e.g. "upcoming" and "Rome" give "upcoming:add to
     * your trip:Rome:cta tap".
     */
    public void trackAddToTripTap(String tripStatus, String tripDestination){
        String linkName = String.format(MY_TRIPS_ADD_TO_TRIP_CTA, tripStatus, tripDestination);
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, linkName);
        doTrackAction(linkName, eVars);
    }

    /**
     * Builds a link name starting "my trips:" from the three upgrade checkboxes and sends it under
     * the seat upgrade confirm action. With no box checked the name is "my trips:nothing checked"
     * and no flag params are added; otherwise appendDcpFlag writes the DCP part and the builder
     * and eVars are then passed to SeatUpgradeFlags.
     */
    public void trackSeatUpgradeRequestConfirm(boolean isFirstThisFlight, boolean isDcpThisFlight,
            boolean isComfortPlus) {

        Map<String, String> eVars = new HashMap<>();
        StringBuilder linkBuilder = new StringBuilder(APP_SECTION_MY_TRIPS + ":");

        if (isFirstThisFlight || isDcpThisFlight || isComfortPlus) {

            // This call must come first: appendDcpFlag adds a trailing comma only when first class
            // or isComfortPlus is also set, and the SeatUpgradeFlags calls that follow receive the
            // same builder, so "DCP" stays right after "my trips:".
            appendDcpFlag(isDcpThisFlight, isFirstThisFlight, isComfortPlus, linkBuilder);
            SeatUpgradeFlags.appendCheckedFlags(isFirstThisFlight, isComfortPlus, linkBuilder);
            SeatUpgradeFlags.appendPassengerFlag(isComfortPlus, linkBuilder);
            SeatUpgradeFlags.addFlagParams(isFirstThisFlight, isDcpThisFlight, isComfortPlus, eVars);
        } else {
            linkBuilder.append("nothing checked");
        }

        // The link name is put last so it holds everything appended above.
        eVars.put(LINK_NAME, linkBuilder.toString());
        doTrackAction(SEATUPGRADE_REQUEST_CONFIRM, eVars);
    }

    /**
     * Builder-driven variant: the link name comes ready-made from MyTripsTrackingBuilder, and each
     * request event is set to "1" only for the options the builder reports as checked.
     */
    public void trackUpgradeRequestConfirm(MyTripsTrackingBuilder builder) {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(SEATUPGRADE_REQUEST_CONFIRM, eVars);
        eVars.put(LINK_NAME, builder.getTrackingString());
        if (builder.isFirstChecked()) {
            eVars.put(EVENT_UPGRADE_FIRST_CLASS, "1");
        }
        if (builder.isDcpChecked()) {
            eVars.put(EVENT_UPGRADE_COMFORT_PLUS, "1");
        }
        // Null tracking values are filtered out before joining, so one option gives just its value
        // and two give "a,b" with first class first.
        List<String> checkedOptions = Stream.of(builder.getFirstClassTracking(), builder.getComfortPlusTracking()).filter(Objects::nonNull).collect(Collectors.toList());
        eVars.put(EVENT_UPGRADE_CHECKBOX_OPTION, String.join(",", checkedOptions));
        doTrackAction(SEATUPGRADE_REQUEST_CONFIRM, eVars);
    }

    /**
     * Writes "DCP" only when that flag is set, followed by a comma when first class or comfort
     * plus is also set: DCP plus first class writes "DCP,", DCP alone writes "DCP". The DCP flag
     * is the first parameter here, unlike the caller's argument order.
     */
    private void appendDcpFlag(boolean isDcpThisFlight, boolean isFirstThisFlight,
            boolean isComfortPlus, StringBuilder linkBuilder) {
        if (isDcpThisFlight) {
            linkBuilder.append("DCP");
            linkBuilder.append(isFirstThisFlight || isComfortPlus ? "," : "");
        }
    }

    /**
     * Shared tail for the currency pages: page name, then channel and currency through
     * putCurrencyCode, then doTrack under the same page name. Callers put their events or extra
     * keys into values before calling.
     */
    private void trackWithPage(String currencyCode, String pageName, Map<String, String> values) {
        setPageName(pageName, values);
        putCurrencyCode(currencyCode, values);
        doTrack(pageName, values);
    }

    /**
     * Sets the "my trips" channel and the currency code lowercased with Locale.US, e.g. "USD"
     * becomes "usd"; the fixed locale keeps the case mapping independent of the device language.
     * Callers must pass a non-null code.
     */
    private void putCurrencyCode(String currencyCode, Map<String, String> values) {
        setChannel(CHANNEL_MYTRIPS, values);
        values.put(BOOKING_CURRENCY_CODE, currencyCode.toLowerCase(Locale.US));
    }

    /**
     * IROP events go through doTrack under ACTION_IROP_EVENT with no page name set. The confirmed
     * value is the type plus ":accept", and the scenario comes from the same IropType.
     */
    public void trackIropAccepted(IropType iropType) {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(IROP_TYPE_CONFIRMED, iropType.getType() + ":accept");
        eVars.put(IROP_SCENARIO, iropType.getScenario());
        doTrack(ACTION_IROP_EVENT, eVars);
    }

    /**
     * The clicked value joins IROP type and caller text with a colon, e.g. type "X" and text
     * "rebook" give "X:rebook".
     */
    public void trackIropClicked(String additionalInfo, IropType iropType) {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(IROP_TYPE_CLICKED, iropType.getType() + ":" + additionalInfo);
        eVars.put(IROP_SCENARIO, iropType.getScenario());
        doTrack(ACTION_IROP_EVENT, eVars);
    }

    /**
     * Parses the itinerary's IROP type once, then prefixes each presented type with it and
     * comma-joins the results: with type "X" and types "a", "b" the value is "X:a,X:b". No
     * scenario key is set for this event.
     */
    public void trackIropPresented(Itinerary itinerary, String... types) {
        final HashMap<String, String> eVars = new HashMap<>();

        final IropType iropType = IropType.parse(itinerary.getIropType());

        final String idiopathicString =
                Arrays.stream(types).map(type -> joinStrings(iropType.getType() + ":", type)).collect(Collectors.joining(","));
        eVars.put(IROP_TYPE_PRESENTED, idiopathicString);

        doTrack(ACTION_IROP_EVENT, eVars);
    }

    /**
     * Sends the scenario and, while the departure is still ahead, the bucket label from
     * departureTimeBucket; a null bucket leaves the time key out.
     */
    public void trackIropDepartureTime(IropType iropType, String departureTime) {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(IROP_SCENARIO, iropType.getScenario());
        String timeBucket = departureTimeBucket(departureTime);
        if (timeBucket != null) {
            eVars.put(IROP_DEPARTURE_TIME, timeBucket);
        }
        doTrack(ACTION_IROP_EVENT, eVars);
    }

    /**
     * Plain concatenation with no separator; the colon comes from the caller's first argument.
     */
    private static String joinStrings(String first, String second) {
        return first + second;
    }

    // Returns null once the departure time has passed.
    public static String departureTimeBucket(String departureTime) {
        // The departure string is reshaped by DateFormatter.toSpacedOffsetString before it is
        // parsed as an offset date-time, then compared with the current device time.
        Date flightTime = DateFormatter.parseOffsetDateTime(DateFormatter.toSpacedOffsetString(departureTime));
        Calendar now = Calendar.getInstance();
        long diff = flightTime.getTime() - now.getTimeInMillis();
        // Milliseconds become whole hours by integer division, which drops the fraction: 90
        // minutes ahead is 5,400,000 ms and gives 1, and 24 h 59 min still gives 24.
        long diffInHours = diff / 1000 / 3600;

        if (diffInHours < 0) {
            return null;
        } else if (diffInHours <= 24) {
            return "1-24 hours";
        } else if (diffInHours <= 48) {
            return "25-48 hours";
        } else if (diffInHours <= 72) {
            return "49-72 hours";
        } else {
            return "72+ hours";
        }
    }

    /**
     * Maps raw IROP codes to the word used in the help center label: the cancellation codes give
     * IROP_NOTIFIED ("canceled"), the delay codes give "delayed", and the cleaned variants of both
     * give "rebooked". Null and any other code give an empty string.
     */
    private String mapIropStatus(String idiopathicTypeId) {
        String eventName;
        // Null is handled before the switch because switching on a null String throws
        // NullPointerException.
        if(idiopathicTypeId == null) {
            return "";
        }
        switch (idiopathicTypeId) {
            case "CXLD":
            case "CXLD_PROTECT":
                eventName = IROP_NOTIFIED;
                break;
            case "DLYD":
            case "DLYD_PROTECT":
                eventName = IROP_DELAYED;
                break;
            case "CXLD_CLEANED":
            case "DLYD_CLEANED":
                eventName = IROP_REBOOKED;
                break;
            default:
                eventName = "";
                break;
        }
        return eventName;
    }

    public void trackSeatBuyBackClicked() {
        // Passes null as the values map, so unlike the other taps no link name entry is built.
        doTrackAction(MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_SEEKING_SEAT_BUY_BACK, null);
    }

    /**
     * Selection taps set both the link name and a "1" event flag; trackStandbyFlightSelected
     * follows the same shape with its own keys.
     */
    public void trackAlternateFlightSelected() {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_FAF_ALTERNATE_FLIGHTS_SELECTED);
        eVars.put(MY_TRIPS_FAF_ALTERNATE_FLIGHTS_SELECTED_EVENT, "1");
        doTrackAction(MY_TRIPS_FAF_ALTERNATE_FLIGHTS_SELECTED, eVars);
    }

    public void trackStandbyFlightSelected() {
        final HashMap<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_STANDBY_FLIGHT_SELECTED);
        eVars.put(MY_TRIPS_STANDBY_FLIGHT_SELECTED_EVENT, "1");
        doTrackAction(MY_TRIPS_STANDBY_FLIGHT_SELECTED, eVars);
    }

    /**
     * IROP page views set the "irop" channel and a literal page name and use the same string for
     * doTrack; trackStandbyFlightDetail, trackSearchForAlternates and iropPage do the same.
     */
    public void trackAlternateFlightDetail() {
        final HashMap<String, String> eVars = new HashMap<>();
        String pageName = "Alternate Flight Detail";
        setChannel("irop", eVars);
        setPageName(pageName, eVars);
        doTrack(pageName, eVars);
    }

    public void trackStandbyFlightDetail() {
        final HashMap<String, String> eVars = new HashMap<>();
        String pageName = "Standby Flight Detail";
        setChannel("irop", eVars);
        setPageName(pageName, eVars);
        doTrack(pageName, eVars);
    }

    /**
     * Results page view that picks one of two events by whether an alternate was selected, and
     * reports both result counts as decimal text, e.g. 2 standby and 5 alternates give "2" and
     * "5". Counts are sent even when zero.
     */
    public void trackFindAlternateResults(boolean alternateFlightSelected, int numberOfStandbyResults, int numberOfAlternatesResults) {
        String pageName = "Find Alternate Flights";
        final HashMap<String, String> eVars = new HashMap<>();
        setChannel("irop", eVars);
        setPageName(pageName, eVars);
        if(alternateFlightSelected) {
            setEvents(EVENT_IROP_PROTECTED_SUGGESTIONS_VIEWS, eVars);
        }else {
            setEvents(EVENT_IROP_UNSUGGESTED_VIEWS, eVars);
        }
        eVars.put(MY_TRIPS_FIND_ALTERNATE_FLIGHTS_NUMBER_OF_STANDBY_RESULTS, String.valueOf(numberOfStandbyResults));
        eVars.put(MY_TRIPS_FIND_ALTERNATE_FLIGHTS_NUMBER_OF_ALTERNATE_RESULTS, String.valueOf(numberOfAlternatesResults));
        doTrack(pageName, eVars);
    }

    public void trackSearchForAlternates() {
        String pageName = "Search for Alternates";
        final HashMap<String, String> eVars = new HashMap<>();
        setChannel("irop", eVars);
        setPageName(pageName, eVars);
        doTrack(pageName, eVars);
    }

    /**
     * The find-alternate and standby taps from here on use the label-as-link-name shape, written
     * out inline.
     */
    public void trackFindAlternateClose() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_FIND_ALTERNATE_FLIGHTS_CLOSE_CTA);
        doTrackAction(MY_TRIPS_FIND_ALTERNATE_FLIGHTS_CLOSE_CTA, eVars);
    }

    public void trackAlternateDetailBackTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_DETAIL_BACK_CTA);
        doTrackAction(MY_TRIPS_ALTERNATE_DETAIL_BACK_CTA, eVars);
    }

    public void trackAlternateFindAlternativeTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_DETAIL_FIND_ALTERNATIVE_FLIGHT_CTA);
        doTrackAction(MY_TRIPS_ALTERNATE_DETAIL_FIND_ALTERNATIVE_FLIGHT_CTA, eVars);
    }

    public void trackStandbyStatusLinkTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_OVERVIEW_ASL_STATUS_TAP);
        doTrackAction(MY_TRIPS_OVERVIEW_ASL_STATUS_TAP, eVars);
    }

    public void trackStandbyBackTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_STANDBY_BACK_CTA);
        doTrackAction(MY_TRIPS_STANDBY_BACK_CTA, eVars);
    }

    public void trackFindAlternateSearchToggle() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_FIND_ALTERNATE_FLIGHTS_SEARCH_TOGGLE_CTA);
        doTrackAction(MY_TRIPS_FIND_ALTERNATE_FLIGHTS_SEARCH_TOGGLE_CTA, eVars);
    }

    public void trackStandbyFindAlternativeTap(){
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_STANDBY_FIND_ALTERNATIVE_FLIGHT_CTA);
        doTrackAction(MY_TRIPS_STANDBY_FIND_ALTERNATIVE_FLIGHT_CTA, eVars);
    }

    public void trackStandbyAcceptRequest() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_STANDBY_ACCEPT_REQUEST_CTA);
        doTrackAction(MY_TRIPS_STANDBY_ACCEPT_REQUEST_CTA, eVars);
    }


    public void trackAlternateConfirmTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_CONFIRM_CTA);
        doTrackAction(MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_CONFIRM_CTA, eVars);
    }

    public void trackAlternateConfirmCancel() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_CANCEL_CTA);
        doTrackAction(MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_CANCEL_CTA, eVars);
    }

    public void trackStandbyModalPresented() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_STANDBY_MODAL_PRESENTED);
        doTrackAction(MY_TRIPS_STANDBY_MODAL_PRESENTED, eVars);
    }

    public void trackStandbyModalCancel() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_STANDBY_MODAL_CANCEL_CTA);
        doTrackAction(MY_TRIPS_STANDBY_MODAL_CANCEL_CTA, eVars);
    }

    public void trackStandbyModalOk() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_STANDBY_MODAL_OK_CTA);
        doTrackAction(MY_TRIPS_STANDBY_MODAL_OK_CTA, eVars);
    }

    public void trackAlternateUpdatedOk() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_UPDATED_OK_CTA);
        doTrackAction(MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_UPDATED_OK_CTA, eVars);
    }

    /**
     * Success events set the selection flag to "1" but no link name, and use a title-case action
     * name instead of a colon-separated label; trackNewFlightSelectionSuccess matches.
     */
    public void trackStandbySelectionSuccess() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(MY_TRIPS_STANDBY_FLIGHT_SELECTION_EVENT, "1");
        doTrackAction(MY_TRIPS_STANDBY_FLIGHT_SELECTION_SUCCESS, eVars);
    }

    public void trackNewFlightSelectionSuccess() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(MY_TRIPS_NEW_FLIGHT_SELECTION_EVENT, "1");
        doTrackAction(MY_TRIPS_NEW_FLIGHT_SELECTION_SUCCESS, eVars);
    }

    public void trackAlternateUpdatedPresented() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_UPDATED_PRESENTED);
        doTrackAction(MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_UPDATED_PRESENTED, eVars);
    }

    public void trackAlternateFlightConfirmPresented() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_PRESENTED);
        doTrackAction(MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_CONFIRM_PRESENTED, eVars);
    }

    public void trackAlternatesSearchTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_SEARCH_FOR_ALTERNATES_SEARCH_CTA);
        doTrackAction(MY_TRIPS_SEARCH_FOR_ALTERNATES_SEARCH_CTA, eVars);
    }

    public void trackAlternatesCancelTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_SEARCH_FOR_ALTERNATES_CANCEL_CTA);
        doTrackAction(MY_TRIPS_SEARCH_FOR_ALTERNATES_CANCEL_CTA, eVars);
    }

    public void trackAlternatesSuggestedToggle() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_SEARCH_FOR_ALTERNATES_SUGGESTED_TOGGLE_CTA);
        doTrackAction(MY_TRIPS_SEARCH_FOR_ALTERNATES_SUGGESTED_TOGGLE_CTA, eVars);
    }

    public void trackAcceptFlightTap() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_ACCEPT_FLIGHT_CTA);
        doTrackAction(MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_ACCEPT_FLIGHT_CTA, eVars);
    }

    public void trackPurchaseSeatPresented() {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_PURCHASE_SEAT_PRESENTED);
        doTrackAction(MY_TRIPS_ALTERNATE_FLIGHT_DETAIL_PURCHASE_SEAT_PRESENTED, eVars);
    }

    /**
     * Turns the banner state into a "Single Pax" or "Multi Pax" label with a progress word. States
     * are compared by identity with their INSTANCE singletons, except RandomKeyState, which
     * matches any instance by type. Several states share a label: NoRequirementsState and
     * CheckInAllPassengersToCompleteState both give "Multi Pax:Not Started", and any unlisted
     * state falls through to "Single Pax:Not Started", the same as PassportNeededState.
     */
    private String paxStatusLabel(TripRequirementsBannerState bannerState) {
        if (bannerState == PassportNeededState.INSTANCE) {
            return "Single Pax:Not Started";
        } else if (bannerState instanceof RandomKeyState) {
            return "Single Pax:Partial";
        } else if (bannerState == NoRequirementsState.INSTANCE) {
            return "Multi Pax:Not Started";
        } else if (bannerState == PassportBannerState.INSTANCE) {
            return "Single Pax:Ready";
        } else if (bannerState == CheckInAllPassengersToCompleteState.INSTANCE) {
            return "Multi Pax:Not Started";
        } else if (bannerState == CheckInOpenState.INSTANCE) {
            return "Multi Pax:Partial";
        } else if (bannerState == NoActionState.INSTANCE) {
            return "Multi Pax:Partial";
        } else if (bannerState == CheckInAvailableState.INSTANCE) {
            return "Single Pax:Ready";
        } else if (bannerState == CheckInCompletedState.INSTANCE) {
            return "Multi Pax:Ready";
        } else {
            return "Single Pax:Not Started";
        }
    }

    /**
     * This and the trackSvcReq page methods set the page name and "my_trips" channel and track
     * under the same page constant.
     */
    public void trackWheelchairRequest() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_WHEELCHAIR, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        doTrack(PAGE_WHEELCHAIR, eVars);
    }

    /**
     * Puts the caller's balance under skymiles.balance and sends through doTrackAction rather than
     * doTrack, although a page name and channel are also set.
     */
    public void trackCheckinSelectBags(String skymilesBalance){
        Map<String, String> eVars = new HashMap<>();
        eVars.put(TRIPDETAILS_SKYMILES_BALANCE, skymilesBalance);
        String link = "my_trips:checkin select bags";
        setPageName(link, eVars);
        setMyTripsChannel(eVars);
        doTrackAction(link, eVars);

    }

    public void trackCheckinMilitaryBags(){
        final HashMap<String, String> eVars = new HashMap<>();
        String pageName = "my_trips:checkin military bags";
        setPageName(pageName, eVars);
        setMyTripsChannel(eVars);
        doTrack(pageName,eVars);
    }


    public void trackSvcReqSelectPage() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_SVC_REQ_SELECT, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        doTrack(PAGE_SVC_REQ_SELECT, eVars);
    }

    /**
     * Same page and channel as trackSvcReqSelectPage, but puts the chosen requests under
     * booking.specialservicerequests and sends through doTrackAction instead of a page view.
     */
    public void trackSvcReqSelectWithRequests(String specialServiceRequests) {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_SVC_REQ_SELECT, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        eVars.put(BOOKING_SPECIAL_SERVICE_REQUESTS, specialServiceRequests);
        doTrackAction(PAGE_SVC_REQ_SELECT, eVars);
    }

    public void trackSvcReqEditServices() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_SVC_REQ_EDIT, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        doTrack(PAGE_SVC_REQ_EDIT, eVars);
    }

    public void trackSvcReqModalCancel() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_SVC_REQ_MODAL_CANCEL, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        doTrack(PAGE_SVC_REQ_MODAL_CANCEL, eVars);
    }

    public void trackSvcReqAddSpecialMeal() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_SVC_REQ_SPECIAL_MEAL, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        doTrack(PAGE_SVC_REQ_SPECIAL_MEAL, eVars);
    }

    public void trackSvcReqInfantInArms() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_SVC_REQ_INFANT_IN_ARMS, eVars);
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
        doTrack(PAGE_SVC_REQ_INFANT_IN_ARMS, eVars);
    }

    /**
     * Reports the upgrade options not used on the trip details page: the non-null first class and
     * comfort plus tracking values, comma-joined under not.use. No channel is set here.
     */
    public void trackTripDetailsCheckbox(MyTripsTrackingBuilder builder){
        HashMap<String, String> eVars = new HashMap<>();
        List<String> valuesToAdd = Stream.of(builder.getFirstClassTracking(), builder.getComfortPlusTracking()).filter(Objects::nonNull).collect(Collectors.toList());

        String link = PAGE_TRIP_DETAILS;
        setPageName(link, eVars);

        String eventString = String.join(",", valuesToAdd);
        eVars.put(EVENT_UPGRADE_NOT_USED, eventString);
        doTrack(link, eVars);
    }

    public void trackIropFlightSearch() {
        final HashMap<String, String> eVars = new HashMap<>();
        // The literal matches MY_TRIPS_FLIGHT_SEARCH_IROP_ERROR, so this page view and
        // trackFlightSearchError carry the same page name.
        String pageName = "irop:flight-search";
        setChannel("irop", eVars);
        setPageName(pageName, eVars);
        doTrack(pageName, eVars);
    }


    /**
     * IROP confirmation page carrying the protected-PNR-accepted event.
     */
    public void trackIropConfirmation() {
        final HashMap<String, String> eVars = new HashMap<>();
        setChannel("irop", eVars);
        setPageName(MY_TRIPS_IRROP_CONFIRMATION_SCREEN, eVars);
        setEvents(EVENT_IROP_PROTECTED_PNR_ACCEPTED, eVars);
        doTrack(MY_TRIPS_IRROP_CONFIRMATION_SCREEN, eVars);
    }

    /**
     * Like trackIropClicked, but parses the IropType from the itinerary here; the value is the
     * type, ":" and linkName, with the scenario next to it.
     */
    public void trackIropClickedForItinerary(String linkName, Itinerary itinerary) {
        final HashMap<String, String> eVars = new HashMap<>();
        IropType iropType = IropType.parse(itinerary.getIropType());
        eVars.put(IROP_TYPE_CLICKED, iropType.getType() + ":" + linkName);
        eVars.put(IROP_SCENARIO, iropType.getScenario());
        doTrack(ACTION_IROP_EVENT, eVars);
    }

    /**
     * Error page view: page name, "irop" channel and the air error text passed to setErrorMessage.
     */
    public void trackFlightSearchError(String airError) {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(MY_TRIPS_FLIGHT_SEARCH_IROP_ERROR, eVars);
        setChannel("irop", eVars);
        setErrorMessage(airError, eVars);
        doTrack(MY_TRIPS_FLIGHT_SEARCH_IROP_ERROR, eVars);
    }

    /**
     * List page view with the banner experience key set to the literal shown.
     */
    public void trackTripsListBanner() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_TRIPS_LIST, eVars);
        setMyTripsChannel(eVars);
        eVars.put("tripsupsell.bannerexperience", "images presented");
        doTrack(PAGE_TRIPS_LIST, eVars);
    }

    /**
     * Shorthand for the "my_trips" channel; several methods call setChannel with
     * EVAR_MYTRIPS_CHANNEL directly to the same effect.
     */
    private void setMyTripsChannel(Map<String, String> eVars) {
        setChannel(EVAR_MYTRIPS_CHANNEL, eVars);
    }

    /**
     * The find trips page goes under the "home" channel, not the trips channel, with the login
     * type put under mytrip.searchoptions.
     */
    public void trackFindTripsPage(String loginType) {
        Map<String, String> eVars = new HashMap<>();
        String link = "my_trips:find_trips";
        setPageName(link, eVars);
        setChannel(CHANNEL_HOME, eVars);
        eVars.put("mytrip.searchoptions", loginType);
        doTrack(link, eVars);
    }

    public void trackSeatKeyPage() {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(PAGE_SEATMAP, eVars);
        setChannel(PAGE_SEATMAP_CHANNEL, eVars);
        doTrack(PAGE_SEATMAP, eVars);
    }

    /**
     * Both codes are lowercased with Locale.US and joined by ">", e.g. "AAA" and "BBB" give
     * "aaa>bbb"; all three arguments must be non-null.
     */
    public void trackUpgradeSummary(String origin, String dest, String currencyCode){
        Map<String, String> values = new HashMap<>();
        values.put(MY_TRIPS_FARE_UPGRADE_FAREDETAILS,origin.toLowerCase(Locale.US) + ">" + dest.toLowerCase(Locale.US));
        trackWithPage(currencyCode, MY_TRIPS_FARE_UPGRADE_SUMMARY_CTA, values);
    }

    /**
     * Describes the presented upsell offers: one top-level offer type, then one fare entry and one
     * presented-offer entry per fare code. Page name and tracked name both come from UpsellOffers,
     * and the channel is the "my trips" spelling.
     */
    public void trackUpsellOffers(UpsellOffers upsellOffers) {
        final HashMap<String, String> eVars = new HashMap<>();
        // The top-level offer type keeps the case it is given, unlike the per-fare entries below,
        // which are lowercased.
        eVars.put(MY_TRIPS_FARE_UPGRADE_OFFER_TYPE, String.format("my trips:%s>%s", upsellOffers.getOfferCategory(), upsellOffers.getOfferType()));
        List<String> offDesc = new ArrayList<>();
        List<String> offersPresented = new ArrayList<>();
        for(UpsellFareCodes fareCodeSegmentMap : upsellOffers.getFareCodes()) {
            // Fare entry layout is "segment:codeclass:price" with code and class run together;
            // e.g. segment "1", code "Y", class "Main" and price "100" give "1:ymain:100".
            offDesc.add(String.format("%s:%s%s:%s", fareCodeSegmentMap.getSegmentId(), fareCodeSegmentMap.getFareClassCode(), fareCodeSegmentMap.getFareClass(), fareCodeSegmentMap.getPrice()).toLowerCase(Locale.US));
            offersPresented.add(String.format("my trips:%s>%s", upsellOffers.getOfferCategory(), fareCodeSegmentMap.getOfferType()).toLowerCase(Locale.US));
        }
        // Fare entries are pipe-joined and presented offers comma-joined, so their order follows
        // getFareCodes.
        eVars.put(MY_TRIPS_FARE_UPGRADE_FAREDETAILS, String.join("|",offDesc));
        eVars.put("upgrade.offerpresented", String.join(",", offersPresented));

        setPageName(upsellOffers.getPageName(), eVars);
        setChannel(CHANNEL_MYTRIPS, eVars);
        doTrack(upsellOffers.getPageName(), eVars);
    }

    /**
     * The one-line wrappers below each pass a fixed label to tapAction, myTripsPage or iropPage.
     */
    public void trackStandbyWithAlternatives() {
        tapAction("find alternate flights:standby:with alternatives");
    }

    public void trackStandbyWithoutAlternatives() {
        tapAction("find alternate flights:standby:without alternatives");
    }

    public void trackGuestFlightDetail() {
        myTripsPage("my_trips:flight detail:guest");
    }

    public void trackFlightDetail() {
        myTripsPage("my_trips:flight detail");
    }

    public void trackAlternateConfirmOk() {
        tapAction("find alternate flights:confirm:ok:cta tap");
    }

    public void trackAlternateFlightsPage() {
        iropPage("Alternate Flights");
    }

    public void trackAlternateSearchPage() {
        iropPage("Alternate Flight Search");
    }

    public void trackAlternatesResultsPage() {
        iropPage("Alternate Flights Results");
    }

    public void trackMyTripsPage() {
        myTripsPage(PAGE_MY_TRIPS);
    }

    /**
     * The three flags are sent as "1"/"0" in this order: whether trips were found, whether they
     * came from the cache, and whether the user is signed in.
     */
    public void trackTripLoaded(boolean hasTrips, boolean fromCache, boolean isLoggedIn) {
        final HashMap<String, String> eVars = new HashMap<>();
        // Sent through doTrackAction under a fixed name with the "my_trips" channel and no link
        // name entry.
        setMyTripsChannel(eVars);
        eVars.put("trips.found", hasTrips ? "1" : "0");
        eVars.put("trips.cached", fromCache ? "1" : "0");
        eVars.put("user.loggedin", isLoggedIn ? "1" : "0");
        doTrackAction("my_trips:trips loaded", eVars);
    }

    public void trackTripsListRefresh() {
        tapAction("my_trips:list:refresh");
    }

    public void trackUpgradeOptIn() {
        tapAction("my_trips:upgrade:opt in");
    }

    public void trackUpgradeOptOut() {
        tapAction("my_trips:upgrade:opt out");
    }

    /** The value ends the page name: "1A" gives "my_trips:seatkey:1A". */
    public void trackSeatMapPage(String value) {
        final HashMap<String, String> eVars = new HashMap<>();
        String pageName = PAGE_SEATMAP + ":" + value;
        setPageName(pageName, eVars);
        // Uses the seat key channel, as trackSeatKeyPage does for the base page.
        setChannel(PAGE_SEATMAP_CHANNEL, eVars);
        doTrack(pageName, eVars);
    }

    public void trackSeatSelectionPage() {
        seatPage("my_trips:seat selection");
    }

    public void trackSeatSelectionConfirm() {
        tapAction("my_trips:seat selection:confirm:cta tap");
    }

    public void trackSeatSelectionCancel() {
        tapAction("my_trips:seat selection:cancel:cta tap");
    }

    /** The value (the seats bought) goes into seat.purchased on the confirmation page. */
    public void trackSeatPurchaseConfirmation(String value) {
        final HashMap<String, String> eVars = new HashMap<>();
        String pageName = "my_trips:seat purchase confirmation";
        setPageName(pageName, eVars);
        // Page view on the seat key channel; the value is put as given.
        setChannel(PAGE_SEATMAP_CHANNEL, eVars);
        eVars.put("seat.purchased", value);
        doTrack(pageName, eVars);
    }

    public void trackSeatPurchaseCancel() {
        tapAction("my_trips:seat purchase:cancel:cta tap");
    }

    /**
     * Error page view that sets only an error.count event, with no error message text.
     */
    public void trackSeatPurchaseError() {
        final HashMap<String, String> eVars = new HashMap<>();
        String pageName = "my_trips:seat purchase";
        setPageName(pageName, eVars);
        setChannel(PAGE_SEATMAP_CHANNEL, eVars);
        setEvents("error.count", eVars);
        doTrack(pageName, eVars);
    }

    /** The confirm page of a seat upgrade, with the builder's link name and checked options. */
    public void trackSeatUpgradeConfirmPage(MyTripsTrackingBuilder builder) {
        final HashMap<String, String> eVars = new HashMap<>();
        String pageName = "My Trips Seat Upgrade Confirm";
        setPageName(pageName, eVars);
        setMyTripsChannel(eVars);
        eVars.put(LINK_NAME, builder.getTrackingString());
        // Same checkbox join as trackUpgradeRequestConfirm, but tracked as a page view with the My
        // Trips channel and without the per-option request events.
        List<String> checkedOptions = Stream.of(builder.getFirstClassTracking(), builder.getComfortPlusTracking()).filter(Objects::nonNull).collect(Collectors.toList());
        eVars.put(EVENT_UPGRADE_CHECKBOX_OPTION, String.join(",", checkedOptions));
        doTrack(pageName, eVars);
    }

    /**
     * The three page helpers differ only in channel: myTripsPage uses "my_trips", seatPage the
     * seat key channel and iropPage "irop"; each tracks under the page name it set.
     */
    private void myTripsPage(String pageName) {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(pageName, eVars);
        setMyTripsChannel(eVars);
        doTrack(pageName, eVars);
    }

    private void seatPage(String pageName) {
        final HashMap<String, String> eVars = new HashMap<>();
        setPageName(pageName, eVars);
        setChannel(PAGE_SEATMAP_CHANNEL, eVars);
        doTrack(pageName, eVars);
    }

    private void iropPage(String pageName) {
        final HashMap<String, String> eVars = new HashMap<>();
        setChannel("irop", eVars);
        setPageName(pageName, eVars);
        doTrack(pageName, eVars);
    }

    /**
     * The label goes in as link name and also as action name, the shape many tap methods above
     * write out inline.
     */
    private void tapAction(String linkName) {
        Map<String, String> eVars = new HashMap<>();
        eVars.put(LINK_NAME, linkName);
        doTrackAction(linkName, eVars);
    }
}
