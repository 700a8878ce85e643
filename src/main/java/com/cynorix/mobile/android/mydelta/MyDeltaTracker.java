/*
 * Builds analytics tracking calls for profile, wallet, SkyMiles, check-in, travel-info, partner
 * and more-menu screens and taps. Most public methods make a fresh string map and fill it through
 * inherited helpers such as setChannel, setPageName, setEvents and setErrorMessage, or through
 * direct puts. They then pass the map with a name to the inherited doTrack or doTrackAction, or
 * doLinkTrack in one case. The instance holds only an optional account id and notification
 * preferences made at construction, plus a static voucher-name table that all instances share and
 * every constructor refills. A few methods read outside state: the check-in passenger list, the
 * user session and the stored notification setting.
 */
package com.cynorix.mobile.android.mydelta;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import entrypoint.EntryPointAccessor;

/**
 * Extends TrackingContext to reuse its map helpers and send methods; key constants such as
 * KEY_LINK_NAME and KEY_EVENTS also come from there.
 */
public class MyDeltaTracker extends TrackingContext{
    /**
     * Stays null unless the two-argument constructor is used; only trackErrorMessage(String) reads
     * it, passing it on to the inherited overload.
     */
    private String accountId = null;

    private final String trackingVersion = "1";
    /**
     * Joined with a dot to every key in trackQueryStringAction, so key "utm" is sent as
     * "querystring.utm".
     */
    private final String queryStringPrefix = "querystring";
    /**
     * Read only by trackAppLaunch to report whether notifications are on.
     */
    private final LocationNotificationPrefs notificationPreferences;

    /**
     * Static, so one table serves every instance. CASE_INSENSITIVE_ORDER makes lookups ignore
     * case: "wi-fi" and "WI-FI" both find the "Wi-Fi" entry, while a category not in the table
     * returns null.
     */
    private static final Map<String, String> VOUCHER_NAMES = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Leaves accountId null, so later trackErrorMessage(String) calls pass a null id.
     */
    public MyDeltaTracker(Context context)
    {
        super(context);
        notificationPreferences = new LocationNotificationPrefs(this.context);
        // put replaces the value under an existing key, so refilling on each construction keeps
        // the table at five entries however many trackers exist.
        populateVoucherNames();
    }

    public MyDeltaTracker(Context context, String accountId)
    {
        super(context);
        this.accountId = accountId;
        notificationPreferences = new LocationNotificationPrefs(this.context);
        populateVoucherNames();
    }

    /**
     * Appends " voucher" to the looked-up name: "Snack" gives "my wallet:voucher:snack voucher". A
     * category not in the table gives "null voucher" through string concatenation.
     */
    @NonNull
    private String voucherLabel(final String voucherCategory) {
        return VOUCHER_NAMES.get(voucherCategory) + " voucher";
    }

    /**
     * Joins the looked-up name and a readiness phrase with a colon: ("Wi-Fi", true) gives "my
     * wallet:voucher:wifi:yes ready", and ("Wi-Fi", false) gives "my wallet:voucher:wifi:no not
     * ready".
     */
    private String voucherStatus(final String voucherCategory, final boolean isReady) {
        String status = "no not ready";
        if (isReady) {
            status = "yes ready";
        }
        return VOUCHER_NAMES.get(voucherCategory) + ":" + status;
    }

    // Fills the shared voucher name lookup; runs on every construction
    private void populateVoucherNames() {
        VOUCHER_NAMES.put("Beverage", "my wallet:voucher:medallion beverage");
        VOUCHER_NAMES.put("Snack", "my wallet:voucher:snack");
        VOUCHER_NAMES.put("Headphone", "my wallet:voucher:headphone");
        VOUCHER_NAMES.put("Wi-Fi", "my wallet:voucher:wifi");
        VOUCHER_NAMES.put("Drink", "my wallet:voucher:drink");
    }

    /**
     * Travel-info pages and the partner helpers all set the "traveling_with_us" channel through
     * this.
     */
    private void setTravelingChannel(HashMap<String,String> channelMap){
        setChannel("traveling_with_us", channelMap);
    }

    /**
     * Sends an empty name with no channel or page name; only user.profilesavedetail tells this
     * event apart. trackProfileSaveUsername and trackProfileSavePassword follow the same pattern
     * with other values.
     */
    public void trackProfileDeleteUsername(){
        HashMap<String, String> map = new HashMap();
        String actionName = "";
        map.put("user.profilesavedetail", "delete username");
        doTrack(actionName,map);
    }

    /**
     * The airport goes into both the page name and the search input. "ATL" gives
     * "traveling_with_us:peltania:ATL".
     */
    public void trackPeltaNiaSearch(String airport){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:peltania:" + airport;
        setTravelingChannel(map);
        setPageName(pageName, map);
        map.put("peltania.searchinputs", airport);
        doTrack(pageName,map);
    }

