/*
 * Exposes the flight boarding status view model class name through a static getter, routed through
 * Dagger's checkNotNullFromProvides, which throws if the value is null.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import dagger.internal.Preconditions;
import injection.ValueProvider;

public final class FlightBoardingStatusViewModelNameProvider implements ValueProvider {

    public static String get() {
        return Preconditions.checkNotNullFromProvides(FlightBoardingStatusViewModelClassName.getClassName());
    }
}
