package com.cynorix.mobile.android.mydelta

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.mydelta.wallet.SkymilesCard
import android.content.Intent
import org.robolectric.Robolectric
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
 * The Account tab of a signed-in member, from the services: the medallion tracker computed from the flights flown
 * this year (none yet: all of the next tier still to go), the SkyMiles card of the wallet, and the profile; a member's
 * recent activity, from the flights that she has flown; her e-mail addresses (her Secure Flight data:
 * ProfileEditsStandInTest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AccountStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun theAccountShowsTheMembersStatusCardAndProfile() {
        val home = Journey.signIn(last = BottomNavigationBarActivity::class.java)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        // A Gold member tracks towards Platinum: 75,000 qualifying miles and 100 segments.
        val toGo = home.getString(R.string.skymiles_needed_for_next_tier, 75000)
        Journey.until("the tracker") { Journey.settle(home); Journey.shown(root).takeIf { toGo in it } }
        Journey.until("her name and number") { Journey.settle(home); Journey.shown(root).takeIf { it.containsAll(listOf("Ada Lovelace", "9900112233")) } }

        assertTrue(Journey.click(root, home.getString(R.string.myProfileTabTitle)))
        Journey.settle(home)
        // The profile's contact section, opened, shows the account's e-mail.
        assertTrue(Journey.click(root, home.getString(R.string.contactInfoTitle)))
        Journey.until("the e-mail") { Journey.settle(home); Journey.shown(root).takeIf { "ada.lovelace@example.com" in it } }
    }

    @Test
    fun aFlownFlightIsTheMembersRecentActivity() {
        // Mary Jackson flew DL1204, Atlanta to New York (759 miles), yesterday.
        val home = Journey.signIn("9900224455", "Tunnel1958", last = BottomNavigationBarActivity::class.java)
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        Journey.until("her activity") { Journey.settle(home); Journey.shown(root).takeIf { it.containsAll(listOf("DL1204 ATL to JFK", "759")) } }
    }

    @Test
    fun herEmailAddressesAreListedWithThePrimaryOne() {
        val home = Journey.profile(R.string.contactInfoTitle)
        val root = home.window.decorView
        Journey.until("the e-mail") { Journey.settle(home); Journey.shown(root).takeIf { "ada.lovelace@example.com" in it } }
        // The e-mail row's action is the first of the section's.
        val action = home.getString(R.string.existingEntryAction)
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        Journey.tap(Journey.nodes(root).first { SemanticsActions.OnClick in it.config && action in texts(it) })
        Journey.until("her e-mail list") {
            Journey.settle(home)
            Journey.shown(root).takeIf { it.containsAll(listOf(home.getString(R.string.primaryEmailBadge), "ada.lovelace@example.com")) }
        }
    }

    @Test
    fun theSkyMilesCardOfAMemberWithoutAMedallionOpens() {
        // A general member's card: her status "SM" is none of the five medallion colours.
        val home = Journey.signIn(last = BottomNavigationBarActivity::class.java)
        val intent = Intent(home, SkymilesCard::class.java).putExtra("medallionStatus", "SM")
            .putExtra("skymilesNumber", "9900112233").putExtra("com.cynorix.mobile.android.firstName", "Ada")
            .putExtra("com.cynorix.mobile.android.lastName", "Lovelace")
        val card = Robolectric.buildActivity(SkymilesCard::class.java, intent).setup().get()
        Journey.until("her card") { Journey.settle(card); Journey.shown(card).takeIf { "9900112233" in it } }
    }
}
