/*
 * Maps an icon name to an optional drawable id: blueIcon resolves it through the application
 * context, while greyIcon always returns absent.
 */
package com.cynorix.mobile.android.util;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

public class AmenitiesMapper {

    public static Optional<Integer> blueIcon(String icnm) {
        return DeltaCommonUtils.getIconDrawableIDFromIconName(DeltaApplication.getInstance().getApplicationContext(), icnm);
    }

    public static Optional<Integer> greyIcon(String icnm) {
        return Optional.absent();
    }
}
