/*
 * Holds one string constant, a trip identifier under the app's package name.
 */
package com.cynorix.mobile.android.util;

public class DLVConstants {

    public static final String TRIP_IDENTIFIER = "com.cynorix.mobile.android.vacationWithoutFlight";




}
