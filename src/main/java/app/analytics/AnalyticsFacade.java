/*
 * Records analytics for the app's screens and taps through one class whose public methods each
 * hand one event or request to another object. Most methods build a new tracker object from the
 * stored Context on every call and pass their arguments on unchanged, so no tracker outlives the
 * call and the only shared state is that Context. Some methods assemble the hit themselves. They
 * either fill a HashMap with string keys and values, set a channel on a fresh TrackingContext and
 * send a page or action hit, or they pass an action name and a map to MiriVikTracker. Four methods
 * (initialize, trackScreen, endFlow and flush) call static AnalyticsTracker methods that take no
 * Context. Nothing in this class checks the order of calls.
 */
package app.analytics;

import android.content.Context;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.baggage.BaggageTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;
import com.cynorix.mobile.android.booking.ShopBookOmniture;
import com.cynorix.mobile.android.checkin.CheckInTracker;
import com.cynorix.mobile.android.flightstatus.ActivityFilterState;
import com.cynorix.mobile.android.mydelta.CardLinkLauncher;
import com.cynorix.mobile.android.mydelta.MyDeltaTracker;
import com.cynorix.mobile.android.notification.BusinessLoyaltyProgramsComponent;
import com.cynorix.mobile.android.mirivik.MiriVikTracker;
import com.cynorix.mobile.android.upsell.UpsellOffers;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;

import java.util.HashMap;
import java.util.Map;

import app.upgrade.UpgradeTrackingData;

import app.tracking2.MyTripsTrackingBuilder;

import app.wifisetup.AirLoyaltyComponent;

import cardlink.CardLinkData;

import mytrips.tracking.MyTripsTracker;

import feed.tracking.FeedTracker;

import tripdetails.TripDetailsTrackingData;

import webmessage.EmbeddedWebMessage;

/**
 * Holds no tracker fields, so two calls on the same instance share nothing but the Context; any
 * state a tracker keeps lives only for the single call that built it.
 */
public class AnalyticsFacade {
    /**
     * The Context every tracker is built with; trackErrorMessageRes also resolves its string
     * resource through it.
     */
    private final Context context;

    /**
     * Keeps the given Context as is, with no null check; a null only shows up later, when a method
     * hands it to a constructor or, in trackErrorMessageRes, calls getString on it.
     */
    public AnalyticsFacade(final Context context) {
        this.context = context;
    }

    /**
     * The six card-link methods each build a new CardLinkLauncher and call its method of the same
     * name; the overloads differ only in which launcher method they reach and what they pass.
     */
    public void launchCardLink(String tag) {
        new CardLinkLauncher(context).launchCardLink(tag);
    }

    public void launchCardLinkDetails() {
        new CardLinkLauncher(context).launchCardLinkDetails();
    }

    public void launchCardLinkWith(CardLinkData data) {
        new CardLinkLauncher(context).launchCardLinkWith(data);
    }

    public void launchCardLink() {
        new CardLinkLauncher(context).launchCardLink();
    }

    public void launchCardLinkTerms() {
        new CardLinkLauncher(context).launchCardLinkTerms();
    }

    public void launchCardLinkAlt() {
        new CardLinkLauncher(context).launchCardLinkAlt();
    }

    /**
     * The three business loyalty tap methods share one pattern: a new
     * BusinessLoyaltyProgramsComponent per call and the caller's tag forwarded as is.
     * trackBusinessLoyaltyPage further down reaches the same component.
     */
    public void trackBusinessLoyaltyLinkTap(String tag) {
        new BusinessLoyaltyProgramsComponent(context).trackBusinessLoyaltyLinkTap(tag);
    }

    public void trackBusinessLoyaltyRemoveTap(String tag) {
        new BusinessLoyaltyProgramsComponent(context).trackBusinessLoyaltyRemoveTap(tag);
    }

    public void trackBusinessLoyaltyEnrollTap(String tag) {
        new BusinessLoyaltyProgramsComponent(context).trackBusinessLoyaltyEnrollTap(tag);
    }

    /**
     * Goes to AirLoyaltyComponent, like the join, continue, cancel and other air loyalty methods
     * lower in the class, while adding and removing a program go to MyTripsTracker.
     */
    public void trackAirLoyaltyProgramSelected(String tag) {
        new AirLoyaltyComponent(context).trackAirLoyaltyProgramSelected(tag);
    }

    /** The trip's add-air-loyalty-program page, a My Trips page (unlike the air-loyalty screens below). */
    public void trackAddAirLoyaltyProgram() {
        new MyTripsTracker(context).trackAddAirLoyaltyProgram();
    }

    /**
     * The removal counterpart of trackAddAirLoyaltyProgram, sent through MyTripsTracker rather
     * than AirLoyaltyComponent.
     */
    public void trackRemoveAirLoyaltyProgram() {
        new MyTripsTracker(context).trackRemoveAirLoyaltyProgram();
    }

    public void trackAirLoyaltyJoinTap() {
        new AirLoyaltyComponent(context).trackAirLoyaltyJoinTap();
    }

    /**
     * From here on many profile, wallet, club and menu events go to one tracker class; each call
     * still constructs it fresh from the Context.
     */
    public void trackLogout() {
        new MyDeltaTracker(context).trackLogout();
    }

    public void trackPeltaNiaCardPage() {
        new MyDeltaTracker(context).trackPeltaNiaCardPage();
    }

    /**
     * Despite its general name this reaches BaggageTracker, so it is the baggage tracker's landing
     * page event, not an app-wide one.
     */
    public void trackLandingPage() {
        new BaggageTracker(context).trackLandingPage();
    }

    /**
     * The search term goes through unchanged; no trimming or empty-term check happens in this
     * class.
     */
    public void trackPeltaNiaSearch(String searchTerm) {
        new MyDeltaTracker(context).trackPeltaNiaSearch(searchTerm);
    }

    public void trackStandbyFlightSelected() {
        new MyTripsTracker(context).trackStandbyFlightSelected();
    }

    /**
     * Sends exactly one of two events. Example: a standby list with alternative flights passes
     * true and reaches trackStandbyWithAlternatives; false reaches
     * trackStandbyWithoutAlternatives.
     */
    public void trackStandbyFindAlternativeOrSeats(boolean hasAlternativeFlights) {
        if(hasAlternativeFlights) new MyTripsTracker(context).trackStandbyWithAlternatives();
        else new MyTripsTracker(context).trackStandbyWithoutAlternatives();
    }

    public void trackStandbyAcceptRequest() {
        new MyTripsTracker(context).trackStandbyAcceptRequest();
    }

    public void trackStandbyModalCancel() {
        new MyTripsTracker(context).trackStandbyModalCancel();
    }

    public void trackStandbyModalPresented() {
        new MyTripsTracker(context).trackStandbyModalPresented();
    }

    public void trackStandbyModalOk() {
        new MyTripsTracker(context).trackStandbyModalOk();
    }

    /**
     * The facade name and the tracker method differ: callers use trackGlossaryOfTermsClick, the
     * tracker receives trackPeltaNiaGlossaryTap, so a search by one name finds only one side.
     */
    public void trackGlossaryOfTermsClick() {
        new MyDeltaTracker(context).trackPeltaNiaGlossaryTap();
    }

