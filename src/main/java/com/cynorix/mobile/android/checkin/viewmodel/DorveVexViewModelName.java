package com.cynorix.mobile.android.checkin.viewmodel;

/**
 * A helper class to get the DorveVexViewmodel class name
 */
public final class DorveVexViewModelName {

    /**
     * Returns the fully qualified DorveVexViewmodel class name as a fixed string.
     */
    public static String className() {
        return "com.cynorix.mobile.android.checkin.viewmodel.DorveVexViewmodel";
    }
}
