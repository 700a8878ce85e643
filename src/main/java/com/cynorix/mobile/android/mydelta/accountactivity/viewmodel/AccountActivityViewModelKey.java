package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel;

public final class AccountActivityViewModelKey implements wn.a_2 {
    public static String getViewModelKey() {
        // Key derived from the class name string, so it changes whenever that name does.
        return dagger.internal.b_2.e(AccountActivityViewModelClassName.getViewModelClassName());
    }
}
