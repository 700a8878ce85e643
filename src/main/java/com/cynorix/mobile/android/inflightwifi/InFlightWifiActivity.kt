/*
 * Shows the in-flight Wi-Fi screen in Compose and sends tracking events for it. A page view is
 * recorded once in onCreate. When the screen's join callback fires, a click event is recorded and
 * then a web page opens through a view intent.
 */
package com.cynorix.mobile.android.inflightwifi

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.compose.setContent

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.inflightwifi.composables.InFlightWifiScreenView

class InFlightWifiActivity : BaseActivity() {
    /**
     * This is created on first use in onCreate, after super.onCreate, so TrackingContext receives
     * the activity once it has been set up.
     */
    private val omniture: InFlightWifiOmniture by lazy {
        InFlightWifiOmniture(
            TrackingContext(
                this
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page view is sent before the content is set. It fires on every onCreate, including
        // recreation after a configuration change.
        omniture.trackPageView()
        setContent {
            InFlightWifiScreenView(joinSkyMilesClick = { navigateToLink() })
        }
    }

    /**
     * The click is tracked before startActivity, so the event is recorded even if the activity is
     * left right away.
     */
    private fun navigateToLink() {
        omniture.trackJoinSkyMilesClick()
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.airline.example/joinskymiles/")))
    }
}
