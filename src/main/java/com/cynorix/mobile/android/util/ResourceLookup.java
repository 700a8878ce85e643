/*
 * Turns a resource name into an optional resource id using the application context.
 */
package com.cynorix.mobile.android.util;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

public class ResourceLookup {

    public static Optional<Integer> resolveResourceId(String identifier) {
        return LocationUtils.getResourceIdentifier(DeltaApplication.getInstance().getApplicationContext(), identifier);
    }

    /**
     * Ignores the identifier and always returns an absent value.
     */
    public static Optional<Integer> resolveAbsentResourceId(String identifier) {
        return Optional.absent();
    }
}
