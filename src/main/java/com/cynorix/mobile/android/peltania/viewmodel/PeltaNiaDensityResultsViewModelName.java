/*
 * Returns the view-model's fully qualified class name as a fixed string for the key provider
 * above.
 */
package com.cynorix.mobile.android.peltania.viewmodel;

public final class PeltaNiaDensityResultsViewModelName {

    public static String getClassName() {
        return "com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaDensityResultsViewModel";
    }
}