    public void trackPeltaNiaHouseRulesPage() {
        new MyDeltaTracker(context).trackPeltaNiaHouseRulesPage();
    }

    public void trackPeltaNiaTermsPage() {
        new MyDeltaTracker(context).trackPeltaNiaTermsPage();
    }

    public void trackPeltaNiaShowerInfoPage() {
        new MyDeltaTracker(context).trackPeltaNiaShowerInfoPage();
    }

    public void trackPeltaNiaBarInfoPage() {
        new MyDeltaTracker(context).trackPeltaNiaBarInfoPage();
    }

    public void trackPeltaNiaGuestPermissionsPage() {
        new MyDeltaTracker(context).trackPeltaNiaGuestPermissionsPage();
    }

    public void trackWalletPeltaNiaCardPage() {
        new MyDeltaTracker(context).trackWalletPeltaNiaCardPage();
    }

    public void trackFindPeltaNiaPage() {
        new MyDeltaTracker(context).trackFindPeltaNiaPage();
    }

    public void trackMoreMenuPage() {
        new MyDeltaTracker(context).trackMoreMenuPage();
    }

    public void trackMoreMenuPeltaNia() {
        new MyDeltaTracker(context).trackMoreMenuPeltaNia();
    }

    /**
     * Unlike trackPeltaNiaSearch above, this reaches the search action method; both pass their
     * string unchanged, so the method a caller picks decides the event.
     */
    public void trackPeltaNiaSearchAction(String input) {
        new MyDeltaTracker(context).trackPeltaNiaSearchAction(input);
    }

    public void trackSkyMilesLyftBanner() {
        new MyDeltaTracker(context).trackSkyMilesLyftBanner();
    }

    public void trackSkyMilesActivityPageAlt() {
        new MyDeltaTracker(context).trackSkyMilesActivityPageAlt();
    }

    public void trackSkyMilesFilterResultsPage() {
        new MyDeltaTracker(context).trackSkyMilesFilterResultsPage();
    }

    /**
     * The flag passes straight through; the tracker, not this class, decides what true and false
     * change.
     */
    public void trackSkyMilesMainPage(boolean isSkymiles) {
        new MyDeltaTracker(context).trackSkyMilesMainPage(isSkymiles);
    }

    /**
     * Renamed on the way: trackSkymilesCardPage here, trackWalletSmCardPage on the tracker.
     */
    public void trackSkymilesCardPage() {
        new MyDeltaTracker(context).trackWalletSmCardPage();
    }

    /**
     * Screen here, page on the tracker: trackFlightSchedulesScreen forwards to
     * trackFlightSchedulesPage.
     */
    public void trackFlightSchedulesScreen() {
        new MyDeltaTracker(context).trackFlightSchedulesPage();
    }

    public void trackSkyMilesActivityPage() {
        new MyDeltaTracker(context).trackSkyMilesActivityPage();
    }

    public void trackParkingReminderPage() {
        new MyDeltaTracker(context).trackParkingReminderPage();
    }

    public void trackWalletMainPage() {
        new MyDeltaTracker(context).trackWalletMainPage();
    }

    /**
     * One tracker instance serves whichever branch runs; true sends the guest flight detail event,
     * false the regular one.
     */
    public void trackFlightDetail(boolean isGuestFlow) {
        // The local variable carries its class's own name, so inside this method MyTripsTracker
        // means the instance, not the type.
        MyTripsTracker MyTripsTracker = new MyTripsTracker(context);
        if (isGuestFlow) {
            MyTripsTracker.trackGuestFlightDetail();
        } else {
            MyTripsTracker.trackFlightDetail();
        }
    }

    public void trackFlightDlvExit() {
        new MyTripsTracker(context).trackFlightDlvExit();
    }

    /** A link in an embedded web page that leaves for another site. */
    /**
     * An analytics hit an embedded web page asked for: a page view when the message names its page,
     * else an action named by its events, with the message's channel, events and values.
     */
    public void trackEmbeddedWebEvent(EmbeddedWebMessage message) {
        // A new TrackingContext per message, so nothing set on an earlier message's context
        // carries over through this object.
        TrackingContext tracker = new TrackingContext(context);
        // The message's entries are copied into a map this method owns, so whatever the calls
        // below put into data stays out of the message's own map.
        Map<String, String> data = new HashMap<>();
        // A message without data still produces a hit; the check covers only the data, not the
        // message itself.
        if (message.getData() != null) {
            data.putAll(message.getData());
        }
        // Channel and events are set before the branch, so both a page hit and an action hit carry
        // them.
        tracker.setChannel(message.getChannel(), data);
        tracker.setEvents(message.getEvents(), data);
        // The page name decides the kind of hit. Example: a message with page name p sets that
        // page name and sends doTrack with p; the same message with a null page name sends
        // doTrackAction with its events instead.
        if (message.getPageName() != null) {
            tracker.setPageName(message.getPageName(), data);
            tracker.doTrack(message.getPageName(), data);
        } else {
            // With no page name the events value doubles as the action name, so a message with
            // neither passes null as the action name.
            tracker.doTrackAction(message.getEvents(), data);
        }
    }

    /** A flight schedules search by city pair: the origin and destination airports searched. */
    public void trackCityPair(String departureAirport, String arrivalAirport) {
        // City pair searches are built here instead of in a tracker: one channel, one value, one
        // action.
        TrackingContext tracker = new TrackingContext(context);
        Map<String, String> data = new HashMap<>();
        // setChannel gets the same map that later holds the city pair, and the action is sent with
        // that map.
        tracker.setChannel("flight schedules", data);
        // Joined with a hyphen in departure-arrival order. Example: ATL and JFK give ATL-JFK; Java
        // string concatenation turns a null airport into the text null, as in null-JFK.
        data.put("flightschedules.citypair", departureAirport + "-" + arrivalAirport);
        // Sent as an action, not a page view, so no page name is set for this hit.
        tracker.doTrackAction("flight schedules:city pair search", data);
    }

    /** Continue on the check-in passport information form (travel documents not handled natively). */
    public void trackPassportInfoContinue() {
        // Only the channel goes into the map; this hit carries no values of its own.
        // trackEditPassportClick below follows the same three steps with a different action name.
        TrackingContext tracker = new TrackingContext(context);
        Map<String, String> data = new HashMap<>();
        tracker.setChannel("check-in", data);
        tracker.doTrackAction("check-in:passport info:continue", data);
    }

    /**
     * Forwards to trackDlvExitLink; the link string is not checked or shortened here.
     */
    public void trackExitLink(String exitLink) {
        new MyTripsTracker(context).trackDlvExitLink(exitLink);
    }

    public void trackDlvTravelDocumentExit() {
        new MyTripsTracker(context).trackDlvTravelDocumentExit();
    }

    public void trackSvcReqSelectPage() {
        new MyTripsTracker(context).trackSvcReqSelectPage();
    }

