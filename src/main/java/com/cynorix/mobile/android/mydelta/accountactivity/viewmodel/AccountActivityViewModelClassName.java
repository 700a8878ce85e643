/*
 * Returns the fully qualified AccountActivityViewModel class name, which
 * AccountActivityViewModelKey passes on.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel;

public final class AccountActivityViewModelClassName {
    public static String getViewModelClassName() {
        return "com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel";
    }
}
