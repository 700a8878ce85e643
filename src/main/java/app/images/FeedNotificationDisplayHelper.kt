package app.images

/**
 * Says whether the feeds show a notifications tab; the bottom bar counts unread notifications only
 * when they do.
 */
interface FeedNotificationDisplayHelper {
    fun isNotificationsTabEnabled(): Boolean
}
