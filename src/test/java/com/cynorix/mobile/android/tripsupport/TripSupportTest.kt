package com.cynorix.mobile.android.tripsupport

import androidx.activity.ComponentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import commonresources.StringIds
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.Journey
import server.StandIn
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** The trip support hub of a disrupted trip, from the app's start against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TripSupportTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aMemberWhoseFlightIsCancelledAcceptsTheNewFlightInTripSupport() {
        // Margaret's DL1102 to Boston (08:05 from Atlanta) is cancelled: Today says so and leads to trip support.
        val today = Journey.signIn("9900667788", "Apollo1969")
        val support = today.getString(R.string.tripSupportButton)
        Journey.until("the cancelled flight on Today") {
            Journey.settle(today)
            Journey.shown(today).takeIf { shown -> "Cancelled" in shown && support in shown }
        }
        assertTrue(Journey.click(today, support))
        // The hub offers the route's next flight; she accepts it and confirms.
        val accept = today.getString(StringIds.accept_new_flight)
        Journey.until("the new flight in trip support") { Journey.settle(today); Journey.shown(today).takeIf { accept in it } }
        assertTrue(Journey.click(today, accept))
        val confirm = today.getString(ResourceIds3.flightProtectionPrimaryButton)
        Journey.until("the confirmation") { Journey.settle(today); Journey.shown(today).takeIf { confirm in it } }
        assertTrue(Journey.click(ShadowDialog.getLatestDialog().window!!.decorView, confirm))
        // Back on Today, she closes it; her trip on the Trips tab flies the next day's DL1102, on time.
        val back = Journey.follow(Journey.until("Today after the new flight") { shadowOf(today).nextStartedActivity })
        (back as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        val home = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<BottomNavigationBarActivity>().single()
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.until("her trip") { Journey.settle(home); Journey.shown(home).takeIf { shown -> shown.any { "QC7N2X" in it } } }
        assertTrue(Journey.click(home, "QC7N2X"))
        val atlanta = ZonedDateTime.now(ZoneId.of("America/New_York"))
        val cancelled = atlanta.toLocalDate().plusDays(if (atlanta.toLocalTime() < LocalTime.of(8, 5)) 0 else 1)
        val newDay = cancelled.plusDays(1).format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US))
        Journey.until("the new flight on her trip") {
            Journey.settle(home)
            Journey.shown(home).takeIf { shown -> shown.any { "DL 1102" in it } && "On Time" in shown && newDay in shown }
        }
    }
}
