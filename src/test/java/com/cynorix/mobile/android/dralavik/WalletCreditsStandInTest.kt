package com.cynorix.mobile.android.dralavik

import com.cynorix.mobile.android.R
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
 * A member's eCredits and certificates, from the wallet's link after sign-in: the services find the member's
 * documents by loyalty number, and the list shows a row for each, the eCredit and the certificate, with its number;
 * a row's link opens the document's details.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class WalletCreditsStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun theMembersDocumentsAreListed() {
        Journey.signIn("9900112233", "Analytic1")
        val credits = Journey.openLink("flyapp://my-profile-certificates")
        Journey.until("the member's documents listed") {
            Journey.settle(credits)
            Journey.shown(credits).takeIf { shown ->
                shown.containsAll(listOf("eCredit from the change of trip KQ7N2B", "0062145501123", "Companion certificate", "CERT48213305"))
            }
        }
        // A row's link opens that document's details.
        assertTrue(Journey.click(credits, credits.getString(R.string.viewReceipt)))
        val terms = credits.getString(R.string.edoc_terms_page_title)
        Journey.until("the document's details") { Journey.settle(credits); Journey.shown(credits).any { terms in it }.takeIf { it } }
    }
}
