/*
 * Supplies the landing page view model's class name as a string key, and fails fast with a
 * NullPointerException if it is null.
 */
package com.cynorix.mobile.android.tripsupport.viewmodel;

import dagger.internal.Preconditions;

public final class TripSupportLandingPageViewModelKey implements inject.Provider<String> {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(TripSupportLandingPageViewModelClass.className());
    }
}
