package tracking

import android.content.Context

/** Analytics of the service notification banner; see [bannertracking.NotificationBannerTracker]. */
class NotificationBannerTracker(context: Context) : bannertracking.NotificationBannerTracker(context) {

    fun trackUpdateClick() = trackTap("update tap")

    fun trackDismissClick() = trackTap("dismiss tap")

    fun trackLinkClick() = trackTap("link tap")
}
