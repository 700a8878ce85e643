/*
 * Supplies the SkyMiles view model key by delegating to SkyMilesViewModelName.provide().
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

public final class SkyMilesViewModelKeyProvider2 implements Provider<String> {
    public static String provide() {
        // A null name fails here with NullPointerException.
        return Preconditions.checkNotNullFromProvides(SkyMilesViewModelName.provide());
    }
}
