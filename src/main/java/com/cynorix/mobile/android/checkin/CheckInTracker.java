/*
 * Sends check-in analytics through the helpers inherited from TrackingContext. Most methods build
 * a new string map, often stamp it with a page name, the "check-in" channel, events or products
 * through the inherited setters, and then pass it to doTrack or, for taps, to doTrackAction. Many
 * tap methods put the action name under KEY_LINK_NAME as well. Domestic and international variants
 * differ only in an "int" or "dom" prefix picked from a Boolean. Both purchase methods funnel into
 * trackPurchaseConfirmation, which also adds currency and a formatted payment form.
 */
package com.cynorix.mobile.android.checkin;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import android.content.Context;

import app.analytics.CurrencyParams;
import app.analytics.DralavikLabelFormatter;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;
import java.util.Map;

public class CheckInTracker extends TrackingContext {

    public CheckInTracker(Context context) {
        super(context);
    }

    public void trackOciUpgradeRequest() {
        Map data =
                com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap(
                        pair("ociUpgradeType.presented", "1")
                );
        // setChannel gets the same map that doTrack receives on the next line, so it has to run
        // first for the channel to go out with the call.
        setChannel("check-in", data);
        doTrack("OCI Upgrade Request", data);
    }

    /*------------------ Baggage Tracking ----------------------------------*/
    public void trackBaggagePurchase(int quantity, int paidMilesAmount, String currencyCode, String paymentForm) {
        // A "MILES" currency code, in any case, reports the amount under event175; any other code,
        // including null, reports it under event39. For example, quantity 2, amount 5000 and
        // "MILES" give ";baggage;;;event175=5000;event176=2".
        String events = "MILES".equalsIgnoreCase(currencyCode) ?
                ";baggage;;;event175=" + paidMilesAmount + ";event176=" + quantity :
                ";baggage;;;event39=" + paidMilesAmount + ";event176=" + quantity;
        String extras = "revenue.baggage";

        // The string built above fills the products parameter of trackPurchaseConfirmation, and
        // extras fills its events parameter.
        trackPurchaseConfirmation(currencyCode, events, extras, paymentForm);
    }

    /*------------------ Upgrade Tracking ----------------------------------*/
    public void trackSeatUpgradePurchase(String currencyCode, double paidMilesAmount, int quantity, String paymentForm, String cabinType) {
        // These three comma-separated names go into the events parameter of
        // trackPurchaseConfirmation.
        String extras = getRevenueExtras();
        // Only "FIRST", in any case, maps to "e-first". Every other cabin type, including null,
        // maps to "ecomfortplus".
        String tpeUpgradecabinExtra = "FIRST".equalsIgnoreCase(cabinType) ? "e-first" : "ecomfortplus";
        // The %s format prints the double through toString. For example, cabin FIRST, quantity 1
        // and 2500.0 give ";tpe:e-first;;;event53=1|event55=2500.0". Note that "|" separates the
        // events here, unlike the baggage string.
        String events = String.format(";tpe:%s;;;event53=%s|event55=%s", tpeUpgradecabinExtra, quantity, paidMilesAmount);
        trackPurchaseConfirmation(currencyCode, events, extras, paymentForm);
    }

    /**
     * The balance is sent as given. The page name is the purchase summary, but the action name is
     * "check-in:request".
     */
    public void trackSkyMilesBalance(String skyMilesBalance) {
        Map data = toMap(pair("skymiles.balance", skyMilesBalance));
        setPageName("check-in:purchase summary", data);
        setChannel("check-in", data);
        doTrackAction("check-in:request", data);
    }

    /**
     * The page name, channel and events must all be written into data before doTrack, which sends
     * the map as it stands at that point.
     */
    public void trackCheckInRequest() {
        HashMap<String, String> data = new HashMap<>();
        setPageName("check-in:request", data);
        setChannel("check-in", data);
        setEvents("checkin.now", data);
        data.put("check.checkin type", "check-in");
        doTrack("check-in:request", data);
    }

    /**
     * This method and the three that follow share one pattern: the page name equals the doTrack
     * name, and the channel is set before tracking.
     */
    public void trackPurchaseSummary() {
        HashMap<String, String> data = new HashMap<>();
        setPageName("check-in:purchase summary", data);
        setChannel("check-in", data);
        doTrack("check-in:purchase summary", data);
    }

