/*
 * Runs that class name through Dagger's checkNotNullFromProvides, which rejects null, and returns
 * it as the key.
 */
package com.cynorix.mobile.android.asl.viewmodel;

public final class AirportStandbyListViewModelClassNameKey implements inject.Provider {
    public static  String getViewModelClassNameKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AirportStandbyListViewModelClassName.getViewModelClassName());
    }
}
