/*
 * Holds the fully qualified name of the trip requirements banner view model as a plain string.
 */
package com.cynorix.mobile.android.triprequirement.viewmodel;

public final class TripRequirementsBannerViewModelClass {
    public static String className() {
        return "com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel";
    }
}
