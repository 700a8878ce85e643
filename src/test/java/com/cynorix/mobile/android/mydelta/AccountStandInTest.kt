package com.cynorix.mobile.android.mydelta

import com.cynorix.mobile.android.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Member
import server.StandIn

/**
 * The Account tab of a signed-in member, from the services: the medallion tracker computed from the flights flown
 * this year (none yet: all of the next tier still to go), the SkyMiles card of the wallet, and the profile.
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
        val home = Member.signIn()
        val root = home.window.decorView
        assertTrue(Member.click(root, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        // A Gold member tracks towards Platinum: 75,000 qualifying miles and 100 segments.
        val toGo = home.getString(R.string.skymiles_needed_for_next_tier, 75000)
        Member.until { Member.settle(home); toGo in Member.shownText(root) }
        assertTrue(Member.shownText(root).containsAll(listOf("Ada Lovelace", "9900112233")))

        assertTrue(Member.click(root, home.getString(R.string.myProfileTabTitle)))
        Member.settle(home)
        // The profile's contact section, opened, shows the account's e-mail.
        assertTrue(Member.click(root, home.getString(R.string.contactInfoTitle)))
        Member.until { Member.settle(home); "ada.lovelace@example.com" in Member.shownText(root) }
    }
}
