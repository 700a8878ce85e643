/*
 * Supplies the banner view model's class name as a string key. Dagger's checkNotNullFromProvides
 * throws a NullPointerException if that name is ever null.
 */
package com.cynorix.mobile.android.triprequirement.viewmodel;

import dagger.internal.Preconditions;

import inject.Provider;

public final class TripRequirementsBannerViewModelKey implements Provider<String> {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(TripRequirementsBannerViewModelClass.className());
    }
}
