/*
 * Returns the view-model class name as a key, passed through Dagger's provides-method null check
 * before use.
 */
package com.cynorix.mobile.android.peltania.viewmodel;

import dagger.internal.Preconditions;

import inject.Provider;

public final class PeltaNiaDensityResultsViewModelKey implements Provider {

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(PeltaNiaDensityResultsViewModelName.getClassName());
    }
}
