/*
 * Supplies the welcome banner view model's key for injection, taken from
 * NextGenWelcomeBannerViewModelName.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel;

import dagger.internal.Preconditions;
import inject.Provider;

public final class NextGenWelcomeBannerViewModelKey
        implements Provider<String> {
    public static String provide() {
        // Throws NullPointerException if the name is null.
        return Preconditions.checkNotNullFromProvides(NextGenWelcomeBannerViewModelName.provide());
    }
}
