/*
 * Repackages the critical-alert extras of an incoming intent into a fresh intent aimed at
 * CriticalAlertActivity. It wraps that intent in deep link data of the configured type and hands
 * the data to the listener synchronously before returning it.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner;
import com.cynorix.mobile.android.criticalalert.view.CriticalAlertActivity;
import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkType;

public class CriticalAlertDeepLinkHandler {
    private final DeepLinkCallback listener;
    private Intent intent;
    private DeepLinkType deepLinkType;
    private Context context;

    public CriticalAlertDeepLinkHandler(
            DeepLinkCallback listener,
            Intent intent,
            DeepLinkType deepLinkType,
            Context context) {
        this.listener = listener;
        this.intent = intent;
        this.deepLinkType = deepLinkType;
        this.context = context;
    }

    /**
     * Only the banner and the show-more-info flag are copied; any other extras on the incoming
     * intent do not reach the new intent.
     */
    DeepLinkData buildDeepLinkData() {
        Intent criticalAlertIntent = new Intent(context, CriticalAlertActivity.class);
        NotificationBanner notificationBanner =
                intent.getParcelableExtra("notification_banner_data");
        // Defaults to true when the incoming intent lacks this extra, so the more-info option
        // stays visible unless it is explicitly switched off.
        boolean showMoreInfoVisible =
                intent.getBooleanExtra("critical_alert_modal_show_more_info_visibility", true);
        criticalAlertIntent.putExtra("notification_banner_data", notificationBanner);
        criticalAlertIntent.putExtra(
                "critical_alert_modal_show_more_info_visibility", showMoreInfoVisible);

        DeepLinkData deepLinkData =
                new DeepLinkData.Builder()
                        .setDeepLinkType(deepLinkType).setIntent(criticalAlertIntent).build();
        deepLinkData.setDeepLinkType(deepLinkType);
        deepLinkData.setIntent(criticalAlertIntent);
        return deepLinkData;
    }

    /**
     * Returns the same object that was passed to the listener's onSuccess.
     */
    public DeepLinkData handle() {
        DeepLinkData deepLinkData = buildDeepLinkData();
        listener.onSuccess(deepLinkData);
        return deepLinkData;
    }
}
