/*
 * Returns a class name taken from another name holder, passed through Dagger's null check for
 * provided values.
 */
package com.cynorix.mobile.android.profile.viewmodel;

public final class ContactReasonSummaryClassNameProvider implements inject.Provider {
    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AirLoyaltyViewModelName.getClassName());
    }
}
