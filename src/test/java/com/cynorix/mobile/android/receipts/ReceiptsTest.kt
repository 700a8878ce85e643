package com.cynorix.mobile.android.receipts

import android.view.View
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/**
 * A member's receipts from the app's start, against the stand-in services: Ada signs in, her Account tab's wallet
 * shows the receipt of her trip on file (ATL-LAX and back), its header opens the receipts list, and the receipt's
 * row opens its details: her ticket, fare and card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ReceiptsTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun herReceiptIsListedAndItsDetailsOpen() {
        val home = Journey.signIn(last = BottomNavigationBarActivity::class.java)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(R.string.myWalletTabTitle)))
        val trip = "ATL \u25b6 LAX"
        // Her trip on file, booked a month ago: its receipt's route and total.
        Journey.until("her receipt in the wallet") { Journey.settle(home); Journey.shown(root).takeIf { trip in it && "\$417.55 USD" in it } }

        Journey.tap(Journey.views(root).first { it.id == R.id.receipts_container && it.isShown }.findViewById<View>(R.id.headerView)!!)
        Journey.until("the receipts list") { Journey.settle(home); Journey.shown(root).takeIf { home.getString(R.string.receiptsTitle) in it && trip in it } }
        assertTrue(Journey.click(root, trip))
        Journey.until("the receipt's details") { Journey.settle(home); Journey.shown(root).takeIf { "Ada Lovelace 9900112233" in it } }
        // Her flights, and her ticket's fare and total as the wallet listed it.
        assertTrue(Journey.shown(root).containsAll(listOf("DL1421", "DL1422", "\$417.55 USD")))
    }
}
