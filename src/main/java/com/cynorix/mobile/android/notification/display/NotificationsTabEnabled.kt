/*
 * Reports the notifications tab as enabled exactly when the default tabs from a new
 * FeedsTabProvider include FeedsTab.NOTIFICATIONS.
 */
package com.cynorix.mobile.android.notification.display

import app.images.FeedNotificationDisplayHelper
import app.feeds.FeedsTabProvider
import com.cynorix.mobile.android.feeds.FeedsTab

class NotificationsTabEnabled : FeedNotificationDisplayHelper {
    override fun isNotificationsTabEnabled(): Boolean =
        FeedsTabProvider().getDefaultTabs().contains(FeedsTab.NOTIFICATIONS)
}
