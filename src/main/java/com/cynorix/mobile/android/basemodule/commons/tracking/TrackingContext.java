package com.cynorix.mobile.android.basemodule.commons.tracking;

import android.content.Context;

import java.util.Map;

/**
 * Base of the screens' analytics trackers. The setters put the standard variables into a hit's
 * context data; doTrack sends a page view, the doTrackAction/doLinkTrack calls an action, through
 * the {@link OmnitureTracker}.
 */
public class TrackingContext {

    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_PAGE_NAME = "pagename";
    public static final String KEY_EVENTS = "events";
    public static final String KEY_ERROR_MESSAGE = "errormessage";
    public static final String KEY_PRODUCTS = "&&products";
    public static final String KEY_LINK_TYPE = "linktype";
    public static final String KEY_LINK_NAME = "customlink.linkname";
    public static final String KEY_OFFLINE = "offline";

    protected final Context context;
    protected final TrackingConfig trackingConfig;
    protected final OmnitureTracker omnitureTracker;

    public TrackingContext(Context context) {
        this(context, new TrackingConfig(), new OmnitureTracker(context));
    }

    public TrackingContext(Context context, TrackingConfig trackingConfig, OmnitureTracker omnitureTracker) {
        this.context = context;
        this.trackingConfig = trackingConfig;
        this.omnitureTracker = omnitureTracker;
    }

    public Context getContext() {
        return context;
    }

    private static void put(String key, String value, Map<String, ? super String> data) {
        if (data != null && value != null) {
            data.put(key, value);
        }
    }

    public void setChannel(String channel, Map<String, ? super String> data) {
        put(KEY_CHANNEL, channel, data);
    }

    public void setPageName(String pageName, Map<String, ? super String> data) {
        put(KEY_PAGE_NAME, pageName, data);
    }

    public void setEvents(String events, Map<String, ? super String> data) {
        put(KEY_EVENTS, events, data);
    }

    public void setErrorMessage(String message, Map<String, ? super String> data) {
        put(KEY_ERROR_MESSAGE, message, data);
    }

    public void setProducts(String products, Map<String, ? super String> data) {
        put(KEY_PRODUCTS, products, data);
    }

    /** Sends an error page view: the channel, page and message, counted as an error event. */
    public void trackErrorMessage(String channel, String errorMessage, String pageName) {
        Map<String, String> data = new java.util.LinkedHashMap<>();
        setChannel(channel, data);
        setPageName(pageName, data);
        setErrorMessage(errorMessage, data);
        setEvents("error.count", data);
        doTrack(pageName, data);
    }

    /** An error page view whose page is named after the channel. */
    public void trackErrorMessage(String channel, String errorMessage) {
        trackErrorMessage(channel, errorMessage, channel);
    }

    /**
     * An error page view with the service's error code, the first detail message and the backend
     * reason code beside the message (each left out when null).
     */
    public void trackErrorMessage(String channel, String errorMessage, String errorCode, String detailMessage,
                                  String reasonCode, String pageName) {
        Map<String, String> data = new java.util.LinkedHashMap<>();
        setChannel(channel, data);
        setPageName(pageName, data);
        setErrorMessage(errorMessage, data);
        put("error.code", errorCode, data);
        put("error.detail", detailMessage, data);
        put("error.reasoncode", reasonCode, data);
        setEvents("error.count", data);
        doTrack(pageName, data);
    }

    /** Sends a page view. */
    public void doTrack(String pageName, Map<String, ?> data) {
        omnitureTracker.trackState(pageName, data);
    }

    /** Links a customer identifier (its type, value and authentication state) to the analytics visitor. */
    public void syncIdentityIdentifier(String identifierType, String identifier, int authenticationState) {
        omnitureTracker.syncIdentifier(identifierType, identifier, authenticationState);
    }

    /** Sends an action. */
    public void doTrackAction(String action, Map<String, ?> data) {
        omnitureTracker.trackAction(action, data);
    }

    /** Sends a link action: type "o" other, "e" exit, "d" download. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void doLinkTrack(String linkType, String linkName, Map<String, ?> data) {
        Map copy = new java.util.LinkedHashMap<String, Object>();
        if (data != null) {
            copy.putAll(data);
        }
        copy.put(KEY_LINK_TYPE, linkType);
        copy.put(KEY_LINK_NAME, linkName);
        omnitureTracker.trackAction(linkName, copy);
    }

    /** A link action marked as happening without a connection. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void doLinkTrackForOffline(String linkType, String linkName, Map<String, ?> data) {
        Map copy = new java.util.LinkedHashMap<String, Object>();
        if (data != null) {
            copy.putAll(data);
        }
        copy.put(KEY_OFFLINE, "true");
        doLinkTrack(linkType, linkName, copy);
    }

    /** Starts an action whose context data is gathered step by step (see {@link Composer}). */
    public Composer createComposer() {
        return new Composer();
    }

    /**
     * Gathers one action's context data: the channel and any named variables, then sends the
     * action with them through {@link #doTrackAction}.
     */
    public class Composer {
        private final Map<String, String> data = new java.util.LinkedHashMap<>();

        public Composer channel(String channel) {
            setChannel(channel, data);
            return this;
        }

        public Composer property(String key, String value) {
            put(key, value, data);
            return this;
        }

        public void track(String action) {
            doTrackAction(action, data);
        }
    }
}
