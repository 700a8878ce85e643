package app.navigation2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.analytics.AnalyticsFacade
import app.banners.ConnectivityState
import app.startup.AppStartable
import app.tracking.AnalyticsTracker2
import com.cynorix.mobile.android.login.LogoutHelper
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigationDrawer.OfflineModeActivity
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb

/** Sealed hierarchy of navigation targets. Each variant encapsulates how to navigate to that destination. */
sealed class NavigationTarget {
    abstract fun navigate(activity: Activity)

    /** Navigate to a sealed type-safe destination. */
    class DestinationAction(
        val destination: AppDestination,
        val extras: Bundle? = null,
    ) : NavigationTarget() {
        override fun navigate(activity: Activity) {}
    }

    /**
     * Navigate to a web URL or show an offline-mode screen.
     *
     * @param loadUrlType Integer identifying which URL to load.
     * @param tracker     Tracker to start before loading the URL; may be null.
     */
    class WebOrOfflineAction(
        private val loadUrlType: Int,
        private val tracker: AppStartable?,
    ) : NavigationTarget() {
        override fun navigate(activity: Activity) {
            // Offline state is read on every call. When offline, the tracker is not started and
            // loadUrlType is not passed on.
            if (ConnectivityState.getInstance().isOffline) {
                activity.startActivity(Intent(activity, OfflineModeActivity::class.java))
            } else {
                // Started before the web activity launches, and only on the online path.
                tracker?.start()
                val intent = Intent(activity, DeltaEmbeddedWeb::class.java)
                intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, loadUrlType)
                activity.startActivity(intent)
            }
        }
    }

    /** Performs a manual logout for the given activity. */
    object LogoutLauncher : NavigationTarget() {
        /**
         * Resolves to "LogoutLauncher" and is used as the analytics tag.
         */
        private val tag: String = LogoutLauncher::class.java.simpleName

        override fun navigate(activity: Activity) {
            // This runs before the "Manual Logout" event is tracked, so that event is not part of
            // this flush.
            AnalyticsFacade(activity.application).flush()
            AnalyticsTracker2.track(tag, "Manual Logout")
            LogoutHelper.deregisterNotifications(activity)
            // Kept last, so that every step needing the current activity runs before the restart.
            LogoutHelper.restartAppAfterLogout(activity)
        }
    }
}
