package com.cynorix.mobile.android.mydelta;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

import cardlink.CardLinkData;

/**
 * Records the co-brand (SkyMiles credit card) link events. The card page itself is opened by the
 * caller (SkyMilesCreditCardViewModel.openCardLink); this class only tracks that the link was
 * launched or shown, as taps through doTrackAction with the link name in customlink.linkname.
 */
public class CardLinkLauncher extends TrackingContext {
    private static final String CHANNEL = "skymiles";
    private static final String PREFIX = "skymiles:card link";

    public CardLinkLauncher(Context context) {
        super(context);
    }

    /** The apply-now link was launched from the co-brand card. */
    public void launch() {
        trackLink(PREFIX + ":apply now", true);
    }

    /** The apply-now card was shown: the offer is presented. */
    public void onApplyNowCardShown() {
        HashMap<String, String> map = new HashMap<>();
        String action = PREFIX + ":apply now presented";
        setChannel(CHANNEL, map);
        map.put("offer.presented", "1");
        doTrackAction(action, map);
    }

    public void onApplyNowClicked() {
        trackLink(PREFIX + ":apply now", true);
    }

    /** "Gold" gives "skymiles:card link:gold". */
    public void launchCardLink(String tag) {
        trackLink(PREFIX + ":" + tag, false);
    }

    public void launchCardLink() {
        trackLink(PREFIX, false);
    }

    public void launchCardLinkDetails() {
        trackLink(PREFIX + ":details", false);
    }

    public void launchCardLinkTerms() {
        trackLink(PREFIX + ":terms", false);
    }

    public void launchCardLinkAlt() {
        trackLink(PREFIX + ":alternate", false);
    }

    /** The link's name and card from the data: ("details", "Gold") gives "skymiles:card link:gold:details". */
    public void launchCardLinkWith(CardLinkData data) {
        trackLink(PREFIX + ":" + data.getCardName() + ":" + data.getLinkName(), false);
    }

    private void trackLink(String action, boolean offerSelected) {
        HashMap<String, String> map = new HashMap<>();
        setChannel(CHANNEL, map);
        map.put(KEY_LINK_NAME, action);
        if (offerSelected) {
            map.put("offer.selected", "1");
        }
        doTrackAction(action, map);
    }
}
