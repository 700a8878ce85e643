package com.cynorix.mobile.android.deeplink;

import android.content.res.Resources;
import android.net.Uri;

import com.cynorix.mobile.android.ResourceIds3;

import java.util.Locale;

/**
 * The kinds of deep link that DeepLinkRouter routes. An app link names its kind by its host (or,
 * failing that, its first path segment), written as the constant's name in any case, with or
 * without the underscores ("mytrips", "my_trips", "joinskymiles"). A web link is a wrapped link
 * that the server unwraps: type T when its host is the wrappedDeepLinkTHost string, else type O.
 */
public enum DeepLinkType {
    MY_TRIPS,
    RESHOP,
    TRIP_OVERVIEW,
    CHECK_IN,
    FLY_READY_CHECK_IN,
    FLIGHT_SEARCH,
    HOME,
    FLIGHT_SEARCH_RESULTS,
    FIND_TRIP,
    SEAT_MAP,
    NEWS_FEED,
    TODAY,
    CRITICAL_ALERT,
    WEB_VIEW,
    SAME_DAY_CHANGE,
    CONNECTED_CABIN,
    CONNECTING_GATE,
    JOIN_SKYMILES,
    JOINSKYMILES,
    MY_SKYMILES,
    BOOK_A_FLIGHT,
    MY_PROFILE,
    MYPROFILE,
    MY_PROFILE_CERTIFICATES,
    MANAGE_TRIPS,
    BAG_TRACKER,
    DELTA_SYNC_EXPERIENCE_WIFI,
    DRALAVIK_LOOK_UP,
    ASSIST,
    MFA_PAIR_APP,
    MFA_SETUP,
    TRIP_REQUIREMENTS,
    CHOICE_BENEFITS,
    ADOBE_ASSURANCE,
    WRAPPED_DEEP_LINK_O,
    WRAPPED_DEEP_LINK_T,
    UNKNOWN;

    /** The query parameter that an Adobe Assurance session link carries. */
    private static final String ASSURANCE_SESSION_PARAMETER = "adb_validation_sessionid";

    public static DeepLinkType getDeepLinkType(Uri uri, Resources resources) {
        if (uri == null) {
            return UNKNOWN;
        }
        if (uri.isHierarchical() && uri.getQueryParameter(ASSURANCE_SESSION_PARAMETER) != null) {
            return ADOBE_ASSURANCE;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            String wrappedTHost = resources.getString(ResourceIds3.wrappedDeepLinkTHost);
            return wrappedTHost.equalsIgnoreCase(uri.getHost()) ? WRAPPED_DEEP_LINK_T : WRAPPED_DEEP_LINK_O;
        }
        DeepLinkType type = fromKey(uri.getHost());
        if (type == UNKNOWN && !uri.getPathSegments().isEmpty()) {
            type = fromKey(uri.getPathSegments().get(0));
        }
        return type;
    }

    private static DeepLinkType fromKey(String key) {
        if (key == null) {
            return UNKNOWN;
        }
        String normalized = key.replace("_", "").replace("-", "").toUpperCase(Locale.US);
        for (DeepLinkType type : values()) {
            if (type != UNKNOWN && type.name().replace("_", "").equals(normalized)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
