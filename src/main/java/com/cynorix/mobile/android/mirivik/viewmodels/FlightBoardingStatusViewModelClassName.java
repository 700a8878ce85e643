/*
 * Returns the fully qualified name of the flight boarding status view model as a plain string
 * constant.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

public final class FlightBoardingStatusViewModelClassName {

    public static String getClassName() {
        return "com.cynorix.mobile.android.mirivik.viewmodels.FlightBoardingStatusViewModel";
    }


}
