package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

public final class SkyMilesViewModelKeyProvider implements Provider {
    /**
     * Returns Preconditions.e applied to the class-name string from PeltaNiaTrackerViewModelName.
     */
    public static String getSkyMilesViewModelKey() {
        return Preconditions.checkNotNullFromProvides(PeltaNiaTrackerViewModelName.provide());
    }
}
