package com.cynorix.mobile.android.boardingpass.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynorix.mobile.android.boardingpass.constants.BoardingPassConstants;
import com.cynorix.mobile.android.boardingpass.service.WearableBoardingPass;

/**
 * Builds the intents that hand a boarding pass to the watch services and receivers.
 */
public final class BoardingPassUtils {

    private BoardingPassUtils() {
    }

    /**
     * Puts the pass into the intent both directly (EXTRA_EBP_DATA) and inside a bundle
     * (EXTRA_EBP_DATA_PARCEL), the two ways the wear services read it. With no intent given, one
     * aimed at the target class is made.
     */
    public static Intent getServiceIntent(Context context, Class<?> target, WearableBoardingPass boardingPass,
                                          Intent intent) {
        Intent serviceIntent = intent != null ? intent : new Intent(context, target);
        serviceIntent.putExtra(BoardingPassConstants.EXTRA_EBP_DATA, boardingPass);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BoardingPassConstants.EXTRA_EBP_DATA_OBJECT_IN_PARCEL, boardingPass);
        serviceIntent.putExtra(BoardingPassConstants.EXTRA_EBP_DATA_PARCEL, bundle);
        return serviceIntent;
    }
}
