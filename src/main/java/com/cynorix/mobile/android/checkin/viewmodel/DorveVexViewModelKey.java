package com.cynorix.mobile.android.checkin.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

/**
 * Provides the checked class name of DorveVexViewmodel as its key
 */
public final class DorveVexViewModelKey implements Provider<String> {

    /**
     * Key is the same string as DorveVexViewModelName.className(), passed through
     * Preconditions.
     */
    public static String key() {
        return Preconditions.checkNotNullFromProvides(DorveVexViewModelName.className());
    }
}
