package com.cynorix.mobile.android

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.banners.ConnectivityState
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import resources.StringIds
import resources.ViewIds

/**
 * WebPage, opened as the purchase confirmation opens it, gets BaseActivity's injected members from BaseActivity itself:
 * the offline banner it shows on resume while the device is offline takes its message from the feature toggles, and
 * stays hidden while it is online.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageOfflineBannerTest {

    @After
    fun tearDown() {
        ConnectivityState.getInstance().setOffline(false)
        BaseActivity.setNotificationBanner(null)
    }

    @Test
    fun webPageShowsTheOfflineBannerWithTheToggleDrivenMessageOnlyOffline() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebPage::class.java).putExtra(WebPage.WEBVIEW_EXT_URL, "https://www.example.com/")
        val online = Robolectric.buildActivity(WebPage::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(online.findViewById<View>(ViewIds.one_line_notification_container)?.isShown == true)

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        val page = Robolectric.buildActivity(WebPage::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, page.findViewById<View>(ViewIds.one_line_notification_container)!!.visibility)
        assertEquals(app.getString(StringIds.offline_mode_message), page.findViewById<TextView>(ViewIds.offline_notification_message)!!.text.toString())
    }

    @Test
    fun webPageBackFromTheBackgroundShowsOneServiceBannerWithTheLatestAlert() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebPage::class.java).putExtra(WebPage.WEBVIEW_EXT_URL, "https://www.example.com/")
        val page = Robolectric.buildActivity(WebPage::class.java, intent).setup().pause().stop().restart().start().resume().get()
        for (hash in listOf("1", "2")) {
            LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(BaseActivity.NOTIFICATION_BANNER_VISIBILITY)
                .putExtra(BaseActivity.NOTIFICATION_BANNER_DATA, NotificationBanner(shortDescription = "Alert $hash", hash = hash)))
        }
        ShadowLooper.idleMainLooper()
        assertEquals(1, countViews(page.window.decorView, ViewIds.notification_message))
        assertEquals("Alert 2", page.findViewById<TextView>(ViewIds.notification_message)!!.text.toString())
    }

    private fun countViews(view: View, id: Int): Int = (if (view.id == id) 1 else 0) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).sumOf { countViews(group.getChildAt(it), id) } } ?: 0)
}
