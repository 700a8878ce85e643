package com.cynorix.mobile.android.feeds

import com.cynorix.mobile.android.R
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.feeds.models.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/**
 * The notifications bell of the Account tab opens the feeds: the services' messages about the member's trip, one for
 * each flight still to fly, with where and when it leaves. Shown, they are stored as read.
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
        val home = Journey.signIn(last = BottomNavigationBarActivity::class.java)
        assertTrue(Journey.click(home.window.decorView, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(home.window.decorView, home.getString(R.string.test_tag_contextual_notification)))
        val feeds = Journey.follow(Journey.until("the feeds") { shadowOf(home).nextStartedActivity })
        val root = feeds.window.decorView
        Journey.until("the messages") { Journey.settle(feeds); Journey.shown(root).takeIf { shown -> shown.any { "DL1421 to Los Angeles" in it } } }
        assertTrue(Journey.shown(root).any { "DL1422 to Atlanta" in it })
        assertEquals(0, Message().getUnreadCount(DatabaseHelper(feeds)))
    }

    @Test
    fun aGeneralAnnouncementWithNoFlightIsStoredWithTheFlightsMessagesAtSignIn() {
        val text = "Wi-Fi is free on every flight this month."
        standIn.server.data.announcements.add(text)
        try {
            // Signing in fetches the feed and stores it anew: the announcement (first) has no flight details and no link.
            val home = Journey.signIn(last = BottomNavigationBarActivity::class.java)
            Journey.until("the announcement stored with the flights' messages") {
                Journey.settle(home)
                Message.retrieveAll(DatabaseHelper(home)).map { it.title }.takeIf { text in it && "DL1421 to Los Angeles" in it }
            }
        } finally {
            standIn.server.data.announcements.remove(text)
        }
    }
}
