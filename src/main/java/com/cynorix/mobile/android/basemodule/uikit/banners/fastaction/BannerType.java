/*
 * Lists the banner kinds and converts a type name into an Optional, logging and returning absent
 * for unknown names.
 */
package com.cynorix.mobile.android.basemodule.uikit.banners.fastaction;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;

public enum BannerType {
    REVIEW_AND_PURCHASE,
    REVIEW_AND_PURCHASE_CONFIRMATION;

    private final static String TAG = BannerType.class.getSimpleName();

    public static Optional<BannerType> findBannerType(@NonNull String typeName) {
        Optional resultantType;
        try {
            // valueOf matches the exact constant name, case included. "REVIEW_AND_PURCHASE" is
            // found, but "review_and_purchase" falls to the catch. Only IllegalArgumentException
            // is caught, so typeName must be non-null.
            resultantType = Optional.fromNullable(BannerType.valueOf(typeName));
        } catch (IllegalArgumentException illegalArgumentException) {
            ErrorLogger.logException(TAG, illegalArgumentException);
            resultantType = Optional.absent();
        }
        return resultantType;
    }
}
