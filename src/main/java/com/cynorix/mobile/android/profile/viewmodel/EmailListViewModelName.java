/*
 * Returns a constant, fully qualified class name string; nothing is loaded or checked.
 */
package com.cynorix.mobile.android.profile.viewmodel;

public final class EmailListViewModelName {
    public static String getClassName() {
        return "com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel";
    }
}
