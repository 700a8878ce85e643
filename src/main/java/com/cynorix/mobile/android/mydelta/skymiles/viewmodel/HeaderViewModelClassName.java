/*
 * Supplies the fully qualified class-name string of the header view model as a constant.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

public final class HeaderViewModelClassName {
    public static String getClassName() {
        return "com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesHeaderViewModel";
    }
}