    /**
     * Amount and count go through as given: cartTotal stays a double and docCount an int, with no
     * rounding, formatting or check that currencyCode fits the amount.
     */
    public void trackSeatUpgradePurchase(String flowId, double cartTotal, int docCount, String currencyCode, String paymentType) {
        new CheckInTracker(context).trackSeatUpgradePurchase(flowId, cartTotal, docCount, currencyCode, paymentType);
    }

    public void trackUpgradeSaveTap() {
        new CheckInTracker(context).trackUpgradeSaveTap();
    }

    /**
     * The previously added requests come as one string and are passed through, so whatever format
     * the tracker expects has to be built by the caller.
     */
    public void trackSvcReqSelectWithRequests(String previouslyAdded) {
        new MyTripsTracker(context).trackSvcReqSelectWithRequests(previouslyAdded);
    }

    public void trackSvcReqAddSpecialMeal() {
        new MyTripsTracker(context).trackSvcReqAddSpecialMeal();
    }

    public void trackSvcReqModalCancel() {
        new MyTripsTracker(context).trackSvcReqModalCancel();
    }

    public void trackSvcReqInfantInArms() {
        new MyTripsTracker(context).trackSvcReqInfantInArms();
    }

    public void trackSvcReqEditServices() {
        new MyTripsTracker(context).trackSvcReqEditServices();
    }

    public void trackBaggageSearch() {
        new BaggageTracker(context).trackBaggageSearch();
    }

    public void trackStoredPayMethodEdit() {
        new MyDeltaTracker(context).trackStoredPayMethodEdit();
    }

    /**
     * All six arguments are Strings, so a caller that swaps two of them still compiles and sends
     * the values under the wrong names; the order here matches the tracker call exactly.
     */
    public void trackWalletDetailsAction(String cardType, String isPrimary, String status, String expDate, String biometricStatus, String idType) {
        new MyDeltaTracker(context).trackWalletDetailsAction(cardType, isPrimary, status, expDate, biometricStatus, idType);
    }

    /**
     * Same as trackWalletDetailsAction without biometricStatus: five Strings, forwarded in the
     * same order.
     */
    public void trackWalletDocumentAction(String cardType, String isPrimary, String status, String expDate, String idType) {
        new MyDeltaTracker(context).trackWalletDocumentAction(cardType, isPrimary, status, expDate, idType);
    }

    public void trackContactUsPage() {
        new MyDeltaTracker(context).trackContactUsPage();
    }

    public void trackParkingReminderSet(String locationID) {
        new MyDeltaTracker(context).trackParkingReminderSet(locationID);
    }

    public void trackContactUsPhoneClick(String phoneNumber) {
        new MyDeltaTracker(context).trackContactUsPhoneClick(phoneNumber);
    }

    public void trackMoreMenuAirportMaps() {
        new MyDeltaTracker(context).trackMoreMenuAirportMaps();
    }

    public void trackMoreMenuAircraft() {
        new MyDeltaTracker(context).trackMoreMenuAircraft();
    }

    public void trackMoreMenuTrackBags() {
        new MyDeltaTracker(context).trackMoreMenuTrackBags();
    }

    public void trackExploreAirportsPage() {
        new MyDeltaTracker(context).trackExploreAirportsPage();
    }

    public void trackWalletStoredPayMethods() {
        new MyDeltaTracker(context).trackWalletStoredPayMethods();
    }

    public void trackBoardingPassesPage() {
        new MyDeltaTracker(context).trackBoardingPassesPage();
    }

    public void trackMinimalEbpPage() {
        new MyDeltaTracker(context).trackMinimalEbpPage();
    }

    public void trackWalletDralavikTap() {
        new MyDeltaTracker(context).trackWalletDralavikTap();
    }

    public void trackPartnersPage() {
        new MyDeltaTracker(context).trackPartnersPage();
    }

    public void trackViewProfilePage() {
        new MyDeltaTracker(context).trackViewProfilePage();
    }

    public void trackWalletPage(String flow) {
        new MyDeltaTracker(context).trackWalletPage(flow);
    }

    public void trackPartnersLandingPage() {
        new MyDeltaTracker(context).trackPartnersLandingPage();
    }

    public void trackPartnersOfferTap() {
        new MyDeltaTracker(context).trackPartnersOfferTap();
    }

    public void trackPartnersLinkTap() {
        new MyDeltaTracker(context).trackPartnersLinkTap();
    }

    public void trackPartnersDetailPage() {
        new MyDeltaTracker(context).trackPartnersDetailPage();
    }

    public void trackPartnersSignUpTap() {
        new MyDeltaTracker(context).trackPartnersSignUpTap();
    }

    public void trackPartnersBackTap() {
        new MyDeltaTracker(context).trackPartnersBackTap();
    }

    public void trackPartnerSelected(String partner) {
        new MyDeltaTracker(context).trackPartnerSelected(partner);
    }

    public void trackPartnersListPage() {
        new MyDeltaTracker(context).trackPartnersListPage();
    }

    /**
     * The feed events go to FeedTracker; the two Empty variants are separate methods, so a caller
     * picks the empty case itself rather than passing a count.
     */
    public void trackNews() {
        new FeedTracker(context).trackNews();
    }

    public void trackWatching() {
        new FeedTracker(context).trackWatching();
    }

    public void trackNotifications() {
        new FeedTracker(context).trackNotifications();
    }

    public void trackWatchFlight() {
        new FeedTracker(context).trackWatchFlight();
    }

    public void trackNotificationsEmpty() {
        new FeedTracker(context).trackNotificationsEmpty();
    }

    public void trackWatchingEmpty() {
        new FeedTracker(context).trackWatchingEmpty();
    }

    public void trackTripOverviewPage() {
        new MyTripsTracker(context).trackTripOverviewPage();
    }

    /**
     * Trip receipts are tracked here by the same tracker as the wallet methods, not by
     * MyTripsTracker.
     */
    public void trackTripReceiptFilterPage() {
        new MyDeltaTracker(context).trackTripReceiptFilterPage();
    }

    public void trackAirportRecentSearchesPage() {
        new MyDeltaTracker(context).trackAirportRecentSearchesPage();
    }

    /**
     * Both counts go through as ints; the guest flag chooses nothing here, unlike
     * trackFlightDetail, which branches on it.
     */
    public void trackFindAlternateResults(boolean isGuestFlow, int filterRes, int numberRes) {
        new MyTripsTracker(context).trackFindAlternateResults(isGuestFlow, filterRes, numberRes);
    }

    public void trackBagScan() {
        new BaggageTracker(context).trackBagScan();
    }

    /**
     * Three booleans in a fixed order (exists, in edit state, deleted); a swapped pair still
     * compiles, so callers must keep this order.
     */
    public void trackPassportSubmitTap(boolean exists, boolean inEditState, boolean deleted) {
        new MyDeltaTracker(context).trackPassportSubmitTap(exists, inEditState, deleted);
    }

    public void trackPassportScanNowTap() {
        new MyDeltaTracker(context).trackPassportScanNowTap();
    }

    public void trackPassportRescanTap() {
        new MyDeltaTracker(context).trackPassportRescanTap();
    }

    public void trackPassportDetailsPage() {
        new MyDeltaTracker(context).trackPassportDetailsPage();
    }

