package com.cynorix.mobile.android.feeds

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
 * The notifications bell of the Account tab opens the feeds: the services' messages about the member's trip, one for
 * each flight still to fly, with where and when it leaves.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FeedsStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun theFeedShowsAMessageForEachFlightOfTheTrip() {
        val home = Member.signIn()
        assertTrue(Member.click(home.window.decorView, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        Member.settle(home)
        assertTrue(Member.click(home.window.decorView, home.getString(R.string.test_tag_contextual_notification)))
        Member.run(1000)
        val feeds = Member.open(shadowOf(home).nextStartedActivity)
        val root = feeds.window.decorView
        Member.until { Member.settle(feeds); Member.shownText(root).any { "DL1421 to Los Angeles" in it } }
        assertTrue(Member.shownText(root).any { "DL1422 to Atlanta" in it })
    }
}
