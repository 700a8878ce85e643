/*
 * Supplies that class name as a key, passing it through Dagger's non-null check, which throws on
 * null.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel;

public final class AccountActivityViewModelKey implements inject.Provider {
    public static String getViewModelKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AccountActivityViewModelClassName.getViewModelClassName());
    }
}