    /**
     * Scan success goes to the wallet tracker, while creditCardScanStart below goes to the booking
     * package's tracker, so one scan's start and success are sent by different classes.
     */
    public void trackCreditCardScanSuccess(String locationID) {
        new MyDeltaTracker(context).trackCreditCardScanSuccess(locationID);
    }

    /**
     * Unlike its neighbours this method has no track prefix; the type string goes through
     * unchanged.
     */
    public void creditCardScanStart(String type) {
        new ShopBookOmniture(context).trackCreditCardScanStart(type);
    }

    public void trackAmexApplyNowTap() {
        new MyDeltaTracker(context).trackAmexApplyNowTap();
    }

    public void trackAppLaunch() {
        new MyDeltaTracker(context).trackAppLaunch();
    }

    public void trackRecentSearch() {
        new BaggageTracker(context).trackRecentSearch();
    }

    public void trackCdcDorveVexPage() {
        new MyDeltaTracker(context).trackCdcDorveVexPage();
    }

    public void trackCdcDorveVexContinue() {
        new MyDeltaTracker(context).trackCdcDorveVexContinue();
    }

    public void trackCdcDorveVexCancel() {
        new MyDeltaTracker(context).trackCdcDorveVexCancel();
    }

    public void trackCdcDorveVexDecline() {
        new MyDeltaTracker(context).trackCdcDorveVexDecline();
    }

    public void trackFlightModalAccept() {
        new MyDeltaTracker(context).trackFlightModalAccept();
    }

    public void trackFlightModalCancel() {
        new MyDeltaTracker(context).trackFlightModalCancel();
    }

    public void trackWalletVoucherTap(String source) {
        new MyDeltaTracker(context).trackWalletVoucherTap(source);
    }

    public void trackInFlightVouchersPage() {
        new MyDeltaTracker(context).trackInFlightVouchersPage();
    }

    public void trackProfileUsernamePage() {
        new MyDeltaTracker(context).trackProfileUsernamePage();
    }

    public void trackProfilePasswordPage() {
        new MyDeltaTracker(context).trackProfilePasswordPage();
    }

    public void trackProfilePasswordError(String error) {
        new MyDeltaTracker(context).trackProfilePasswordError(error);
    }

    public void trackProfileSavePassword() {
        new MyDeltaTracker(context).trackProfileSavePassword();
    }

    public void trackProfileSaveUsername() {
        new MyDeltaTracker(context).trackProfileSaveUsername();
    }

    public void trackProfileUsernameError(String error) {
        new MyDeltaTracker(context).trackProfileUsernameError(error);
    }

    public void trackProfileDeleteUsername() {
        new MyDeltaTracker(context).trackProfileDeleteUsername();
    }

    /**
     * The isFDMT flag is passed as is to all four health compliance methods; none of them branches
     * on it here.
     */
    public void trackHealthComplianceModalPresented(boolean isFDMT) {
        new MyDeltaTracker(context).trackHealthComplianceModalPresented(isFDMT);
    }

    public void trackHealthComplianceAction(boolean isFDMT, String message) {
        new MyDeltaTracker(context).trackHealthComplianceAction(isFDMT, message);
    }

    public void trackHealthComplianceDismiss(boolean isFDMT) {
        new MyDeltaTracker(context).trackHealthComplianceDismiss(isFDMT);
    }

    public void trackHealthComplianceAcknowledge(boolean isFDMT) {
        new MyDeltaTracker(context).trackHealthComplianceAcknowledge(isFDMT);
    }

    public void trackFindTripsPage(String tab) {
        new MyTripsTracker(context).trackFindTripsPage(tab);
    }

    public void trackIropFlightSearch() {
        new MyTripsTracker(context).trackIropFlightSearch();
    }

    /**
     * The two IropType methods and the Itinerary one below are separate entry points; this one
     * passes only the type.
     */
    public void trackIropAccepted(IropType iropType) {
        new MyTripsTracker(context).trackIropAccepted(iropType);
    }

    public void trackIropClicked(String relReason, IropType iropType) {
        new MyTripsTracker(context).trackIropClicked(relReason, iropType);
    }

    /**
     * Marked deprecated, so callers get a compiler warning, but it still forwards relReason and
     * the whole Itinerary to the tracker.
     */
    @Deprecated
    public void trackIropClickedForItinerary(String relReason, Itinerary itinerary) {
        new MyTripsTracker(context).trackIropClickedForItinerary(relReason, itinerary);
    }

    public void trackIropConfirmation() {
        new MyTripsTracker(context).trackIropConfirmation();
    }

    /**
     * The time arrives as a string and is not parsed here.
     */
    public void trackIropDepartureTime(IropType iropType, String time) {
        new MyTripsTracker(context).trackIropDepartureTime(iropType, time);
    };

    public void trackAlternatesCancelTap() {
        new MyTripsTracker(context).trackAlternatesCancelTap();
    }

    public void trackAlternatesSearchTap() {
        new MyTripsTracker(context).trackAlternatesSearchTap();
    }

    public void trackAlternatesSuggestedToggle() {
        new MyTripsTracker(context).trackAlternatesSuggestedToggle();
    }

    public void trackAlternateUpdatedPresented() {
        new MyTripsTracker(context).trackAlternateUpdatedPresented();
    }

    /**
     * The facade name has Flight in it, the tracker method does not: trackAlternateFlightUpdatedOk
     * forwards to trackAlternateUpdatedOk.
     */
    public void trackAlternateFlightUpdatedOk() {
        new MyTripsTracker(context).trackAlternateUpdatedOk();
    }

    public void trackAlternateDetailBackTap() {
        new MyTripsTracker(context).trackAlternateDetailBackTap();
    }

    public void trackAlternateConfirmTap() {
        new MyTripsTracker(context).trackAlternateConfirmTap();
    }

    public void trackAlternateFlightSelected() {
        new MyTripsTracker(context).trackAlternateFlightSelected();
    }

    /**
     * The reverse renaming: trackAlternateConfirmPresented forwards to
     * trackAlternateFlightConfirmPresented.
     */
    public void trackAlternateConfirmPresented() {
        new MyTripsTracker(context).trackAlternateFlightConfirmPresented();
    }

    public void trackAlternateConfirmCancel() {
        new MyTripsTracker(context).trackAlternateConfirmCancel();
    }

    public void trackAlternateConfirmOk() {
        new MyTripsTracker(context).trackAlternateConfirmOk();
    }

    public void trackAlternateFlightsPage() {
        new MyTripsTracker(context).trackAlternateFlightsPage();
    }

    /**
     * Plural here, singular on the tracker: trackAlternateFlightDetails forwards to
     * trackAlternateFlightDetail.
     */
    public void trackAlternateFlightDetails() {
        new MyTripsTracker(context).trackAlternateFlightDetail();
    }

    public void trackAlternateSearchPage() {
        new MyTripsTracker(context).trackAlternateSearchPage();
    }

    public void trackAlternatesResultsPage() {
        new MyTripsTracker(context).trackAlternatesResultsPage();
    }

    public void trackUpgradeStandbyListPage() {
        new MyTripsTracker(context).trackUpgradeStandbyListPage();
    }

