/*
 * Exposes EmailActionViewModelName's class name through a static getter, wrapped in Dagger's null
 * check for provided values.
 */
package com.cynorix.mobile.android.profile.viewmodel;

public final class EmailActionViewModelProvider implements inject.Provider {
    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(EmailActionViewModelName.getClassName());
    }
}
