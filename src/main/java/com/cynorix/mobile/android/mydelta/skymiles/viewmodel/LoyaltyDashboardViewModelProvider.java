/*
 * Returns the loyalty dashboard view model's class name as a key, after Dagger's not-null check
 * for provided values.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

public final class LoyaltyDashboardViewModelProvider implements Provider {
    public static String getLoyaltyDashboardViewModelKey() {
        return Preconditions.checkNotNullFromProvides(LoyaltyDashboardViewModelClassName.getClassName());
    }

}
