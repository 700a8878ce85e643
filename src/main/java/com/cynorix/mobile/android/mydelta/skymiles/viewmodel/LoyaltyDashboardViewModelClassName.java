/*
 * Supplies the fully qualified class-name string of the loyalty dashboard view model as a
 * constant.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

public final class LoyaltyDashboardViewModelClassName {
    public static String getClassName() {
        return "com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel";
    }
}
