package com.cynorix.mobile.android.flightstatus

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.R
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.services.bean.JSONResponseFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * From home, More's flight status row: a flight number looked up shows its status as the services compute it from
 * the timetable and the clock (airports, gates, scheduled times), and watching it keeps the flight for the feed: the
 * feeds' Watching tab lists it, its status asked again from the services. Two airports and a day looked up list the
 * route's flights of that day from the timetable, each of which opens its status.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FlightStatusStandInTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aFlightNumberShowsItsComputedStatusAndCanBeWatched() {
        val home = Journey.signIn(last = BottomNavigationBarActivity::class.java) as BottomNavigationBarActivity
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_MORE_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(R.string.REFUND_TRACKING_ITEM)))
        Journey.settle(home)
        val form = home.supportFragmentManager.fragments.single { it is FlightStatusFragment }
        Journey.type(form.requireView().findViewById<EditText>(AppResourceIds.flightNumberField)!!, "1421")
        Journey.tap(form.requireView().findViewById<android.view.View>(AppResourceIds.flightStatusSearchButton)!!)
        Journey.until("the status") { Journey.shown(root).takeIf { shown -> shown.any { "Los Angeles" in it } } }
        val shown = Journey.shown(root)
        assertTrue(shown.toString(), shown.any { "Los Angeles" in it })
        assertTrue(shown.toString(), shown.any { state -> listOf("On Time", "Boarding", "In Flight", "Landed").any { state.equals(it, ignoreCase = true) } })

        assertTrue(Journey.click(root, home.getString(R.string.flight_status_watch)))
        Journey.settle(home)
        val watched = FlightLegItem.retrieveAll(DatabaseHelper(home))
        assertEquals(listOf("ATL" to "LAX"), watched.map { it.departureAirportCode to it.arrivalAirportCode })

        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_ACCOUNT_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(R.string.test_tag_contextual_notification)))
        val feeds = Journey.follow(Journey.until("the feeds") { org.robolectric.Shadows.shadowOf(home).nextStartedActivity })
        assertTrue(Journey.click(feeds, feeds.getString(R.string.watching_tab)))
        Journey.until("the watched flight") { Journey.settle(feeds); Journey.shown(feeds).takeIf { shown -> feeds.getString(R.string.lastWatchedLabel) in shown && shown.any { "1421" in it } } }
    }

    @Test
    fun aRouteAndDayListTheTimetablesFlightsWithTheirStatus() {
        val home = Journey.guest() as BottomNavigationBarActivity
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_MORE_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(R.string.REFUND_TRACKING_ITEM)))
        Journey.settle(home)
        val form = home.supportFragmentManager.fragments.single { it is FlightStatusFragment }.requireView()
        Journey.pickAirport(home, form.requireViewById<View>(AppResourceIds.departCityField), "ATL")
        Journey.pickAirport(home, form.requireViewById<View>(AppResourceIds.arriveCityField), "JFK")
        // Tomorrow, the spinner's second day.
        val days = form.requireViewById<Spinner>(AppResourceIds.flightStatusDateSpinner)
        Journey.pick(home, days, days.adapter.getItem(1).toString())
        Journey.tap(form.requireViewById<View>(AppResourceIds.flightStatusSearchButton))
        val tomorrow = SimpleDateFormat("EEE, MMM d, yyyy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time)
        val shown = Journey.until("the route's flights") { Journey.settle(home); Journey.shown(root).takeIf { shown -> shown.any { "1204" in it } } }
        assertTrue(shown.toString(), shown.any { "1204" in it && tomorrow in it })
        assertTrue(Journey.click(root, "1204"))
        Journey.until("its status") { Journey.settle(home); Journey.shown(root).takeIf { shown -> shown.any { "New York" in it } && shown.any { it.equals("On Time", ignoreCase = true) } } }
    }

    @Test
    fun aStatusAnsweredAsAListKeepsEachFlightsLegs() {
        // The service may answer statusResponse as a list, one element per flight.
        val answer = """{"flightStatusResponse":{"status":"SUCCESS","statusResponse":[{"flightStatusTO":{"flightNumber":"1421",
            "flightStatusLegTOList":[{"airlineCode":"DL","flightNumber":"1421","departureAirportCode":"ATL","arrivalAirportCode":"LAX"}]}}]}}"""
        val status = JSONResponseFactory.parseFlightStatusResponse(answer).flightStatus.single()
        assertEquals("1421", status.flightNumber)
        assertEquals(listOf("ATL" to "LAX"), status.flightStatusLegs.map { it.departureAirportCode to it.arrivalAirportCode })
    }
}
