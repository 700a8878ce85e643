package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.Intent
import com.cynorix.bridge.Scripts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The legacy checkout is a script page (as its confirmation is): opened as the search results open it (proxy
 * "checkout"), it sends its page events, from its creation to its end, to the bridge's scripts
 * (tw.bridge.dispatchEvent), which the app loads with their libraries and data; no script error comes back to the
 * screen as the fatal error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyCheckoutScriptTest {

    @Test
    fun theCheckoutSendsItsPageEventsToTheScripts() {
        val app = RuntimeEnvironment.getApplication()
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java,
            Intent(app, CheckoutActivity::class.java).putExtra(PROXY_ID, "checkout")).setup()
        checkout.get().finish()
        checkout.pause().stop().destroy()

        // The libraries, the data and the glue are in the scope the page events ran in.
        assertEquals("function 1.13.8 function object aws_mobile",
            Scripts.evaluate("[typeof tw.bridge.dispatchEvent, _.VERSION, typeof delta.startFlightSearch, typeof Date.today()," +
                " urls.tripsSeatMap.domain].join(' ')"))
        ShadowLooper.idleMainLooper()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    private companion object {
        const val PROXY_ID = "com.cynorix.mobile.android.proxyId"
    }
}