    /**
     * Three strings in the order codes, details, value adds, forwarded unchanged.
     */
    public void trackUpgradeSummary(String upgradeCodes, String upgradeDetails, String valueAdds) {
        new MyTripsTracker(context).trackUpgradeSummary(upgradeCodes, upgradeDetails, valueAdds);
    }

    /**
     * Quantities as ints and plusPointsToShop as a string, all forwarded to CheckInTracker in the
     * same order.
     */
    public void trackBaggagePurchase(int baggageQuantity,int carryOnQuantity, String paymentType, String plusPointsToShop){
        new CheckInTracker(context).trackBaggagePurchase(baggageQuantity, carryOnQuantity, paymentType, plusPointsToShop);
    }

    public void trackCheckinMilitaryBags() {
        new MyTripsTracker(context).trackCheckinMilitaryBags();
    }

    public void trackCalculateBaggageEstimate() {
        new MyTripsTracker(context).trackCalculateBaggageEstimate();
    }

    public void trackModifyTripExit() {
        new MyTripsTracker(context).trackModifyTripExit();
    }

    public void trackFlightSearchError(String errorMessage) {
        new MyTripsTracker(context).trackFlightSearchError(errorMessage);
    }

    /**
     * This and the international request below both reach CheckInTracker, but through different
     * tracker methods.
     */
    public void trackOciUpgradeRequest() {
        new CheckInTracker(context).trackOciUpgradeRequest();
    }

    /** The international check-in upgrade request page. */
    public void trackInternationalUpgradeRequest() {
        // The facade says International, the tracker says Int: trackIntUpgradeRequest.
        new CheckInTracker(context).trackIntUpgradeRequest();
    }

    /** The cabins chosen on the check-in complimentary upgrade screen (First, Comfort+, Premium Select). */
    public void trackComplimentaryUpgradeSelection(boolean firstClass, boolean comfortPlus, boolean premiumSelect) {
        // Built here rather than in CheckInTracker: the three cabin flags become three separate
        // values.
        TrackingContext tracker = new TrackingContext(context);
        Map<String, String> data = new HashMap<>();
        tracker.setChannel("check-in", data);
        // String.valueOf turns each boolean into true or false, and all three keys are put on
        // every call. Example: first class only gives upgrade.first true, upgrade.comfortplus
        // false and upgrade.premiumselect false.
        data.put("upgrade.first", String.valueOf(firstClass));
        data.put("upgrade.comfortplus", String.valueOf(comfortPlus));
        data.put("upgrade.premiumselect", String.valueOf(premiumSelect));
        // Each call sends one action carrying all three choices, whatever the combination.
        tracker.doTrackAction("check-in:complimentary upgrade:selection", data);
    }

    /** Edit on the check-in passport information (travel documents not handled natively). */
    public void trackEditPassportClick() {
        TrackingContext tracker = new TrackingContext(context);
        Map<String, String> data = new HashMap<>();
        tracker.setChannel("check-in", data);
        tracker.doTrackAction("check-in:passport info:edit", data);
    }

    /** The card action (make preferred) button of a stored payment method in the wallet. */
    public void trackCardActionClick() {
        // The only hand-built hit here that goes through doLinkTrack instead of doTrack or
        // doTrackAction; its first argument is a fixed literal, and the map holds only the
        // channel.
        TrackingContext tracker = new TrackingContext(context);
        Map<String, String> data = new HashMap<>();
        tracker.setChannel("wallet", data);
        tracker.doLinkTrack("o", "wallet:stored payments:card action", data);
    }

    public void trackIntUpgradeRequestSave() {
        new CheckInTracker(context).trackIntUpgradeRequestSave();
    }

    public void trackDisclaimer() {
        new CheckInTracker(context).trackDisclaimer();
    }

    public void trackSpecialItems() {
        new CheckInTracker(context).trackSpecialItems();
    }

    public void trackCheckInRequest() {
        new CheckInTracker(context).trackCheckInRequest();
    }

    public void trackCheckInPurchaseConfirmation() {
        new CheckInTracker(context).trackCheckInPurchaseConfirmation();
    }

    public void trackCovidAttestation() {
        new CheckInTracker(context).trackCovidAttestation();
    }

    public void trackCovidAttestationCancel() {
        new CheckInTracker(context).trackCovidAttestationCancel();
    }

    public void trackCovidAttestationBack() {
        new CheckInTracker(context).trackCovidAttestationBack();
    }

    public void trackCovidAttestationContinue() {
        new CheckInTracker(context).trackCovidAttestationContinue();
    }

    public void trackCovidSkipPassenger() {
        new CheckInTracker(context).trackCovidSkipPassenger();
    }

    public void trackCovidNextPassenger() {
        new CheckInTracker(context).trackCovidNextPassenger();
    }

    public void trackSkyMilesBalance(String skymilesTotal) {
        new CheckInTracker(context).trackSkyMilesBalance(skymilesTotal);
    }

    public void trackDigitalIdOptIn() {
        new CheckInTracker(context).trackDigitalIdOptIn();
    }

    public void trackDigitalIdOptOut() {
        new CheckInTracker(context).trackDigitalIdOptOut();
    }

    public void trackBiometricConsentForm() {
        new CheckInTracker(context).trackBiometricConsentForm();
    }

    public void trackBiometricTsaLink() {
        new CheckInTracker(context).trackBiometricTsaLink();
    }

    /**
     * The resource id is turned into text with Context.getString before tracking, so an id missing
     * from the resources throws Resources.NotFoundException here and nothing is tracked.
     * shopFilterError goes to the tracker's two-argument constructor, not to the error call.
     */
    public void trackErrorMessageRes(String shopFilterError, @StringRes int error) {
        new MyDeltaTracker(context, shopFilterError).trackErrorMessage(context.getString(error));
    }

    /**
     * The String form of trackErrorMessageRes: the same two-argument tracker, with the error text
     * used as given.
     */
    public void trackErrorMessage(String shopFilterError, String error) {
        new MyDeltaTracker(context, shopFilterError).trackErrorMessage(error);
    }

    public void trackMessagingModal(String message, String tag) {
        new MyDeltaTracker(context).trackMessagingModal(message, tag);
    }

    public void trackMessagingModalDismiss() {
        new MyDeltaTracker(context).trackMessagingModalDismiss();
    }

    public void trackTripDetailsPage(TripDetailsTrackingData data) {
        new MyTripsTracker(context).trackTripDetailsPage(data);
    }

    public void trackFareChange(String airportCode) {
        new MyTripsTracker(context).trackFareChange(airportCode);
    }

    public void trackPaymentConfirmPopup(String airportCodes) {
        new MyTripsTracker(context).trackPaymentConfirmPopup(airportCodes);
    }

    /**
     * isCarryon comes as a String, not a boolean, and is forwarded unchanged.
     */
    public void trackCheckinSelectBags(String isCarryon) {
        new MyTripsTracker(context).trackCheckinSelectBags(isCarryon);
    }

    public void trackWeatherPage(String airportCode) {
        new MyDeltaTracker(context).trackWeatherPage(airportCode);
    }

