/*
 * Supplies a fixed, fully qualified class name as a string, with no lookup or check.
 */
package com.cynorix.mobile.android.asl.viewmodel;

public final class AirportStandbyListViewModelClassName {
    public static  String getViewModelClassName() {
        return "com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel";
    }
}
