package com.cynorix.mobile.android.inFlightMenu.latest

import android.view.View
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.inflightmenu.response.SavePreSelectMeal
import com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealSummary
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

/** The in-flight menu of a trip's flight, from the trip's details, against the stand-in services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class InFlightMenuTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aPassengersMealIsChosenFromTheTripsMenu() {
        val details = Journey.findTrip("KQ7N2B", "Ada", "Lovelace")
        assertTrue(Journey.click(details, details.getString(R.string.preSelectMealMessage)))
        val menu = Journey.follow(Journey.until("the menu") { shadowOf(details).nextStartedActivity })
        assertEquals(InFlightMenuActivity::class.java, menu.javaClass)
        // Her ATL-LAX flight leaves at 09:15 and lasts nearly five hours: breakfast, in her menu.
        Journey.until("the flight's breakfast") { Journey.settle(menu); Journey.shown(menu).takeIf { "Buttermilk pancakes" in it } }
        assertTrue(Journey.click(menu, "Buttermilk pancakes"))
        assertTrue(Journey.click(menu, menu.getString(R.string.pre_select_meal_save_curly)))
        val meal = Journey.until("her meal kept on the trip") {
            Journey.settle(menu)
            standIn.server.data.bookings.first { it["confirmation"].asString == "KQ7N2B" }.getAsJsonArray("meals")?.single()?.asJsonObject
        }
        assertEquals(listOf("Lovelace", "1421-FIRST-1", "1"), listOf("passengerLastName", "mealCode", "segmentId").map { meal[it]?.asString })
    }

    @Test
    fun savedMealsWithNonePendingShowTheirSummary() {
        val summary = PreSelectMealSummary(listOf(SavePreSelectMeal()), emptyList())
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(summary.savedSummaryVisibility, summary.pendingMealsVisibility))
    }
}
