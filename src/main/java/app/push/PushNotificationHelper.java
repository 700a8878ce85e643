package app.push;

import android.content.Context;

import com.cynorix.mobile.android.DeltaApplication;

import java.util.List;

public class PushNotificationHelper {

    public void registerPushTopics(Context context, List<String> topics) {

    }

    /**
     * Brings the legacy push subscriptions in line with the stored trips after one was removed.
     * Only legacy push keeps per-trip topics here, and it is switched off (see
     * isLegacyPushEnabled), so there is nothing to update; push V2 trips are unsubscribed through
     * FlightPushNotificationServiceManager.
     */
    public void updateNotifications() {
    }

    /**
     * Both checks also require isLegacyPushEnabled. Since it returns false here, both return false
     * whatever the feature flag says.
     */
    public boolean isLegacyPushActive() {
        return !DeltaApplication.getEnvironmentsManager().isFeatureEnabled("flight_push_notifications_V2") && isLegacyPushEnabled();
    }

    public boolean isPushV2Active() {
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("flight_push_notifications_V2") && isLegacyPushEnabled();
    }

    @Deprecated
    public boolean isLegacyPushEnabled() {
        return false;
    }
}
