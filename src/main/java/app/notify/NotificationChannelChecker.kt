/*
 * Reports whether the app can show notifications. Notifications must be enabled at the app level,
 * and no notification channel may be blocked.
 */
package app.notify

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationChannelChecker {
    companion object {
        fun areNotificationsAllowed(context: Context): Boolean {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            val notificationEnabled = notificationManagerCompat.areNotificationsEnabled()
            val notificationChannels = notificationManagerCompat.notificationChannels
            // One channel set to IMPORTANCE_NONE makes the whole check false, even if other
            // channels are on. With no channels, this flag stays false.
            val isAnyChannelOff =
                notificationChannels.any { it.importance == NotificationManager.IMPORTANCE_NONE }
            return notificationEnabled && !isAnyChannelOff
        }
    }
}
