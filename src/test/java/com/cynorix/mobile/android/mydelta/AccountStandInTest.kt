package com.cynorix.mobile.android.mydelta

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
 * The Account tab of a signed-in member, from the services: the medallion tracker computed from the flights flown
 * this year (none yet: all of the next tier still to go), the SkyMiles card of the wallet, and the profile; a member's
 * recent activity, from the flights that she has flown.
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
}
