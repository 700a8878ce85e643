/*
 * Passenger type codes as strings. The PaxType annotation lets lint flag a String argument that is
 * not one of these five constants.
 */
package com.cynorix.mobile.android.booking.passengerinformation;

import androidx.annotation.StringDef;

public class PassengerType {

    public static final String ADULT = "ADT";
    public static final String CHILD = "CNN";
    public static final String LAP_INFANT = "INF";
    public static final String YOUNG_ADULT = "GBE";
    public static final String TOTAL = "TOT";

    @StringDef({ADULT, CHILD, LAP_INFANT, YOUNG_ADULT, TOTAL})
    public @interface PaxType {

    }
}
