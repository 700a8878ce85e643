package com.cynorix.mobile.android.profile.viewmodel;

/**
 * Returns the name from EmailListViewModelName, passed through the call below.
 */
public final class EmailListViewModelProvider implements wn.a_2 {
    public static String getClassName() {
        return dagger.internal.b_2.e(EmailListViewModelName.getClassName());
    }
}
