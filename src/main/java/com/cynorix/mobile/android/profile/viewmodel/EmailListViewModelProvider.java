/*
 * Exposes EmailListViewModelName's class name through a static getter, wrapped in Dagger's null
 * check for provided values.
 */
package com.cynorix.mobile.android.profile.viewmodel;

public final class EmailListViewModelProvider implements inject.Provider {
    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(EmailListViewModelName.getClassName());
    }
}
