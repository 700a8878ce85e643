package com.cynorix.mobile.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import resources.StringIds
import resources.ViewIds

/**
 * WebPage, opened as the purchase confirmation opens it, gets BaseActivity's injected members from its Hilt_ base:
 * the offline banner it shows on resume takes its message from the feature toggles.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageOfflineBannerTest {

    @Test
    fun webPageShowsTheOfflineBannerWithTheToggleDrivenMessage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, WebPage::class.java).putExtra(WebPage.WEBVIEW_EXT_URL, "https://www.example.com/")
        val page = Robolectric.buildActivity(WebPage::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, page.findViewById<View>(ViewIds.one_line_notification_container)!!.visibility)
        assertEquals(app.getString(StringIds.offline_mode_message), page.findViewById<TextView>(ViewIds.offline_notification_message)!!.text.toString())
    }
}