	/**
	 * Sends an empty map: no channel, page name or link name, only the action name.
	 */
	public void trackExperienceCompareTap() {
		HashMap<String,String> map = new HashMap<>();
        String pageName = "traveling_with_delta:experience details:compare tap";

        doTrackAction(pageName, map);
	}

    public void trackWalletSmCardPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "wallet: sm_card page";
        setPageName(pageName, map);
        setChannel("wallet", map);
        doTrack(pageName,map);
    }

    /**
     * Same shape as trackExperienceCompareTap, with a different action name.
     */
    public void trackShoppingCompareTap() {
        HashMap<String,String> map = new HashMap<>();
        String pageName = "Shopping Experience Details Compare Tap";

        doTrackAction(pageName, map);
    }

    public void trackWalletStoredPayMethods(){
        HashMap<String, String> map = new HashMap();
        setChannel("wallet", map);
        String pageName = "wallet_w: stored_pay_methods";
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    /**
     * More-menu taps all set the "more menu" channel and send the action name again as the link
     * name.
     */
    public void trackMoreMenuPeltaNia(){
        HashMap<String, String> map = new HashMap();
        String action = "more menu: delta sky club";
        setChannel("more menu", map);
        map.put(TrackingContext.KEY_LINK_NAME, action);
        doTrackAction(action,map);
    }

    /**
     * add.emergencycontact is always "Yes" or "No". user.profilesavedetail is set only when
     * isRemembered is true, and isScanned picks the value: remembered and scanned gives "scan
     * passenger passport", remembered only gives "passenger_passport", and not remembered leaves
     * the key out.
     */
    public void trackPassportSubmitTap(boolean isScanned, boolean isRemembered, boolean addEmergencyContact) {
        HashMap<String, String> map = new HashMap();
        String actionName = "checkin:pp_entry:submit cta tap";
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        if (addEmergencyContact) {
            map.put("add.emergencycontact", ("Yes"));
        } else {
            map.put("add.emergencycontact", ("No"));
        }
        if (isRemembered && !isScanned) {
            map.put("user.profilesavedetail", "passenger_passport");
        }
        if (isRemembered && isScanned) {
            map.put("user.profilesavedetail", "scan passenger passport");
        }
        doTrackAction(actionName, map);
    }

    /**
     * Sends the given preference as-is under digitalid.savedpreference, with no channel or page
     * name.
     */
    public void trackSecureFlightPreference(String secureFlightPreference) {
        Map<String, String> map = new HashMap();
        String action = "profile:secure flight passenger data";
        map.put("digitalid.savedpreference", secureFlightPreference);
        doTrack(action, map);
    }

    /**
     * The code is appended to the page name: "ATL" gives "traveling_with_us:trasit:ATL".
     */
    public void trackTransitPage(String airportCode){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:trasit:" + airportCode;
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    /**
     * The same string serves as both link name and action name, with no channel.
     */
    public void trackWalletDralavikTap() {
        HashMap<String,String> map = new HashMap<>();
        String pageName = "My Wallet dralaVik : button tap";
        map.put(TrackingContext.KEY_LINK_NAME, pageName);
        doTrackAction(pageName, map);
    }

    public void trackProfileUsernamePage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "profile:username";
        setPageName(pageName, map);
        setChannel("profile", map);
        doTrack(pageName,map);
    }

    public void trackExploreAirportsPage()
    {
        HashMap<String, String> map = new HashMap();
        setTravelingChannel(map);
        String pageName = "traveling_with_us:explore_airports";
        setPageName(pageName, map);
        doTrack(pageName,map);
    }
    /**
     * Shares the page name of trackProfileUsernamePage but adds the error message and the
     * error.count event instead of a channel; trackProfilePasswordError mirrors it for the
     * password page.
     */
    public void trackProfileUsernameError(String error){
        HashMap<String, String> map = new HashMap();
        String pageName = "profile:username";
        setPageName(pageName, map);
        setErrorMessage(error, map);
        setEvents("error.count", map);
        doTrack(pageName,map);
    }

    public void trackFindPeltaNiaPage()
    {
        HashMap<String, String> map = new HashMap();
        setTravelingChannel(map);
        String pageName = "traveling_with_us:find_sky_club";
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    /**
     * Passes "parking.reminder" to setEvents; trackParkingReminderSet instead puts the chosen
     * setting under a key of the same name.
     */
    public void trackParkingReminderPage()
    {
        HashMap<String, String> map = new HashMap();
        String pageName = "parking:reminder_text";
        setPageName(pageName, map);
        setChannel("parking", map);
        setEvents("parking.reminder", map);
        doTrack(pageName,map);
    }

    /**
     * Modal taps carry only the link name, equal to the action name.
     */
    public void trackFlightModalAccept()
    {
        HashMap<String,String>map = new HashMap<>();
        String actionName = "flight modal:accept:cta click";
        map.put(TrackingContext.KEY_LINK_NAME, (actionName));

        doTrackAction(actionName,map);

    }

    /**
     * Page name and action name are the same literal, written twice.
     */
    public void trackViewProfilePage(){
        HashMap<String,String>map = new HashMap<>();
        setChannel("profile", map);
        setPageName("mydelta_w:view profile", map);
        String actionName = "mydelta_w:view profile";
        doTrack(actionName,map);
    }

    public void trackFlightModalCancel()
    {
        HashMap<String,String>map = new HashMap<>();
        String actionName = "flight modal:cancel:cta click";
        map.put(TrackingContext.KEY_LINK_NAME, (actionName));

        doTrackAction(actionName,map);
    }

    public void trackInFlightVouchersPage(){
        HashMap<String, String> map = new HashMap();
        setChannel("wallet", map);
        String pageName = "my wallet:in-flight vouchers";
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    /**
     * The caller's page string becomes the tracked name; flightselection is always "1" and
     * productid is whatever is passed, since HashMap accepts null values.
     */
    public void trackMessagingModal(String productId, String page) {
        String pageName = page;

        HashMap<String, String> trackData = new HashMap<>();
        // Signal for analytics that a flight is selected
        trackData.put("messagingmodal.flightselection", "1");

        trackData.put("messagingmodal.productid", productId);

        doTrack(pageName, trackData);
    }

    /**
     * The full detail goes into b2b2c.messageType in the order item, partner, card affiliation,
     * booking flow, offer code, which differs from the parameter order. The action name keeps only
     * the item: "Hotel" gives "My Wallet: Hotel Details Promo Code Tap". String.format writes null
     * arguments as "null".
     */
    public void trackWalletPromoCodeTap(String purchaseItem, String partnerName, String creditCardAffiliation, String offerCode, String bookingFlow){
        HashMap<String,String>map = new HashMap<>();
        setChannel("wallet", map);
        String actionName = String.format("My Wallet: %s Details Promo Code Tap %s %s %s %s", purchaseItem, partnerName, creditCardAffiliation, bookingFlow, offerCode);
        map.put("b2b2c.messageType", actionName);
        String pageName = String.format("My Wallet: %s Details Promo Code Tap",purchaseItem);
        doTrackAction(pageName, map);

    }

    public void trackMoreMenuFlightSchedules(){
        String action = "more menu: flight schedules";
        HashMap<String, String> map = new HashMap();
        setChannel("more menu", map);
        map.put(TrackingContext.KEY_LINK_NAME, action);
        doTrackAction(action,map);
    }

    public void trackWalletMainPage(){
        HashMap<String, String> map = new HashMap();
        setChannel("wallet", map);
        String pageName = "wallet:wallet mainpage";
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    public void trackMoreMenuFlightStatus(){
        String action = "more menu: flight status";
        HashMap<String, String> map = new HashMap();
        setChannel("more menu", map);
        map.put(TrackingContext.KEY_LINK_NAME, action);
        doTrackAction(action,map);
    }

    public void trackWeatherPage(String airportCode){
        HashMap<String, String> map = new HashMap();
        setTravelingChannel(map);
        String pageName = "traveling_with_us:weather:" + airportCode;
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    /**
     * Channel and page name are both "log_out", plus the user.logout event.
     */
    public void trackLogout(){
        HashMap<String, String> map = new HashMap();
        setChannel("log_out", map);
        String pageName = "log_out";
        setPageName(pageName, map);
        setEvents("user.logout", map);
        doTrack(pageName,map);
    }

    /**
     * Sets the channel with the literal rather than setTravelingChannel; the value is the same.
     */
    public void trackMinimalEbpPage(){
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_us:Minimal eBP";
        setPageName(action, map);
        setChannel("traveling_with_us", map);
        doTrack(action,map);
    }

    public void trackBoardingPassesPage(){
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_us:Boarding Passes List";
        setPageName(action, map);
        setChannel("traveling_with_us", map);
        doTrack(action,map);
    }

    public void trackMoreMenuTrackBags(){
        HashMap<String, String> map = new HashMap();
        String action = "more menu: track my bags";
        setChannel("more menu", map);
        map.put(TrackingContext.KEY_LINK_NAME, action);
        doTrackAction(action,map);
    }

    public void trackTripReceiptDateRangePage(){
        HashMap<String, String> map = new HashMap();
        String action = "wallet: trip receipt date range";
        setPageName(action, map);
        setChannel("wallet", map);
        doTrack(action,map);
    }

    public void trackTripReceiptFilterPage(){
        HashMap<String, String> map = new HashMap();
        String action = "wallet: trip receipt filter";
        setPageName(action, map);
        setChannel("wallet", map);
        doTrack(action,map);
    }

    public void trackSkyMilesActivityLinkTap(){
        HashMap<String, String> map = new HashMap();
        String action = "my skymiles|overview:account activity:link click";
        map.put(TrackingContext.KEY_LINK_NAME, action);
        setChannel("skymiles", map);
        doTrackAction(action,map);
    }

    public void trackSkyMilesFilterResultsPage(){
        HashMap<String, String> map = new HashMap();
        String action = "skymiles: filter results";
        setPageName(action, map);
        setChannel("skymiles", map);
        doTrack(action,map);
    }

    public void trackSkyMilesActivityPage(){
        HashMap<String, String> map = new HashMap();
        String action = "skymiles: my account activity";
        setPageName(action, map);
        setChannel("skymiles", map);
        doTrack(action,map);
    }

    /**
     * offer.presented is "1" or "0" from the flag, and the events key is set directly to event186
     * rather than through setEvents.
     */
    public void trackSkyMilesMainPage(boolean offerPresented){
        HashMap<String, String> map = new HashMap();
        String action = "skymiles: my sm mainpage";
        setPageName(action, map);
        setChannel("skymiles", map);
        map.put("offer.presented", offerPresented ? "1" : "0");
        map.put(TrackingContext.KEY_EVENTS, "event186");
        doTrack(action,map);
    }

    /**
     * Reports the same page name as trackSkyMilesMainPage, and fetches the session manager from
     * the entry point on each call. lyftbanner.presented is "1" and event185 is added only when a
     * session is available and hasLyftAffiliation returns false; in every other case it is "0" and
     * no events key is set.
     */
    public void trackSkyMilesLyftBanner() {
        HashMap<String, String> map = new HashMap();
        String action = "skymiles: my sm mainpage";
        setPageName(action, map);
        setChannel("skymiles", map);

        UserSessionManager sessionManager =
                EntryPointAccessor.get(context, DomainEntryPoints.class)
                        .userSessionManager();

        String showLiftBanner = "0";
        if (sessionManager.isUserSessionAvailable()) {
            if (!sessionManager.hasLyftAffiliation()) {
                showLiftBanner = "1";
                map.put(TrackingContext.KEY_EVENTS, "event185");
            }
        }
        map.put("lyftbanner.presented", showLiftBanner);
        doTrack(action,map);
    }

    public void trackFlightReceiptDetailsPage(){
        HashMap<String, String> map = new HashMap();
        String action = "my_trips:flight receipt details";
        setPageName(action, map);
        setChannel("my_trips", map);
        doTrack(action,map);
    }

    public void trackPartnersPage(){
        HashMap<String, String> map = new HashMap();
        setTravelingChannel(map);
        // The page name ends in a bare colon with nothing after it.
        String action = "traveling_with_us:partners:";
        setPageName(action, map);
        doTrack(action,map);
    }

    public void trackPassportCameraIconTap() {
        HashMap<String, String> map = new HashMap();
        String actionName = "checkin:pp_entry:passport number camera icon tap";
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    /**
     * Counts passengers from the CheckInManager singleton; a null list counts as zero. More than
     * one passenger picks the multi-pax name, so 2 gives "checkin:pp_entry multi pax int", while 0
     * or 1 give the single-pax name. No channel or other data is sent.
     */
    public void trackCheckInPaxInternational() {
        String pageName;
        int participantCount = 0;
        if (CheckInManager.getInstance().getPassengers() != null) {
            participantCount = CheckInManager.getInstance().getPassengers().size();
        }
        if (participantCount > 1) {
            pageName = "checkin:pp_entry multi pax int";
        } else {
            pageName = "checkin:pp_entry single pax int";
        }
        HashMap<String, String> map = new HashMap();
        doTrack(pageName, map);
    }

    /**
     * Picks the single or multi name by the same passenger count as trackCheckInPaxInternational,
     * but sends it as an action under the page name "Scan Passport" with scan.start set to "1".
     */
    public void trackScanPassportStart() {
        String actionName;
        int participantCount = 0;
        if (CheckInManager.getInstance().getPassengers() != null) {
            participantCount = CheckInManager.getInstance().getPassengers().size();
        }
        if (participantCount > 1) {
            actionName = "checkin:pp_entry multi pax int";
        } else {
            actionName = "checkin:pp_entry single pax int";
        }
        HashMap<String, String> map = new HashMap();
        map.put("scan.options", "passport scan: checkin");
        map.put("scan.start", "1");
        setPageName("Scan Passport", map);
        doTrackAction(actionName,map);
    }

    /**
     * Pairs with trackScanPassportStart: same scan.options and page name, scan.success in place of
     * scan.start, and a fixed action name.
     */
    public void trackScanPassportSuccess() {
        HashMap<String, String> map = new HashMap();
        map.put("scan.options", "passport scan: checkin");
        map.put("scan.success", "1");
        setPageName("Scan Passport", map);
        doTrackAction("checkin: scan passport success",map);
    }

    public void trackStoredPayMethodEdit(){
        HashMap<String, String> map = new HashMap();
        setChannel("wallet", map);
        String pageName = "wallet_w: stored pay_mthods add_edit";
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    public void trackProfilePasswordPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "profile:password";
        setPageName(pageName, map);
        setChannel("profile", map);
        doTrack(pageName,map);
    }

    public void trackProfileSaveUsername(){
        HashMap<String, String> map = new HashMap();
        String actionName = "";
        map.put("user.profilesavedetail", "username");
        doTrack(actionName,map);
    }

    public void trackProfilePasswordError(String error){
        HashMap<String, String> map = new HashMap();
        String pageName = "profile:password";
        setPageName(pageName, map);
        setErrorMessage(error, map);
        setEvents("error.count", map);
        doTrack(pageName,map);
    }

    public void trackAircraftDetailsPage(String airportCode){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:aircraft_details:" + airportCode;
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    public void trackProfileSavePassword(){
        HashMap<String, String> map = new HashMap();
        String actionName = "";
        map.put("user.profilesavedetail", "password");
        doTrack(actionName,map);
    }

    public void trackMoreMenuAircraft(){
        HashMap<String, String> map = new HashMap();
        String action = "more menu: aircraft";
        setChannel("more menu", map);
        map.put(TrackingContext.KEY_LINK_NAME, action);
        doTrackAction(action,map);
    }

    /**
     * Like trackWalletPromoCodeTap: b2b2c.messageType holds item, add-to-wallet value, card
     * affiliation, partner, booking flow and offer code in that order, and the action name keeps
     * the first two: ("Hotel", "Add") gives "My Wallet: Hotel Details Add".
     */
    public void trackWalletDetailsAction(String purchaseItem, String addtoWallet, String creditCardAffiliation, String partnerName, String offerCode, String bookingFlow){
        HashMap<String,String>map = new HashMap<>();
        setChannel("wallet", map);
        String actionName = String.format("My Wallet: %s Details %s %s %s %s %s", purchaseItem, addtoWallet, creditCardAffiliation, partnerName, bookingFlow, offerCode);
        map.put("b2b2c.messageType", actionName);
        String pageName = String.format("My Wallet: %s Details %s",purchaseItem, addtoWallet);
        doTrackAction(pageName, map);

    }

    public void trackAircraftLayoutPage(String aircraftLayout){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:aircraft_layout:" + aircraftLayout;
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }


    /**
     * Generic wallet page: the caller's string is both the page name and the tracked name.
     */
    public void trackWalletPage(String pageName){
        HashMap<String, String> map = new HashMap();
        setPageName(pageName, map);
        setChannel("wallet", map);
        doTrack(pageName,map);
    }

    public void trackAircraftListPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:aircraft_list";
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    /**
     * The link name always reports the ready status. "Beverage" gives page name "my
     * wallet:voucher:medallion beverage voucher" and link name "my wallet:voucher:medallion
     * beverage:yes ready".
     */
    public void trackWalletVoucherTap(final String vouchersCategory) {
        HashMap<String, String> map = new HashMap();
        String pageName = voucherLabel(vouchersCategory);
        setChannel("wallet", map);
        setPageName(pageName, map);
        map.put(TrackingContext.KEY_LINK_NAME, voucherStatus(vouchersCategory, true));
        doTrack(pageName, map);
    }

    public void trackAirportMapKeyPage() {
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_delta: airport map _key";
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    public void trackWalletRemovePaymentModal(){
        HashMap<String, String> map = new HashMap();
        setChannel("wallet", map);
        String pageName = "wallet_w: modal remove pymnt";
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    public void trackTerminalLayoutFullPage(String terminal){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:terminal_layout_full:" + terminal;
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    public void trackPassportRescanTap() {
        HashMap<String, String> map = new HashMap();
        String actionName = "checkin:pp_entry:re-scan passport cta tap";
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    public void trackTerminalLayoutThumbPage(String terminalCode){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:terminal_layout_thumb:" + terminalCode;
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    /**
     * The path flag picks the prefix, and Locale.US fixes the formatting: true gives "Check-In
     * Path Health Compliance Modal:acknowledge tap".
     */
    public void trackHealthComplianceAcknowledge(boolean isCheckInPath) {
        HashMap<String, String> map = new HashMap();
        final String MODAL_ANALYTICS_PROFIX = isCheckInPath ? "Check-In Path Health Compliance Modal" : "Today Mode Health Compliance Modal";
        final String MODAL_ANALYTICS_SUFFIX = "acknowledge tap";
        String actionName = String.format(Locale.US,"%s:%s", MODAL_ANALYTICS_PROFIX, MODAL_ANALYTICS_SUFFIX);
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    public void trackMoreMenuAirportMaps() {
        HashMap<String, String> map = new HashMap();
        String action = "more menu: airport maps";
        setChannel("more menu", map);
        map.put(TrackingContext.KEY_LINK_NAME, action);
        doTrackAction(action,map);
    }

    /**
     * Both prefix and suffix depend on the path: false gives "Today Mode Health Compliance Modal:X
     * dismiss button tap", and true gives "Check-In Path Health Compliance Modal:cancel button
     * tap".
     */
    public void trackHealthComplianceDismiss(boolean isCheckInPath) {
        HashMap<String, String> map = new HashMap();
        final String MODAL_ANALYTICS_PROFIX = isCheckInPath ? "Check-In Path Health Compliance Modal" : "Today Mode Health Compliance Modal";
        final String MODAL_ANALYTICS_SUFFIX = isCheckInPath ? "cancel button tap" : "X dismiss button tap";
        String actionName = String.format(Locale.US,"%s:%s", MODAL_ANALYTICS_PROFIX, MODAL_ANALYTICS_SUFFIX);
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    /**
     * Uses channel "traveling_with_delta", not the "traveling_with_us" that setTravelingChannel
     * sets.
     */
    public void trackAirportRecentSearchesPage() {
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_delta: airports recent searches";
        setPageName(action, map);
        setChannel("traveling_with_delta", map);
        doTrack(action,map);
    }

    /**
     * The flag picks which key gets "1"; the action name is the same on both paths, so only the
     * key tells them apart.
     */
    public void trackHealthComplianceModalPresented(boolean isCheckInPath) {
        final String PRESENTED_BUNDLE_KEY = isCheckInPath ? "healthcompliancecheckin.modalpresented" : "healthcompliance.modalpresented";
        HashMap<String,String> map = new HashMap<>();
        map.put(PRESENTED_BUNDLE_KEY, "1");
        String actionName = "health compliance modal presented";
        doTrackAction(actionName, map);
    }

    /**
     * offer.presented is fixed at "1" here, unlike trackSkyMilesMainPage where a flag sets it.
     */
    public void trackPartnersLandingPage() {
        HashMap<String, String> map = new HashMap();
        map.put("offer.presented", "1");
        String action = "Delta Partners Landing page";
        doTrack(action,map);
    }

    /**
     * Free-form action text follows the path prefix: (false, "learn more") gives "Today Mode
     * Health Compliance Modal:learn more".
     */
    public void trackHealthComplianceAction(boolean isCheckInPath, final String action) {
        HashMap<String, String> map = new HashMap();
        final String MODAL_ANALYTICS_PROFIX = isCheckInPath ? "Check-In Path Health Compliance Modal" : "Today Mode Health Compliance Modal";
        String actionName = String.format(Locale.US,"%s:%s", MODAL_ANALYTICS_PROFIX, action);
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    /**
     * offer.selected is fixed at "1" alongside the link name.
     */
    public void trackAmexApplyNowTap() {
        HashMap<String, String> map = new HashMap();
        String action = "Skymiles Landing page - AMEX Apply Now Tap";
        map.put(TrackingContext.KEY_LINK_NAME, action);
        map.put("offer.selected", "1");
        doTrackAction(action,map);
    }

    /**
     * "parking reminder" serves as both page name and channel; the caller's setting goes under
     * parking.reminder.
     */
    public void trackParkingReminderSet(String parkingReminderSetting) {
        HashMap<String, String> map = new HashMap();
        String pageName = "parking reminder";
        setPageName(pageName, map);
        setChannel(pageName, map);
        map.put("parking.reminder", parkingReminderSetting);
        doTrack(pageName, map);
    }

    public void trackAppLaunch() {
        HashMap<String, String> map = new HashMap();
        String action = "launch_screen";
        setPageName(action, map);
        setChannel("home", map);
        setEvents("app.open", map);

        // "Yes" only when the stored setting equals "true" ignoring case; any other value gives
        // "No", and so does null, since equalsIgnoreCase returns false for null.
        String pushNotificationState = "true".equalsIgnoreCase(notificationPreferences.getNotificationsSetting()) ? "Yes":"No";
        map.put("notifications.enabled", pushNotificationState);
        doTrack(action,map);
    }

    public void trackPassportScanNowTap() {
        HashMap<String, String> map = new HashMap();
        String actionName = "checkin:pp_entry:scan now link tap";
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    /**
     * The three CdcDorveVex taps differ only in action name; each repeats it as link name and sets
     * no channel.
     */
    public void trackCdcDorveVexCancel() {
        HashMap<String, String> map = new HashMap();
        String actionName = "CDC Contact Tracing: cancel";
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    public void trackSettingsPage() {
        HashMap<String, String> map = new HashMap();
        String pageName = "settings";
        setPageName(pageName, map);
        setChannel(pageName, map);
        doTrack(pageName, map);
    }

    public void trackCdcDorveVexContinue() {
        HashMap<String, String> map = new HashMap();
        String actionName = "CDC Contact Tracing: continue";
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    public void trackPeltaNiaBarInfoPage() {
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_us:sky_club_bar_info";
        setTravelingChannel(map);
        setPageName(action, map);
        doTrack(action,map);
    }

    /**
     * Passes accountId to the inherited two-argument overload; it is null when the one-argument
     * constructor built this tracker.
     */
    public void trackErrorMessage(String errorMessage) {
        trackErrorMessage(accountId, errorMessage);
    }

    /**
     * Page-level call with an empty map, unlike the CdcDorveVex taps, which carry a link name.
     */
    public void trackCdcDorveVexPage() {
        HashMap<String, String> map = new HashMap();
        String actionName = "checkin:cdc contact tracing";
        doTrack(actionName, map);
    }

    public void trackWalletPeltaNiaCardPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "wallet: sky club card page";
        setPageName(pageName, map);
        setChannel("wallet", map);
        doTrack(pageName,map);
    }

    public void trackCdcDorveVexDecline() {
        HashMap<String, String> map = new HashMap();
        String actionName = "CDC Contact Tracing: do not want to provide";
        map.put(TrackingContext.KEY_LINK_NAME, actionName);
        doTrackAction(actionName, map);
    }

    public void trackPeltaNiaGuestPermissionsPage() {
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_us:sky_club_guest_permissions";
        setTravelingChannel(map);
        setPageName(action, map);
        doTrack(action,map);
    }

    public void trackContactUsPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "contact us";
        setPageName(pageName, map);
        setChannel(pageName, map);
        doTrack(pageName,map);
    }

    public void trackPeltaNiaHouseRulesPage() {
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_us:sky_club_house_rules";
        setTravelingChannel(map);
        setPageName(action, map);
        doTrack(action,map);
    }

    /**
     * The clicked number is sent as given under contactus.phonenumberclicked; the page name
     * doubles as the channel.
     */
    public void trackContactUsPhoneClick(String phoneNumber){
        HashMap<String, String> map = new HashMap();
        String pageName = "contact us: phone number click";
        setPageName(pageName, map);
        setChannel(pageName, map);
        map.put("contactus.phonenumberclicked",phoneNumber);
        doTrack(pageName,map);
    }

    /**
     * Unlike trackPeltaNiaSearch, the page name ends at the colon, and the code appears only in
     * peltania.searchinputs.
     */
    public void trackPeltaNiaSearchAction(final String code){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:peltania:";
        setTravelingChannel(map);
        setPageName(pageName, map);
        map.put("peltania.searchinputs", code);
        doTrackAction(pageName,map);
    }

    /**
     * Adds baggage.successfulscan through setEvents and sends through doLinkTrack rather than
     * doTrackAction. The angle string is appended to scan.options: "90" gives "credit card scan:
     * 90".
     */
    public void trackCreditCardScanSuccess(final String rotationAngle) {
        HashMap<String, String> map = new HashMap();
        setEvents("baggage.successfulscan",map);
        map.put("user.profilesavedetail", "scan passenger_form_of_payment");
        String scanOpts = "credit card scan: " + rotationAngle;
        map.put("scan.options",scanOpts);
        doLinkTrack("o", "credit card scan success", map);
    }

    public void trackPeltaNiaShowerInfoPage() {
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_us:sky_club_shower_info";
        setTravelingChannel(map);
        setPageName(action, map);
        doTrack(action,map);
    }

    /**
     * Copies each entry with "querystring." in front of its key: {"src": "push"} becomes
     * {"querystring.src": "push"}. An empty input sends an empty map, the action name is always
     * null, and a null argument throws NullPointerException at entrySet.
     */
    public void trackQueryStringAction(Map<String, String> queryString) {
        HashMap<String, String> mutatedQueryString = new HashMap<>();
        for (Map.Entry<String, String> entry : queryString.entrySet()) {
            mutatedQueryString.put(queryStringPrefix + "." + entry.getKey(), entry.getValue());
        }
        doTrackAction(null, mutatedQueryString);
    }

    public void trackPeltaNiaTermsPage() {
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_us:sky_club_terms";
        setTravelingChannel(map);
        setPageName(action, map);
        doTrack(action, map);
    }

    /** A call to the AWS services succeeded. */
    public void trackAwsSuccess(String apiName) {
        trackAwsResult(apiName, null);
    }

    /** A call to the AWS services failed with the given message. */
    public void trackAwsFailure(String apiName, String errorMessage) {
        // Turning a null message into "" keeps it from being read as success in trackAwsResult.
        trackAwsResult(apiName, errorMessage != null ? errorMessage : "");
    }

    /** A null error message means success. */
    private void trackAwsResult(String apiName, String errorMessage) {
        HashMap<String, String> map = new HashMap<>();
        setChannel("mydelta", map);
        map.put("api.source", "aws");
        map.put("api.name", apiName);
        // Only a null message counts as success. An empty string from trackAwsFailure still yields
        // "failure" and an error message. The API name doubles as the action name: ("getProfile",
        // "timeout") sends action "getProfile" with status "failure".
        map.put("api.status", errorMessage == null ? "success" : "failure");
        if (errorMessage != null) setErrorMessage(errorMessage, map);
        doTrackAction(apiName, map);
    }

    public void trackPeltaNiaCardPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "traveling_with_us:sky club card";
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    public void trackMoreMenuPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "more menu";
        setPageName(pageName, map);
        setChannel("more menu", map);
        doTrack(pageName,map);
    }

    /**
     * The account activity page as reached from the SkyMiles overview, told apart from
     * trackSkyMilesActivityPage by its page name.
     */
    public void trackSkyMilesActivityPageAlt(){
        HashMap<String, String> map = new HashMap();
        String action = "skymiles: overview: account activity";
        setPageName(action, map);
        setChannel("skymiles", map);
        doTrack(action,map);
    }

    /**
     * Like trackWalletDetailsAction, for a stored travel document: the whole detail goes into
     * b2b2c.messageType and the action name keeps only the document type.
     */
    public void trackWalletDocumentAction(String cardType, String isPrimary, String status, String expDate, String idType){
        HashMap<String,String>map = new HashMap<>();
        setChannel("wallet", map);
        // Unlike trackWalletDetailsAction, the five values are formatted in parameter order.
        String detail = String.format("My Wallet: %s Document %s %s %s %s", cardType, isPrimary, status, expDate, idType);
        map.put("b2b2c.messageType", detail);
        String actionName = String.format("My Wallet: %s Document", cardType);
        doTrackAction(actionName, map);
    }

    /**
     * The partner taps and pages all go through partnersAction or partnersPage, which add the
     * traveling channel.
     */
    public void trackPartnersOfferTap(){
        partnersAction("traveling_with_us:partners:offer tap");
    }

    public void trackPartnersLinkTap(){
        partnersAction("traveling_with_us:partners:link tap");
    }

    public void trackPartnersDetailPage(){
        partnersPage("traveling_with_us:partners:details");
    }

    public void trackPartnersSignUpTap(){
        partnersAction("traveling_with_us:partners:sign up tap");
    }

    public void trackPartnersBackTap(){
        partnersAction("traveling_with_us:partners:back tap");
    }

    /**
     * The partner's name ends the action name: "Hertz" gives "traveling_with_us:partners:hertz".
     */
    public void trackPartnerSelected(String partner){
        // String.valueOf turns a null partner into "null", giving
        // "traveling_with_us:partners:null", and Locale.US keeps lowercasing independent of the
        // device locale.
        partnersAction("traveling_with_us:partners:" + String.valueOf(partner).toLowerCase(Locale.US));
    }

    public void trackPartnersListPage(){
        partnersPage("traveling_with_us:partners:list");
    }

    /**
     * Page variant: the name is set as page name and sent through doTrack.
     */
    private void partnersPage(String pageName){
        HashMap<String, String> map = new HashMap();
        setTravelingChannel(map);
        setPageName(pageName, map);
        doTrack(pageName,map);
    }

    /**
     * Action variant: the name is set as link name and sent through doTrackAction, with no page
     * name.
     */
    private void partnersAction(String action){
        HashMap<String, String> map = new HashMap();
        setTravelingChannel(map);
        map.put(TrackingContext.KEY_LINK_NAME, action);
        doTrackAction(action,map);
    }

    public void trackPassportDetailsPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "checkin:pp_details";
        setPageName(pageName, map);
        setChannel("checkin", map);
        doTrack(pageName,map);
    }

    public void trackMessagingModalDismiss(){
        HashMap<String,String>map = new HashMap<>();
        String actionName = "messaging modal:dismiss:cta click";
        map.put(TrackingContext.KEY_LINK_NAME, (actionName));
        doTrackAction(actionName,map);
    }

    /**
     * The page name doubles as the channel, as in trackSettingsPage and trackContactUsPage.
     */
    public void trackFlightSchedulesPage(){
        HashMap<String, String> map = new HashMap();
        String pageName = "flight schedules";
        setPageName(pageName, map);
        setChannel(pageName, map);
        doTrack(pageName,map);
    }

    public void trackPeltaNiaGlossaryTap(){
        HashMap<String, String> map = new HashMap();
        String action = "traveling_with_us:peltania:glossary of terms";
        setTravelingChannel(map);
        map.put(TrackingContext.KEY_LINK_NAME, action);
        doTrackAction(action,map);
    }
}
