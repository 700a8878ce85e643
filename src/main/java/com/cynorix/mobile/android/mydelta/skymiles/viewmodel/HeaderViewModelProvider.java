/*
 * Returns the header view model's class name as a key, after Dagger's not-null check for provided
 * values.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

public final class HeaderViewModelProvider implements Provider {
    public static String getHeaderViewModelKey() {
        return Preconditions.checkNotNullFromProvides(HeaderViewModelClassName.getClassName());
    }
}
