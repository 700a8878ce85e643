package com.cynorix.mobile.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics of the upgrade (fare upsell) promotions shown with a trip: whether a trip's upsell
 * offer was presented, which fare class it offers, and an upsell chosen, added or removed. Each
 * event is sent under the page and channel the screen gives (My Trips by default).
 * The page, action and key names below are a reading of the callers' method names, not names
 * taken from an analytics specification.
 */
public class UpgradePromoOmniture extends TrackingContext {

    private static final String DEFAULT_PAGE = "my_trips";
    private static final String DEFAULT_CHANNEL = "my_trips";

    private final String pageName;
    private final String channel;

    public UpgradePromoOmniture(Context context) {
        super(context);
        this.pageName = DEFAULT_PAGE;
        this.channel = DEFAULT_CHANNEL;
    }

    public UpgradePromoOmniture(Context context, String pageName, String channel, TrackingConfig trackingConfig,
                                OmnitureTracker omnitureTracker) {
        super(context, trackingConfig, omnitureTracker);
        this.pageName = pageName;
        this.channel = channel;
    }

    private Map<String, String> pageData() {
        Map<String, String> data = new HashMap<>();
        setChannel(channel, data);
        setPageName(pageName, data);
        return data;
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * The trips list was shown: whether an upsell offer was presented for the first trip, and
     * whether the list holds vacation and flight trips.
     */
    public void trackUpgradePromo(@Nullable PnrDTO pnr, boolean upsellPresented, boolean hasVacation, boolean hasTrip) {
        Map<String, String> data = pageData();
        data.put("upsell.presented", flag(upsellPresented && pnr != null));
        data.put("trips.vacation", flag(hasVacation));
        data.put("trips.flight", flag(hasTrip));
        doTrack(pageName, data);
    }

    /** A trip was shown with (or without) its upsell offer. */
    public void updateUpsellDisplay(PnrDTO pnr, boolean hasUpsells) {
        Map<String, String> data = pageData();
        data.put("upsell.presented", flag(hasUpsells));
        doTrack(pageName, data);
    }

    /** The upsell offer of a trip was shown: the offered fare class against the trip's class. */
    public void showFareClass(String fareClassDescription, String currentClassDescription, String pnrId) {
        Map<String, String> data = pageData();
        data.put("upsell.fareclass", fareClassDescription);
        data.put("upsell.currentclass", currentClassDescription);
        doTrackAction("upsell fare class shown", data);
    }

    /** An upsell was chosen: the fare class taken instead of the current one. */
    public void trackUpsellSelection(String fareClassDescription, String currentClassDescription) {
        Map<String, String> data = pageData();
        data.put("upsell.fareclass", fareClassDescription);
        data.put("upsell.currentclass", currentClassDescription);
        doTrackAction("upsell selected", data);
    }

    /** An upsell fare was added to the trip. */
    public void addUpsell(@Nullable AlaCarteUpsellFare fare, PnrDTO pnr) {
        trackUpsellChange("upsell added", fare);
    }

    /** An upsell fare was removed from the trip. */
    public void removeUpsell(@Nullable AlaCarteUpsellFare fare, PnrDTO pnr) {
        trackUpsellChange("upsell removed", fare);
    }

    private static String offerType(boolean isInternational) {
        return isInternational ? "international" : "domestic";
    }

    /** The upgrade offer screen was opened for an international or domestic trip. */
    public void trackLanded(@Nullable GetPNRResponse pnrResponse, boolean isInternational) {
        Map<String, String> data = pageData();
        data.put("upgrade.offertype", offerType(isInternational));
        doTrack(pageName, data);
    }

    /** An upgrade offer item was selected: the brand offered. */
    public void trackOfferSelected(boolean isInternational, String brandId) {
        Map<String, String> data = pageData();
        data.put("upgrade.offertype", offerType(isInternational));
        data.put("upsell.brand", brandId);
        doTrackAction("upgrade offer selected", data);
    }

    /** Back from the international upgrade offer screen. */
    public void trackInternationalBack() {
        trackOfferAction("upgrade offer back", true);
    }

    /** Back from the domestic upgrade offer screen. */
    public void trackDomesticBack() {
        trackOfferAction("upgrade offer back", false);
    }

    /** Continue on the international upgrade offer screen. */
    public void trackInternationalContinue() {
        trackOfferAction("upgrade offer continue", true);
    }

    /** Continue on the domestic upgrade offer screen. */
    public void trackDomesticContinue() {
        trackOfferAction("upgrade offer continue", false);
    }

    private void trackOfferAction(String action, boolean isInternational) {
        Map<String, String> data = pageData();
        data.put("upgrade.offertype", offerType(isInternational));
        doTrackAction(action, data);
    }

    private void trackUpsellChange(String action, @Nullable AlaCarteUpsellFare fare) {
        Map<String, String> data = pageData();
        if (fare != null && fare.getFareClassDescription() != null) {
            data.put("upsell.fareclass", fare.getFareClassDescription());
        }
        doTrackAction(action, data);
    }
}
