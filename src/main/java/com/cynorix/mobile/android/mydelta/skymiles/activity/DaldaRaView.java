/*
 * Callbacks for a screen that loads membership status and account activity. Each request has its
 * own error handler taking a NetworkError. There are separate success paths: renderStatusInfo for
 * status and handleAccountActivitySuccess for activity.
 */
package com.cynorix.mobile.android.mydelta.skymiles.activity;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.mydelta.services.models.DaldaRaMembershipStatusInfo;
import com.cynorix.mobile.services.bean.daldara.AccountActivityResponse;

public interface DaldaRaView {
    void handleStatusError(@NonNull NetworkError networkError);

    void handleAccountActivityError(@NonNull NetworkError networkError);

    /**
     * Generic fallback, separate from the two error handlers that receive a NetworkError.
     */
    void showDefaultErrorDialog();

    void renderStatusInfo(@NonNull DaldaRaMembershipStatusInfo skyMilesMembershipStatusInfo);

    void handleAccountActivitySuccess(@NonNull AccountActivityResponse accountActivityResponse);

    void hideSkyMilesInfo();
}
