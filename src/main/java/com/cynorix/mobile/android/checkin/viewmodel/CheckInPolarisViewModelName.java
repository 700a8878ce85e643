package com.cynorix.mobile.android.checkin.viewmodel;

/**
 * A helper class to get the CheckInPolarisViewModel class name
 */
public final class CheckInPolarisViewModelName {

    /**
     * Returns the fully qualified CheckInPolarisViewModel class name as a fixed string.
     */
    public static String className() {
        return "com.cynorix.mobile.android.checkin.viewmodel.CheckInPolarisViewModel";
    }
}
