package com.cynorix.mobile.android.checkin.viewmodel;

import dagger.internal.Preconditions;
import di.Provider;

/**
 * Provides the checked class name of CheckInPolarisViewModel as its key
 */
public final class CheckInPolarisViewModelKey implements Provider<String> {

    /**
     * Key is the same string as CheckInPolarisViewModelName.className(), passed through
     * Preconditions.
     */
    public static String key() {
        return Preconditions.e(CheckInPolarisViewModelName.className());
    }
}