    public void trackFindTripPage() {
        new MyTripsTracker(context).trackFindTripPage();
    }

    public void trackTripsListPage() {
        new MyTripsTracker(context).trackTripsListPage();
    }

    public void trackMyTripsPage() {
        new MyTripsTracker(context).trackMyTripsPage();
    }

    /**
     * Three unnamed booleans in a fixed order; the tracker gives them meaning.
     */
    public void trackTripLoaded(boolean first, boolean second, boolean third) {
        new MyTripsTracker(context).trackTripLoaded(first, second, third);
    }

    public void trackTripsListRefresh() {
        new MyTripsTracker(context).trackTripsListRefresh();
    }

    public void trackSeatBuyBackClicked() {
        new MyTripsTracker(context).trackSeatBuyBackClicked();
    }

    public void trackSettingsPage() {
        new MyDeltaTracker(context).trackSettingsPage();
    }

    public void trackWheelchairRequest() {
        new MyTripsTracker(context).trackWheelchairRequest();
    }

    /**
     * The fare change modal goes to the booking package's tracker, while trackFareChange above
     * goes to MyTripsTracker; both take an airport code string.
     */
    public void trackFareChangeModal(String airportCode) {
        new ShopBookOmniture(context).trackFareChangeModal(airportCode);
    }

    /**
     * Short name here, trackSeatKeyPage on the tracker.
     */
    public void trackKeyPage() {
        new MyTripsTracker(context).trackSeatKeyPage();
    }

    /**
     * The upgrade data object is handed over whole; this class reads nothing from it.
     */
    public void trackCabinUpgradePurchase(UpgradeTrackingData data) {
        new MyTripsTracker(context).trackCabinUpgradePurchaseConfirmation(data);
    }

    /**
     * One of two events per call: true reaches trackUpgradeOptIn, false reaches
     * trackUpgradeOptOut.
     */
    public void trackUpgradeChoice(boolean optedIn) {
        if (optedIn) {
            new MyTripsTracker(context).trackUpgradeOptIn();
        } else {
            new MyTripsTracker(context).trackUpgradeOptOut();
        }
    }

    /**
     * The display price stays a string; it is not parsed to a number here.
     */
    public void trackPurchaseSummary(String displayPrice) {
        new MyTripsTracker(context).trackPurchaseSummary(displayPrice);
    }

    public void trackPurchaseSeatPresented() {
        new MyTripsTracker(context).trackPurchaseSeatPresented();
    }

    public void trackSeatMapPage(String value) {
        new MyTripsTracker(context).trackSeatMapPage(value);
    }

    public void trackSeatSelectionPage() {
        new MyTripsTracker(context).trackSeatSelectionPage();
    }

    public void trackSeatSelectionConfirm() {
        new MyTripsTracker(context).trackSeatSelectionConfirm();
    }

    public void trackSeatSelectionCancel() {
        new MyTripsTracker(context).trackSeatSelectionCancel();
    }

    public void trackSeatPurchaseConfirmation(String value) {
        new MyTripsTracker(context).trackSeatPurchaseConfirmation(value);
    }

    public void trackSeatPurchaseCancel() {
        new MyTripsTracker(context).trackSeatPurchaseCancel();
    }

    public void trackSeatPurchaseError() {
        new MyTripsTracker(context).trackSeatPurchaseError();
    }

    public void trackUpsellOffers(UpsellOffers upsellTrack) {
        new MyTripsTracker(context).trackUpsellOffers(upsellTrack);
    }

    /**
     * The builder is passed over whole; unlike trackUpgradeSelection lower down, this method does
     * not read its tracking string itself.
     */
    public void trackSeatUpgradeConfirmPage(MyTripsTrackingBuilder TrackingBuilder) {
        new MyTripsTracker(context).trackSeatUpgradeConfirmPage(TrackingBuilder);
    }

    public void trackTripDetailsCheckbox(MyTripsTrackingBuilder TrackingBuilder) {
        new MyTripsTracker(context).trackTripDetailsCheckbox(TrackingBuilder);
    }

    /**
     * The layout and terminal methods each pass one airport codes string; trackAircraftListPage
     * and trackAirportMapKeyPage take none.
     */
    public void trackAircraftDetailsPage(String airportcodes) {
        new MyDeltaTracker(context).trackAircraftDetailsPage(airportcodes);
    }

    public void trackAircraftLayoutPage(String airportcodes) {
        new MyDeltaTracker(context).trackAircraftLayoutPage(airportcodes);
    }

    public void trackAircraftListPage() {
        new MyDeltaTracker(context).trackAircraftListPage();
    }

    public void trackAirportMapKeyPage() {
        new MyDeltaTracker(context).trackAirportMapKeyPage();
    }

    public void trackTerminalLayoutFullPage(String airportcodes) {
        new MyDeltaTracker(context).trackTerminalLayoutFullPage(airportcodes);
    }

    public void trackTerminalLayoutThumbPage(String airportcodes) {
        new MyDeltaTracker(context).trackTerminalLayoutThumbPage(airportcodes);
    }

    public void trackFlightReceiptDetailsPage() {
        new MyDeltaTracker(context).trackFlightReceiptDetailsPage();
    }

    public void trackDepartureUpdateProcessed() {
        // Departure-update events are recorded by MiriVikTracker, not by the trips tracker.
        new MiriVikTracker(context).trackDepartureUpdateProcessed();
    }

    /**
     * Varargs: a caller may pass no values, and the tracker then gets an empty array, or several
     * values, which arrive as one String array after the Itinerary.
     */
    public void trackIropPresented(Itinerary itinerary, String... values) {
        new MyTripsTracker(context).trackIropPresented(itinerary, values);
    }

    /**
     * The received counterpart of trackDepartureUpdateProcessed, on the same tracker.
     */
    public void trackDepartureUpdateReceived() {
        new MiriVikTracker(context).trackDepartureUpdateReceived();
    }

    public void trackTransitPage(String clearNumber) {
        new MyDeltaTracker(context).trackTransitPage(clearNumber);
    }

    /**
     * The query parameter map is handed over as given; this class neither copies nor filters it.
     */
    public void trackQueryStringAction(Map<String, String> queryParams) {
        new MyDeltaTracker(context).trackQueryStringAction(queryParams);
    }

    public void viewFareComparison() {
        new ShopBookOmniture(context).trackViewFareComparison();
    }

    /**
     * Takes a HashMap to match the tracker's parameter; the caller's own map object is passed, not
     * a copy as in trackEmbeddedWebEvent.
     */
    public void trackCustomAction(String name, HashMap<String, String> data) {
        new MiriVikTracker(context).trackCustomAction(name, data);
    }

    public void trackMiriVikEvent(String name, String value) {
        new MiriVikTracker(context).trackMiriVikEvent(name, value);
    }

    public void trackSecureFlightPreference(String clearNumber) {
        new MyDeltaTracker(context).trackSecureFlightPreference(clearNumber);
    }

    /**
     * The flag is forwarded; whether a modal opens is not decided in this class.
     */
    public void cobrandBannerInfoIconAction(boolean shouldOpenModal) {
        new ShopBookOmniture(context).trackCobrandBannerInfoIconAction(shouldOpenModal);
    }