    public void trackCheckInPurchaseConfirmation() {
        HashMap<String, String> data = new HashMap<>();
        setPageName("check-in:purchase confirmation", data);
        setChannel("check-in", data);
        doTrack("check-in:purchase confirmation", data);
    }

    public void trackSpecialItems() {
        HashMap<String, String> data = new HashMap<>();
        setPageName("check-in:special items", data);
        setChannel("check-in", data);
        doTrack("check-in:special items", data);
    }

    public void trackDisclaimer() {
        HashMap<String, String> data = new HashMap<>();
        setPageName("check-in:disclaimer", data);
        setChannel("check-in", data);
        doTrack("check-in:disclaimer", data);
    }

    /**
     * Sends only the presented flag, with no page name or channel.
     */
    public void trackBiometricConsentForm() {
        doTrack("Biometric Check-In Consent Form",
                CollectionUtils2.toMap(pair("biometriccheckinconsent.presented", "1")));
    }

    public void trackBiometricTsaLink() {
        doTrackAction("Biometric Check-In Consent Form:tsa link tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "Biometric Check-In Consent Form:tsa link tap")));
    }

    /**
     * The opt-in flag "1" travels alongside the link name. trackDigitalIdOptOut mirrors this with
     * its own key.
     */
    public void trackDigitalIdOptIn() {
        Map<String, String> data = new HashMap<>();
        data.put(TrackingContext.KEY_LINK_NAME, "Digital ID Opt-In CTA Tap");
        data.put("digitalid.optin", "1");
        doTrackAction("Digital ID Opt-In CTA Tap", data);
    }

    public void trackDigitalIdOptOut() {
        Map<String, String> data = new HashMap<>();
        data.put(TrackingContext.KEY_LINK_NAME, "Digital ID Opt-Out CTA Tap");
        data.put("digitalid.optout", "1");
        doTrackAction("Digital ID Opt-Out CTA Tap", data);
    }

    /**
     * international is unboxed by the ternary, so a null Boolean throws NullPointerException. The
     * same holds for every Boolean-taking method here. true selects the "int" prefix and
     * "international".
     */
    public void trackReentryBagsContinue(Boolean international) {
        String actionName = international ?
                "int checkin re-entry:select bags:continue:cta tap" :
                "dom checkin re-entry:select bags:continue:cta tap";
        String itineraryType = international ? "international" : "domestic";

        doTrackAction(actionName, toMap(
                pair(TrackingContext.KEY_LINK_NAME, actionName),
                pair("itinerary.type", itineraryType),
                pair("checkin.now", "1")
        ));
    }

    /**
     * The bag count, revenue and currency strings are passed through unchanged.
     */
    public void trackBagsContinue(Boolean international, String bagsAdded, String potentialBagRevenue, String currency) {
        String actionName = international ?
                "int checkin:select bags:continue:cta tap" :
                "dom checkin:select bags:continue:cta tap";

        doTrackAction(actionName, toMap(
                pair(TrackingContext.KEY_LINK_NAME, actionName),
                pair("bags.added", bagsAdded),
                pair("potential.bagrevenue", potentialBagRevenue),
                pair("currency", currency)
        ));
    }

    /**
     * Sends an empty map, with no page name or channel. Its name is the page name that the five
     * Covid tap methods below attach to their own events.
     */
    public void trackCovidAttestation() {
        HashMap<String, String> data = new HashMap<>();

        doTrack("Checkin: Covid Attestation", data);
    }

    /**
     * Each Covid tap method repeats this shape: the link name equals the action name, and the
     * attestation page name and channel are set before doTrackAction.
     */
    public void trackCovidAttestationCancel() {
        Map data = toMap(pair(TrackingContext.KEY_LINK_NAME, "Covid Attestation: Cancel Hardware Link: button tap"));
        setPageName("Checkin: Covid Attestation", data);
        setChannel("check-in", data);
        doTrackAction("Covid Attestation: Cancel Hardware Link: button tap", data);
    }

    public void trackCovidAttestationBack() {
        Map data = toMap(pair(TrackingContext.KEY_LINK_NAME, "Covid Attestation: Back Hardware Link: button tap"));
        setPageName("Checkin: Covid Attestation", data);
        setChannel("check-in", data);
        doTrackAction("Covid Attestation: Back Hardware Link: button tap", data);
    }

    public void trackCovidAttestationContinue() {
        Map data = toMap(pair(TrackingContext.KEY_LINK_NAME, "Covid Attestation: Continue: button tap"));
        setPageName("Checkin: Covid Attestation", data);
        setChannel("check-in", data);
        doTrackAction("Covid Attestation: Continue: button tap", data);
    }

    public void trackCovidNextPassenger() {
        Map data = toMap(pair(TrackingContext.KEY_LINK_NAME, "Covid Attestation: Next Passenger: button tap"));
        setPageName("Checkin: Covid Attestation", data);
        setChannel("check-in", data);
        doTrackAction("Covid Attestation: Next Passenger: button tap", data);
    }

    public void trackCovidSkipPassenger() {
        Map data = toMap(pair(TrackingContext.KEY_LINK_NAME, "Covid Attestation: Skip This Passenger: button tap"));
        setPageName("Checkin: Covid Attestation", data);
        setChannel("check-in", data);
        doTrackAction("Covid Attestation: Skip This Passenger: button tap", data);
    }

    public void trackAdviceAcknowledge(Boolean international) {
        String actionName = international ?
                "int checkin:advice to passengers:acknowledge:cta tap" :
                "dom checkin:advice to passengers:acknowledge:cta tap";

        doTrackAction(actionName, toMap(pair(TrackingContext.KEY_LINK_NAME, actionName)));
    }

    /**
     * Like trackLimitationsOfLiability and trackHazardousMaterialsDetails, only the prefix changes
     * between the two branches. The rest of the action path is identical.
     */
    public void trackTariffInspection(Boolean international) {
        String actionName = international ?
                "int checkin:advice to passengers:public inspection of tariffs:view details:link tap" :
                "dom checkin:advice to passengers:public inspection of tariffs:view details:link tap";

        doTrackAction(actionName, toMap(
                pair(TrackingContext.KEY_LINK_NAME, actionName)
        ));
    }

    public void trackLimitationsOfLiability(Boolean international) {
        String actionName = international ?
                "int checkin:advice to passengers:limitations of liability:view details:link tap" :
                "dom checkin:advice to passengers:limitations of liability:view details:link tap";

        doTrackAction(actionName, toMap(
                pair(TrackingContext.KEY_LINK_NAME, actionName)
        ));
    }

    public void trackIntSpecialityItems() {
        doTrackAction("int checkin:select bags:speciality items:link tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "int checkin:select bags:speciality items:link tap")));
    }

    /**
     * A raw, empty HashMap is passed, so no page name or channel is added.
     */
    public void trackIntSelectBags() {
        doTrack("int checkin:select bags", new HashMap());
    }

    public void trackIntMilitaryBags() {
        doTrackAction("int checkin:select bags:checking military bags:link tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "int checkin:select bags:checking military bags:link tap")));
    }

    public void trackIntAdviceToPassengers() {
        doTrack("int checkin:advice to passengers", new HashMap());
    }

    public void trackIntUpgradeRequest() {
        doTrack("int checkin:upgrade:request", new HashMap());
    }

    public void trackIntUpgradeRequestSave() {
        doTrackAction("int checkin:upgrade request:save:cta tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "int checkin:upgrade request:save:cta tap")));
    }

    /**
     * Sends exactly the same action and link name as trackIntUpgradeRequestBack below.
     */
    public void trackIntUpgradeRequestBackAlt() {
        doTrackAction("int checkin:upgrade request:back:navigation tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "int checkin:upgrade request:back:navigation tap")));
    }

    public void trackIntUpgradeRequestBack() {
        doTrackAction("int checkin:upgrade request:back:navigation tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "int checkin:upgrade request:back:navigation tap")));
    }

    public void trackOciGroupErrorVisit() {
        doTrackAction("oci group check-in error visit delta.com cta tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "oci group check-in error visit delta.com cta tap")));
    }

    public void trackUpgradeSaveTap() {
        doTrackAction("dom checkin:upgrade request:save:cta tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "dom checkin:upgrade request:save:cta tap")));
    }

    public void trackUpgradeBackNavigation() {
        doTrackAction("dom checkin:upgrade request:back:navigation tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "dom checkin:upgrade request:back:navigation tap")));
    }
    public void trackHazardousMaterialsDetails(Boolean international) {
        String actionName = international ?
                "int checkin:advice to passengers:hazardous materials:view details:link tap" :
                "dom checkin:advice to passengers:hazardous materials:view details:link tap";
        doTrackAction(actionName, toMap(pair(TrackingContext.KEY_LINK_NAME, actionName)));
    }

    /**
     * Always uses the "int" prefix; the domestic counterpart is trackDomSelectBagsBackNavigation.
     */
    public void trackSelectBagsBackNavigation() {
        doTrackAction("int checkin:select bags:back:navigation tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "int checkin:select bags:back:navigation tap")));
    }

    public void trackDomSelectBagsBackNavigation() {
        doTrackAction("dom checkin:select bags:back:navigation tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "dom checkin:select bags:back:navigation tap")));
    }

    public void trackDomUpgradeRequest() {
        doTrack("dom checkin:upgrade:request", new HashMap());
    }

    public void trackDomAdviceBackNavigation() {
        doTrackAction("dom checkin:advice to passengers:back:navigation tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "dom checkin:advice to passengers:back:navigation tap")));
    }

    public void trackDomAdviceToPassengers() {
        doTrack("dom checkin:advice to passengers", new HashMap());
    }

    public void trackDomMilitaryBags() {
        doTrackAction("dom checkin:select bags:checking military bags:link tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "dom checkin:select bags:checking military bags:link tap")));
    }

    public void trackDomSelectBags() {
        doTrack("dom checkin:select bags", new HashMap());
    }

    public void trackDomSpecialityItems() {
        doTrackAction("dom checkin:select bags:speciality items:link tap",
                toMap(pair(TrackingContext.KEY_LINK_NAME, "dom checkin:select bags:speciality items:link tap")));
    }

    /**
     * A fixed, comma-separated list of three event names, used by trackSeatUpgradePurchase.
     */
    private String getRevenueExtras() {
        return "tripextra.orders,tripextra.units,tripextra.revenue";
    }

    /**
     * Currency is added first through CurrencyParams.putCurrency, then the page name, channel,
     * events and products. All of them land in the one map that doTrack sends.
     */
    private void trackPurchaseConfirmation(String currencyCode, String products, String events, String paymentForm) {
        HashMap<String, String> data = new HashMap<>();
        CurrencyParams.putCurrency(currencyCode, data);
        setPageName("oci:purchase confirmation", data);
        setChannel("check-in", data);
        setEvents(events, data);
        setProducts(products, data);
        // The payment form is stored as formatted by DralavikLabelFormatter.formatCardType, not as
        // passed.
        data.put("booking.paymentform", DralavikLabelFormatter.formatCardType(paymentForm));
        doTrack("oci:purchase confirmation", data);
    }

    public void trackCheckInStart() {
        Map data = toMap(pair(TrackingContext.KEY_LINK_NAME, "checkin: start"));
        setChannel("check-in", data);
        doTrackAction("checkin: start", data);
    }

    /** step is "one", "two" or "three" of the check-in progress bar. */
    public void trackCheckInStepComplete(String step) {
        // step is concatenated without any check. For example, "two" gives "checkin: step two
        // complete", and null gives "checkin: step null complete".
        String actionName = "checkin: step " + step + " complete";
        Map data = toMap(pair(TrackingContext.KEY_LINK_NAME, actionName));
        setChannel("check-in", data);
        doTrackAction(actionName, data);
    }

    /** The hazardous-materials advisory, in its long (expanded) or short form. */
    public void trackMilaNixPageView(boolean expandedList) {
        Map data = new HashMap<String, String>();
        // The same name is used for both the page name and the doTrack event.
        String pageName = milaNixPageName(expandedList);
        setPageName(pageName, data);
        setChannel("check-in", data);
        doTrack(pageName, data);
    }

    public void trackMilaNixAction(boolean expandedList, String action) {
        // For example, true with action "close" gives "checkin: hazmat advisory long form: close",
        // while the page name stays "checkin: hazmat advisory long form".
        String actionName = milaNixPageName(expandedList) + ": " + action;
        Map data = toMap(pair(TrackingContext.KEY_LINK_NAME, actionName));
        setPageName(milaNixPageName(expandedList), data);
        setChannel("check-in", data);
        doTrackAction(actionName, data);
    }

    private static String milaNixPageName(boolean expandedList) {
        return expandedList ? "checkin: hazmat advisory long form" : "checkin: hazmat advisory short form";
    }

}
