/*
 * Holds fixed values for this build flavor: the airline code, the locales for currency and
 * strings, the time format, app names and schemes, an airport database version and a port.
 */
package com.cynorix.mobile.util;

import com.cynorix.mobile.android.DeltaApplication;
import com.vaa.runway.R;

import java.util.Locale;

public class FlavorConstants {
    public static final String AIRLINE_CODE = "VS";
    public static final String EMBEDDED_WEB_APP_JS_NAME = "VirginApp";
    public static final Locale DEFAULT_AIRLINE_CURRENCY_LOCALE = Locale.UK;
    public static final Locale DEFAULT_STRING_LOCALE = Locale.UK;
    /**
     * Resolved from resources when the class is first initialized, so
     * DeltaApplication.getInstance() must already return a live instance at that point.
     */
    public static final String DEFAULT_ERROR_TITLE = DeltaApplication.getInstance().getString(R.string.default_error_title);
    public static final String TIME_FORMAT = "HH:mm";
    public static final String THIRD_PARTY_PAYMENT_APP_SCHEME = "flydelta-amex://";
    public static final String USER_AGENT_APP_NAME = "Virgin Atlantic Android";
    public static final int AIRPORT_DATABASE_VERSION = 23;
    public static final String ACL_PORT = "8082";

    private FlavorConstants() {
    }
}
