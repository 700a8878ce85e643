/*
 * Sends an analytics action when the user taps an upgrade upsell banner. trackUpsellBanner builds
 * a map holding a formatted upgrade-type string and a selected flag. trackAction then adds the
 * fixed page name and channel through the inherited TrackingContext helpers before doTrackAction
 * fires the action. The same page name and channel are attached whether the banner was on express
 * checkout or on the trip summary.
 */
package com.cynorix.mobile.android.booking.expresscheckout.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;
import java.util.Locale;

public class ExpressCheckoutOmniture extends TrackingContext {
    private static final String CHANNEL = "bookFlight";
    private static final String PAGE_NAME = "express checkout summary";
    private static final String SHOPPING_UPGRADE_SELECTED = "shopping.upgradeselected";
    private static final String UPSELL_INDEX = "1";
    private static final String SHOPPING_UPGRADE_TYPE = "shopping.upgradetype";
    /**
     * Filled as checkout type, origin, destination, money-or-miles; for example, express checkout
     * from "ATL" to "LAX" with type "REVENUE" gives "express checkout:ATL > LAX:upsell
     * banner:money".
     */
    private static final String UPGRADE_TYPE_FORMAT = "%s:%s > %s:upsell banner:%s";
    private static final String EXPRESS_CHECKOUT_UPSELL_BANNER = "Express Checkout Upgrade Banner Selected";
    private static final String TRIP_SUMMARY_UPSELL_BANNER = "Trip Summary Upgrade Banner Selected";
    private static final String EXPPRESS_CHECKOUT = "express checkout";
    private static final String TRIP_SUMMARY = "trip summary";

    private static final String UPSELL_REVENUE = "REVENUE";
    private static final String MONEY_TYPE = "money";
    private static final String MILES_TYPE = "miles";


    public ExpressCheckoutOmniture(Context context, TrackingConfig trackingConfig, OmnitureTracker omnitureTracker) {
        super(context, trackingConfig, omnitureTracker);
    }

    private String getPageName() {
        return CHANNEL + ":" + PAGE_NAME;
    }

    /**
     * Page name and channel go into the caller's map before the action fires, so every action sent
     * here carries "bookFlight:express checkout summary" and "bookFlight". The caller should not
     * expect the map to stay unchanged.
     */
    private void trackAction(String action, HashMap data) {
        setPageName(getPageName(),data);
        setChannel(CHANNEL, data);
        doTrackAction(action, data);
    }

    /**
     * origin and destination are inserted as they are, so a null shows up as the text "null" in
     * the upgrade type.
     */
    public void trackUpsellBanner(String origin, String destination, String upsellType, Boolean expressCheckout) {
        HashMap<String, String> data = new HashMap<>();
        // expressCheckout is a boxed Boolean that is unboxed here, so it must be non-null. It
        // picks both the event name and the checkout-type segment of the formatted string.
        String eventName = expressCheckout ? EXPRESS_CHECKOUT_UPSELL_BANNER : TRIP_SUMMARY_UPSELL_BANNER;
        String checkoutType = expressCheckout ? EXPPRESS_CHECKOUT : TRIP_SUMMARY;
        // Only an exact, case-sensitive "REVENUE" counts as money. Any other value, including null
        // or "revenue", is reported as miles.
        String upsellTypeText = UPSELL_REVENUE.equals(upsellType) ? MONEY_TYPE : MILES_TYPE;
        data.put(SHOPPING_UPGRADE_TYPE, String.format(Locale.US,UPGRADE_TYPE_FORMAT, checkoutType, origin,
                destination, upsellTypeText));
        data.put(SHOPPING_UPGRADE_SELECTED, UPSELL_INDEX);
        trackAction(eventName, data);
    }
}
