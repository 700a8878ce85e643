/*
 * Holds the fully qualified name of the trip support landing page view model as a plain string.
 */
package com.cynorix.mobile.android.tripsupport.viewmodel;

public final class TripSupportLandingPageViewModelClass {
    public static String className() {
        return "com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel";
    }
}
