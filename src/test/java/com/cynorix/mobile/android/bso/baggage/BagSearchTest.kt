package com.cynorix.mobile.android.bso.baggage

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/** A bag tracked by its tag number from the app's start, against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BagSearchTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aBagFoundByItsTagIsDelayedAndItsReportOpens() {
        // A guest with no trip on the device: the bag tracker link opens the bag search.
        Journey.guest()
        val home = Journey.openLink("flyapp://bag-tracker")
        val search = home.getString(StringResources.searchButton)
        Journey.until("the bag search") { Journey.settle(home); Journey.shown(home).takeIf { search in it } }
        // Mary Jackson's bag, by its tag and her last name: it was not loaded on her flight to New York yesterday.
        Journey.type(home, "0006204871", "Jackson")
        assertTrue(Journey.click(home, search))
        val shown = Journey.until("the bag's status") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "Not loaded on flight DL1204" in it } }
        }
        // Delayed: she may report it, and the report opens on what befell her bag.
        assertTrue(shown.toString(), home.getString(StringResources.trackerDelayed) in shown)
        assertTrue(Journey.click(home, home.getString(StringResources.fileDelayedBagReport)))
        Journey.until("the delayed bag report") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "Your bag 0006204871 did not arrive with you" in it } }
        }
    }
}
