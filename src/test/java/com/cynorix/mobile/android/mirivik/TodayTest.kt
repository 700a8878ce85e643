package com.cynorix.mobile.android.mirivik

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.toSize
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mirivik.views.WhereIsMyPlaneActivity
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

/** Today from the app's start against the stand-in services: a member's flight of the day. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TodayTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aMemberWhoseFlightLeavesWithinTheDaySeesItOnToday() {
        // Katherine's DL1421 to Los Angeles departs within the day: home opens Today on it.
        val today = Journey.signIn("9900778899", "Orbit1962")
        Journey.until("the Today card") {
            Journey.settle(today)
            Journey.shown(today).takeIf { shown -> shown.any { "Los Angeles" in it } && shown.containsAll(listOf("E15", "8:35 AM", "9:15 AM", "On Time")) }
        }
        // Her gate, boarding time and flight's status each show whole inside the window, not cut off past its edge.
        val seen = Journey.nodes(today.window.decorView).filter { it.size.width > 0 && it.boundsInWindow.size == it.size.toSize() }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue("seen: $seen", seen.containsAll(listOf("E15", "8:35 AM", "9:15 AM", "On Time")))
    }

    @Test
    fun herFlightsStatusTileOpensWhereIsHerPlane() {
        // Katherine's Today card: its status tile opens her flight's status (the stand-in's getFlightStatusByLeg).
        val today = Journey.signIn("9900778899", "Orbit1962")
        val tile = Journey.until("the status tile") {
            Journey.settle(today)
            Journey.nodes(today.window.decorView).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.label == today.getString(R.string.boarding_status_click_label) }
        }
        Journey.tap(tile)
        val plane = Journey.follow(Journey.until("where is my plane") { Journey.settle(today); shadowOf(today).nextStartedActivity })
        assertEquals(WhereIsMyPlaneActivity::class.java, plane.javaClass)
        // Her flight from Atlanta to Los Angeles, its times, on time, from gate E15; the lookup's progress is gone.
        Journey.until("her flight's status") {
            Journey.settle(plane)
            Journey.shown(plane).takeIf { shown -> shown.containsAll(listOf("DL1421", "ATL", "9:15 AM", "LAX", "11:05 AM", "On Time")) &&
                shown.any { "E15" in it } && plane.getString(R.string.aircraftLookupPrompt) !in shown }
        }
    }
}
