package com.cynorix.mobile.android.notification;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/**
 * Analytics events of the business loyalty programs screen: the page view and the link, enroll
 * and remove taps. Each event starts from a fresh map; the tag or program name goes with it.
 */
public class BusinessLoyaltyProgramsComponent extends TrackingContext {

    private static final String CHANNEL = "business loyalty programs";

    public BusinessLoyaltyProgramsComponent(Context context) {
        super(context);
    }

    public void trackBusinessLoyaltyPage(String program) {
        HashMap<String, String> data = new HashMap<>();
        setChannel(CHANNEL, data);
        setPageName(CHANNEL, data);
        data.put("businessloyalty.program", program);
        doTrack(CHANNEL, data);
    }

    public void trackBusinessLoyaltyLinkTap(String tag) {
        trackTap("link tap", tag);
    }

    public void trackBusinessLoyaltyEnrollTap(String tag) {
        trackTap("enroll tap", tag);
    }

    public void trackBusinessLoyaltyRemoveTap(String tag) {
        trackTap("remove tap", tag);
    }

    private void trackTap(String action, String tag) {
        HashMap<String, String> data = new HashMap<>();
        setChannel(CHANNEL, data);
        data.put("businessloyalty.program", tag);
        doTrackAction(CHANNEL + ": " + action, data);
    }
}
