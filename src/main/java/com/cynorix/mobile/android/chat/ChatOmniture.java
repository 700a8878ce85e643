/*
 * Wraps a TrackingContext and sends fixed analytics events for the chat phone-number screen. The
 * page methods set the page name and then send a state track under the same name. The error
 * methods put their message under error.message and track against the entry page name, and the
 * submit method sends an action. Each call builds a new map, so events share no state except the
 * tracker.
 */
package com.cynorix.mobile.android.chat;

import java.util.HashMap;
import java.util.Map;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

public class ChatOmniture {

    private TrackingContext tracker;

    public ChatOmniture(TrackingContext tracker) {
        this.tracker = tracker;
    }

    public void trackPhoneNumberEntryPage() {
        Map<String, String> contextPath = new HashMap<>();
        tracker.setPageName("Traveling With Skyway \u2010 Message Us \u2013 Phone Number Entry", contextPath);
        tracker.doTrack("Traveling With Skyway \u2010 Message Us \u2013 Phone Number Entry", contextPath);
    }

    public void trackInvalidMobileNumberError() {
        Map<String, String> contextPath = new HashMap<>();
        // The error methods leave the page name unchanged and only attach the message text.
        contextPath.put("error.message", "Please make sure you are entering your mobile phone number");
        tracker.doTrack("Message Us \u2013 Phone Number Entry", contextPath);
    }

    public void trackInvalidUsNumberError() {
        Map<String, String> contextPath = new HashMap<>();
        contextPath.put("error.message", "Please make sure you are entering a valid US phone number.");
        tracker.doTrack("Message Us \u2013 Phone Number Entry", contextPath);
    }

    public void trackSubmitAction() {
        Map<String, String> contextPath = new HashMap<>();
        // Action calls carry the link name in the map under TrackingContext.KEY_LINK_NAME instead
        // of setting a page name.
        contextPath.put(TrackingContext.KEY_LINK_NAME, "Traveling With Skyway \u2010 Message Us \u2013 Phone Number Submit");
        tracker.doTrackAction("Message Us \u2013 Phone Number Submit", contextPath);
    }

    public void trackGenericError() {
        Map<String, String> contextPath = new HashMap<>();
        contextPath.put("error.message", "We\u2019re sorry, something went wrong. Please try again later");
        tracker.doTrack("Message Us \u2013 Phone Number Entry", contextPath);
    }

    public void trackPhoneNumberEntrySuccess() {
        Map<String, String> contextPath = new HashMap<>();
        tracker.setPageName("Message Us \u2013 Phone Number Entry Success", contextPath);
        tracker.doTrack("Message Us \u2013 Phone Number Entry Success", contextPath);
    }
}
