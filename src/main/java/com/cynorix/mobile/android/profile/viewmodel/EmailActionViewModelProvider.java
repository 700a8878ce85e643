package com.cynorix.mobile.android.profile.viewmodel;

/**
 * Returns the name from EmailActionViewModelName, passed through the call below.
 */
public final class EmailActionViewModelProvider implements wn.a_2 {
    public static String getClassName() {
        return dagger.internal.b_2.e(EmailActionViewModelName.getClassName());
    }
}
