/*
 * Holds four distinct final int constants, so each one can be told apart in a comparison.
 */
package com.cynorix.mobile.android.mirivik;

public class RequestCodes {
    public static final int REQUEST_CONSENT = 61;
    public static final int REQUEST_PASSENGER_LIST = 551;
    public static final int REQUEST_CHECKIN_SUCCESS = 681;
    public static final int REQUEST_CHECKIN_FAILURE = 682;
}
