package com.cynorix.mobile.android.checkin.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

/**
 * Provides the checked class name of CheckInPolarisViewModel as its key
 */
public final class CheckInPolarisViewModelKey implements Provider<String> {

    /**
     * Key is the same string as CheckInPolarisViewModelName.className(), passed through
     * Preconditions.
     */
    public static String key() {
        return Preconditions.checkNotNullFromProvides(CheckInPolarisViewModelName.className());
    }
}