    public void trackExperienceCompareTap() {
        new MyDeltaTracker(context).trackExperienceCompareTap();
    }

    public void trackShoppingCompareTap() {
        new MyDeltaTracker(context).trackShoppingCompareTap();
    }

    /**
     * The string goes through as is, to the same component as the three business loyalty tap
     * methods near the top.
     */
    public void trackBusinessLoyaltyPage(String mp) {
        new BusinessLoyaltyProgramsComponent(context).trackBusinessLoyaltyPage(mp);
    }

    public void trackAirLoyaltyContinueTap() {
        new AirLoyaltyComponent(context).trackAirLoyaltyContinueTap();
    }

    public void trackAirLoyaltyCancelTap() {
        new AirLoyaltyComponent(context).trackAirLoyaltyCancelTap();
    }

    public void trackAirLoyaltyConfirmationPage() {
        new AirLoyaltyComponent(context).trackAirLoyaltyConfirmationPage();
    }

    public void trackAirLoyaltyNumberSaved(String mp) {
        new AirLoyaltyComponent(context).trackAirLoyaltyNumberSaved(mp);
    }

    public void trackAirLoyaltyError(String mp) {
        new AirLoyaltyComponent(context).trackAirLoyaltyError(mp);
    }

    public void trackAirLoyaltyLandingPage() {
        new AirLoyaltyComponent(context).trackAirLoyaltyLandingPage();
    }

    public void trackAirLoyaltyDismiss() {
        new AirLoyaltyComponent(context).trackAirLoyaltyDismiss();
    }

    public void trackAirLoyaltyHelpTap() {
        new AirLoyaltyComponent(context).trackAirLoyaltyHelpTap();
    }

    public void trackAirLoyaltyBackTap() {
        new AirLoyaltyComponent(context).trackAirLoyaltyBackTap();
    }

    /**
     * Filter events go to a new ActivityFilterState per call, so this class keeps nothing about
     * the filter between these calls.
     */
    public void trackActivityFilterApplied(String tag, String mp) {
        new ActivityFilterState(context).trackActivityFilterApplied(tag, mp);
    }

    public void trackActivityFilterOpened() {
        new ActivityFilterState(context).trackActivityFilterOpened();
    }

    public void trackActivityFilterSelected(String tag, String mp) {
        new ActivityFilterState(context).trackActivityFilterSelected(tag, mp);
    }

    public void trackActivityFilterClosed() {
        new ActivityFilterState(context).trackActivityFilterClosed();
    }

    public void trackActivityFilterReset() {
        new ActivityFilterState(context).trackActivityFilterReset();
    }

    public void trackActivityFilterCancel() {
        new ActivityFilterState(context).trackActivityFilterCancel();
    }

    public void trackActivityFilterCleared() {
        new ActivityFilterState(context).trackActivityFilterCleared();
    }

    public void trackActivityFilterPage() {
        new ActivityFilterState(context).trackActivityFilterPage();
    }

    /**
     * trackStart reaches the check-in start; the step methods below name the step as a word.
     */
    public void trackStart() {
        new CheckInTracker(context).trackCheckInStart();
    }

    /**
     * Steps are named by word, not number. Example: finishing step two calls
     * trackCheckInStepComplete with two.
     */
    public void trackStepOneComplete() {
        new CheckInTracker(context).trackCheckInStepComplete("one");
    }

    public void trackStepTwoComplete() {
        new CheckInTracker(context).trackCheckInStepComplete("two");
    }

    public void trackStepThreeComplete() {
        new CheckInTracker(context).trackCheckInStepComplete("three");
    }

    public void trackMilaNixPageView(boolean expandedList) {
        new CheckInTracker(context).trackMilaNixPageView(expandedList);
    }

    /**
     * Cancel and continue share the tracker's action method with fixed labels;
     * trackMilaNixLinkClick passes the caller's link text in the same position, so a link labelled
     * cancel looks the same as the cancel button.
     */
    public void trackMilaNixCancelClick(boolean expandedList) {
        new CheckInTracker(context).trackMilaNixAction(expandedList, "cancel");
    }

    public void trackMilaNixContinueClick(boolean expandedList) {
        new CheckInTracker(context).trackMilaNixAction(expandedList, "continue");
    }

    public void trackMilaNixLinkClick(boolean expandedList, String link) {
        new CheckInTracker(context).trackMilaNixAction(expandedList, link);
    }

    /**
     * Readies analytics for this app before a screen tracks anything. The analytics SDK is not
     * served to this build (OmnitureTracker is its stand-in and each tracker takes the context it
     * is built with), so this only records that analytics was set up.
     */
    public void initialize() {
        // A static call with no Context; it sends a plain string event and builds none of the
        // trackers the other methods use.
        analytics.AnalyticsTracker.track("analytics initialized");
    }

    /** The airport map tab of an arrival city's details, for the given airport. */
    public void trackAirportMapTab(String airportCode) {
        // One value under airportcode; a null code is put as a null value, which HashMap allows.
        HashMap<String, String> data = new HashMap<>();
        data.put("airportcode", airportCode);
        new MiriVikTracker(context).trackCustomAction("City Details: Airport Map Tab", data);
    }

    /** A local amenity icon tapped in a club's details. */
    public void trackLocalAmenityClick() {
        // A fresh empty map per call, so nothing from an earlier action carries over through it.
        new MiriVikTracker(context).trackCustomAction("City Details: Local Amenity Tap", new HashMap<>());
    }

    public void trackWifiConnectTap() {
        new MiriVikTracker(context).trackWifiConnectTap();
    }

    /** The flight status search screen shown. */
    public void trackFlightStatusView() {
        new MiriVikTracker(context).trackCustomAction("Flight Status: Search", new HashMap<>());
    }

    /** A flight's status result shown: its flight number and how many days until it departs. */
    public void trackFlightView(String flightNumber, String daysToDeparture) {
        // daysToDeparture arrives as a string; no arithmetic or check is done on it here.
        HashMap<String, String> data = new HashMap<>();
        data.put("flightstatus.flightnumber", flightNumber);
        data.put("flightstatus.daystodeparture", daysToDeparture);
        new MiriVikTracker(context).trackCustomAction("Flight Status: Flight View", data);
    }

    /** A named custom action of the given area, with no values (the callers' events below). */
    private void trackAction(String name) {
        // Shared by the one-line methods below; each call gets its own empty HashMap, so no values
        // pass between actions through it.
        new MiriVikTracker(context).trackCustomAction(name, new HashMap<>());
    }

    /** A screen shown, by its name. */
    public void trackScreen(String screenName) {
        // Static, so it runs without the Context; the screen name is passed unchanged.
        analytics.AnalyticsTracker.trackScreen(screenName);
    }

    /** The current timed flow ends (the receipt flow is done). */
    public void endFlow() {
        // Makes the same endAll call as flush; neither limits it to one flow.
        analytics.AnalyticsTracker.endAll();
    }

