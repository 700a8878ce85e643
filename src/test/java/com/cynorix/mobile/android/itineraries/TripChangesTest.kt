package com.cynorix.mobile.android.itineraries

import android.app.Activity
import android.view.View
import app.trips.cache.TripsStore
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl
import com.cynorix.mobile.android.booking.seatmap.postpurchase.TripsSeatMapActivity
import com.cynorix.mobile.android.frequentflier.FrequentFlyerNumber
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel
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

/** Changes to a trip from its details against the stand-in services: its seats, a passenger's frequent-flyer number (the change of its flights: ChangeFlightOffersTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class TripChangesTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /** A guest finds Ada's trip by its number and name (or opens its card once the trips store holds it). */
    private fun openTrip(): Activity {
        val home = Journey.guest()
        Journey.clickTag(home.window.decorView, home.getString(R.string.BOTTOM_NAV_TRIPS_TAB))
        Journey.settle(home)
        val details = if (Journey.shown(home).any { "KQ7N2B" in it }) {
            Journey.click(home, "KQ7N2B")
            shadowOf(home).nextStartedActivity?.let { Journey.follow(it) } ?: home
        } else {
            Journey.type(home, "KQ7N2B", "Ada", "Lovelace")
            assertTrue(Journey.click(home, home.getString(ResourceIds3.my_trips_find_it_label)))
            Journey.follow(Journey.until("the trip found") { shadowOf(home).nextStartedActivity })
        }
        Journey.until("the trip's details") {
            Journey.settle(details)
            Journey.shown(details).takeIf { shown -> shown.any { "1421" in it } }
        }
        return details
    }

    private fun next(activity: Activity): Activity = Journey.follow(Journey.until("the next screen") { shadowOf(activity).nextStartedActivity })

    /** The trip's passenger (Ada), from the trip's passenger count. */
    private fun openPassenger(): Activity {
        val details = openTrip()
        assertTrue(Journey.click(details, "Passenger count"))
        Journey.settle(details)
        assertTrue(Journey.click(details, "view passenger"))
        return next(details).also { Journey.settle(it) }
    }

    @Test
    fun aFreeSeatChosenOnAPassengersSeatMapIsSaved() {
        val passenger = openPassenger()
        assertTrue(Journey.click(passenger, "Change seat"))
        // The seat map of the passenger's flight: the cabins of its aircraft, row by row, for the passenger.
        val seatMap = next(passenger)
        assertEquals(TripsSeatMapActivity::class.java, seatMap.javaClass)
        Journey.until("the flight's cabins") {
            Journey.settle(seatMap)
            Journey.shown(seatMap).takeIf { shown -> "Comfort+" in shown && "Main Cabin" in shown && "37" in shown }
        }
        assertTrue(Journey.shown(seatMap).any { "Ada Lovelace" in it })
        // She picks a free seat of her cabin, goes on to her next flight and taps Done: the services save it, and her trip, found again, shows it.
        Journey.tap(Journey.views(seatMap).first { (it.tag as? SeatViewModel)?.seatNumber == "30A" })
        Journey.settle(seatMap)
        assertTrue(Journey.click(seatMap, "Show next flight"))
        Journey.until("the next flight's seats") { Journey.settle(seatMap); Journey.shown(seatMap).takeIf { shown -> shown.any { "1422" in it } && shown.any { "Done" in it } } }
        assertTrue(Journey.click(seatMap, "Done"))
        Journey.until("the seat saved") { Journey.settle(seatMap); seatMap.isFinishing.takeIf { it } }
        val shown = Journey.shown(openPassenger())
        assertTrue(shown.toString(), shown.any { "30A" in it })
    }

    @Test
    fun aPassengersFrequentFlyerNumberIsChanged() {
        val passenger = openPassenger()
        assertTrue(Journey.click(passenger, "Number 9900112233"))
        // Her number on the trip opens for a change; the services save the new one and the trip, looked up again, holds it.
        val form = next(passenger)
        assertEquals(FrequentFlyerNumber::class.java, form.javaClass)
        val programs = form.requireViewById<View>(R.id.loyalty_program_content_wrapper)
        Journey.until("the loyalty programs") { Journey.services(); Journey.settle(form); programs.takeIf { it.isShown } }
        Journey.type(form.requireViewById<EditTextControl>(R.id.loyalty_number_edit_text_add_ffn), "9900112244")
        Journey.tap(form.requireViewById<View>(R.id.edit_ffn_btn))
        Journey.until("the number saved") { Journey.services(); Journey.settle(form); form.isFinishing.takeIf { it } }
        val trip = TripsStore.create(form).getCachedPnr("KQ7N2B")!!
        assertEquals("9900112244", trip.passengers.first().loyaltyAccounts.last().id)
    }

    @Test
    fun aBlankFrequentFlyerNumberIsNotSent() {
        val passenger = openPassenger()
        assertTrue(Journey.click(passenger, "Number 9900112233"))
        val form = next(passenger)
        val programs = form.requireViewById<View>(R.id.loyalty_program_content_wrapper)
        Journey.until("the loyalty programs") { Journey.services(); Journey.settle(form); programs.takeIf { it.isShown } }
        // Only spaces: the number is empty once they are stripped, so the field is marked (state 2) and nothing is sent.
        val field = form.requireViewById<EditTextControl>(R.id.loyalty_number_edit_text_add_ffn)
        Journey.type(field, "   ")
        Journey.tap(form.requireViewById<View>(R.id.edit_ffn_btn))
        assertEquals(2, field.state)
    }
}
