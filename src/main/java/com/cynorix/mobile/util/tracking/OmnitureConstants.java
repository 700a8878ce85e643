/*
 * Holds three string constants used as tracking keys for scan and flight-status values.
 */
package com.cynorix.mobile.util.tracking;

public class OmnitureConstants {

    public static final String SCAN_START = "scan.start";
    public static final String KEY_SCAN_OPTIONS = "scan.options";
    public static final String KEY_FLIGHTSTATUS_DAYSTODEPARTURE = "flightstatus.daystodeparture";

}