    /** Continue on the check-in passport screen without the scanner. */
    public void trackPassportContinue(boolean dataVerified, boolean live, boolean expanded) {
        // The passport tracker is built around a new TrackingContext rather than the bare Context;
        // the flags go through in the order verified, live, expanded.
        new omniture.PassportOmniture(new TrackingContext(context)).trackPassportContinue(dataVerified, live, expanded);
    }

    /** The upgrade choices of a flight on the complimentary upgrade list. */
    public void trackUpgradeSelection(MyTripsTrackingBuilder builder) {
        HashMap<String, String> data = new HashMap<>();
        // The builder's whole tracking string goes into one value.
        data.put("upgrade.selection", builder.getTrackingString());
        new MiriVikTracker(context).trackCustomAction("Upgrade: Selection", data);
    }

    /** The upgrade fallback screen of a flight that cannot be upgraded in the app: the flight's own cabin choices. */
    public void trackUpgradeFallback(MyTripsTrackingBuilder builder) {
        HashMap<String, String> data = new HashMap<>();
        // Only the non-null cabin values are joined, first class before comfort-plus, with a comma
        // between them. Example: values x and y give x,y; x with a null second value gives x
        // alone; with both null the key is still put, holding no cabin.
        data.put("upgrade.selection", String.join(",", java.util.stream.Stream.of(builder.getFirstClassTracking(),
                builder.getComfortPlusTracking()).filter(java.util.Objects::nonNull).collect(java.util.stream.Collectors.toList())));
        new MiriVikTracker(context).trackCustomAction("Upgrade: Fallback", data);
    }

    /** A wallet voucher's promo code copied: the voucher's type, product, code, partner and brand. */
    public void trackVoucherPromoCodeCopy(String type, String productCode, String promoCode, String salesPartnerId, String brandTypeCode) {
        // Five values under voucher keys; each is put even when null, so the tracker always
        // receives all five keys.
        HashMap<String, String> data = new HashMap<>();
        data.put("voucher.type", type);
        data.put("voucher.productcode", productCode);
        data.put("voucher.promocode", promoCode);
        data.put("voucher.salespartner", salesPartnerId);
        data.put("voucher.brandtype", brandTypeCode);
        new MiriVikTracker(context).trackCustomAction("Wallet: Voucher Promo Code Copy", data);
    }

    /**
     * Each one-liner here and below sends a fixed action name through trackAction; the text before
     * the first colon names the area, so editing it changes the name the event is sent under.
     */
    public void trackProfileNameApplied() { trackAction("Baggage: Profile Name Applied"); }

    public void trackConsentAccepted() { trackAction("Booking Disclaimer: Consent Accepted"); }

    public void trackConsentDeclined() { trackAction("Booking Disclaimer: Consent Declined"); }

    public void trackConsentDismissed() { trackAction("Booking Disclaimer: Consent Dismissed"); }

    public void trackFlightModify() { trackAction("My Trips: Modify Flight"); }

    public void trackPnrNotFound() { trackAction("My Trips: Trip Not Found"); }

    public void trackUmnrMyTripsLoaded() { trackAction("My Trips: Unaccompanied Minor Trips Loaded"); }

    public void trackUmnrTripLoaded() { trackAction("My Trips: Unaccompanied Minor Trip Loaded"); }

    /**
     * Despite its name, trackOnResume sends a My Trips shown action, not a general resume event.
     */
    public void trackOnResume() { trackAction("My Trips: Shown"); }

    public void trackPointOfSaleLink() { trackAction("Vacation Trip: Point Of Sale Link"); }

    public void trackSendChangesLink() { trackAction("Vacation Trip: Send Changes Link"); }

    /** A component of a vacation trip (hotel, car, activity ...) was tapped, by its name. */
    public void trackComponentSelected(String componentName) { trackAction("Vacation Trip: Component Selected: " + componentName); }

    /**
     * The wifi helper methods all share the Wifi Helper prefix; those taking a state add it after
     * a second colon.
     */
    public void trackSetupScreen() { trackAction("Wifi Helper: Setup Screen"); }

    public void trackScreenLoad() { trackAction("Wifi Helper: Screen Load"); }

    public void trackSetupError() { trackAction("Wifi Helper: Setup Error"); }

    public void trackSetupComplete() { trackAction("Wifi Helper: Setup Complete"); }

    public void trackDoneClick() { trackAction("Wifi Helper: Done"); }

    public void trackBackFromComplete() { trackAction("Wifi Helper: Back From Complete"); }

    public void trackOpenUrl() { trackAction("Wifi Helper: Open Url"); }

    /** Back on the wifi helper, in the given step. */
    public void trackBackClick(String state) { trackAction("Wifi Helper: Back: " + state); }

    /** Set up wifi tapped, in the given step. */
    public void trackSetupWifiClick(String state) { trackAction("Wifi Helper: Setup Wifi: " + state); }

    /** Skip setup tapped, in the given step. */
    public void trackSkipSetupClick(String state) { trackAction("Wifi Helper: Skip Setup: " + state); }

    /** The trip link on a trip's details page. */
    public void trackTripLinkClick() {
        // The same as calling trackAction, written out: a fixed name and an empty map.
        new MiriVikTracker(context).trackCustomAction("Trip Details: Trip Link", new HashMap<>());
    }

    /** The travel documents link on a trip's details page. */
    public void trackTravelDocsClick() {
        new MiriVikTracker(context).trackCustomAction("Trip Details: Travel Documents Link", new HashMap<>());
    }

    /** The flight tracker (map of the flight's position) opened from a flight status. */
    public void trackFlightTrackerOpened() {
        new MiriVikTracker(context).trackCustomAction("Flight Status: Flight Tracker", new HashMap<>());
    }

    /** Trips that were not in the list before came with the profile's trips. */
    public void trackNewTrips() {
        // A fixed action; how many trips were new is not sent.
        new MiriVikTracker(context).trackCustomAction("My Trips: New Trips Added", new HashMap<>());
    }

    /** The partners landing page shows the Amex partner link. */
    public void trackAmexPartnerLink() {
        new MiriVikTracker(context).trackCustomAction("Partners Landing Page: Amex Partner Link", new HashMap<>());
    }

    /** A silent push asked for the traveller's boarding passes to be fetched again. */
    public void trackEbpSilentNotificationReceived() {
        // The name has no area-and-colon form, unlike most custom actions here, so it will not
        // group with them by prefix.
        new MiriVikTracker(context).trackCustomAction("RetrieveEBP Silent Notification Received", new HashMap<>());
    }

    /** The updated boarding passes were requested after a silent push. */
    public void trackEbpUpdateRequested() {
        new MiriVikTracker(context).trackCustomAction("RetrieveEBP Update Requested", new HashMap<>());
    }

    /** A deep link opened from the home-screen widget: which entry and the widget's size. */
    public void trackWidgetEntry(String widgetEntry, String widgetLocationSize) {
        // Goes to the tracker's widget method rather than trackCustomAction, forwarding entry and
        // size in that order.
        new MiriVikTracker(context).trackWidgetTap(widgetEntry, widgetLocationSize);
    }

    /** Sends what the trackers still hold: every running timing ends and is logged. */
    public void flush() {
        // The same static call as endFlow.
        analytics.AnalyticsTracker.endAll();
    }
}
