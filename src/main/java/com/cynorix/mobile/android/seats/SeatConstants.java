/*
 * Shared constants for the seat map feature: request strings, two distinct request codes, and two
 * enums whose lowercase constant names are also their strings through name(). It also holds six
 * consecutive integer codes, 10000 to 10005, covering progress, completion and error for the
 * seat-map and assign-seat requests.
 */
package com.cynorix.mobile.android.seats;

public class SeatConstants {
    public final static String RESPONSE_TYPE = "xml";
    public static final String APP_CODE = "xml";
    public final static String RELEASED = "false";

    public final static int SEAT_MAP_CHECK_IN_REQUEST_CODE = 2;

    public final static int SEAT_MAP_FLIGHT_DETAILS_REQUEST_CODE = 1;

    public static final String NOT_ASSIGNED = "not assigned";

    public enum APP_TYPES {
        seatmap, assignseat
    }

    public enum SEAT_MAP_SCREEN_SOURCES {
        flightDetails, checkIn
    }

    public final static int ON_SEAT_MAP_REQUEST_COMPLETE = 10000;
    public final static int ON_SEAT_MAP_REQUEST_PROGRESS = 10001;
    public final static int ON_SEAT_MAP_REQUEST_ERROR = 10002;
    public final static int ON_SEAT_MAP_ASSIGN_REQUEST_COMPLETE = 10003;
    public final static int ON_SEAT_MAP_ASSIGN_REQUEST_PROGRESS = 10004;
    public final static int ON_SEAT_MAP_ASSIGN_REQUEST_ERROR = 10005;
}
