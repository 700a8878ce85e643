package com.cynorix.mobile.android.itineraries

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn

/** The trips jobs from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TripsTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aMembersTripShowsOnTheTripsTabAndOpensItsDetails() {
        // Grace's trip departs in some days: home stays on its tabs (a trip of the day opens Today).
        val home = Journey.signIn("9900445566", "Compiler59")
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("the trip on the trips tab") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "HV3R8M" in it } }
        }
        // The trip's card opens its details: its flights and passengers.
        Journey.click(home, "HV3R8M")
        Journey.until("the trip's details") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "DL 1" in it } && shown.any { "Boeing 767-400" in it } }
        }
    }

    @Test
    fun aGuestFindsATripByItsConfirmationNumberAndLastName() {
        val home = Journey.guest()
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.settle(home)
        Journey.type(home, "HV3R8M", "Grace", "Hopper")
        assertTrue(Journey.click(home, home.getString(ResourceIds3.my_trips_find_it_label)))
        // The trip found opens in its details on home, headed by where it goes: JFK to London.
        val details = Journey.follow(Journey.until("the trip found") { shadowOf(home).nextStartedActivity })
        Journey.until("the trip's details") {
            Journey.settle(details)
            Journey.shown(details).takeIf { shown -> shown.any { "HV3R8M" in it } && shown.any { "DL 1" in it } &&
                details.getString(ResourceIds3.tripDestinationSingle, "London") in shown }
        }
    }
}
