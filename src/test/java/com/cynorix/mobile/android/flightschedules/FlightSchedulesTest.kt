package com.cynorix.mobile.android.flightschedules

import android.view.View
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.schedules.FlightSchedulesFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * From a guest's home, More's flight schedules: two airports picked and Find flights list today's trips of the
 * timetable between them, the nonstop and the one-stop connection; Next day lists those of the day after.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FlightSchedulesTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun theSchedulesOfTwoAirportsListTheTimetablesTripsBetweenThem() {
        val home = Journey.guest() as BottomNavigationBarActivity
        val root = home.window.decorView
        assertTrue(Journey.click(root, home.getString(R.string.BOTTOM_NAV_MORE_TAB)))
        Journey.settle(home)
        assertTrue(Journey.click(root, home.getString(R.string.NEARBY_AIRPORTS)))
        Journey.settle(home)
        fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val form = Journey.until("the schedules form " + all(home.supportFragmentManager) + Journey.shown(root)) {
            all(home.supportFragmentManager).firstOrNull { it is FlightSchedulesFragment && it.view != null } }.requireView()
        Journey.pickAirport(home, form.requireViewById<View>(AppResourceIds.departCityField), "ATL")
        Journey.pickAirport(home, form.requireViewById<View>(AppResourceIds.arriveCityField), "JFK")
        Journey.tap(form.requireViewById<View>(AppResourceIds.findFlightsButton))
        // The list lays out its rows when the screen draws.
        val shown = Journey.until("the schedules") { Journey.settle(home); Journey.shown(root).takeIf { shown -> shown.any { "1204" in it } } }
        // The nonstop, and the connection through Los Angeles.
        assertTrue(shown.toString(), shown.any { "1421" in it })
        // Next day lists the next day's trips.
        val day = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", Locale.US)
        val next = LocalDate.parse(shown.first { "1204" in it }.substringAfterLast("  "), day).plusDays(1).format(day)
        assertTrue(Journey.click(root, home.getString(R.string.flight_schedules_next_day)))
        Journey.until("the next day's trips") { Journey.settle(home); Journey.shown(root).takeIf { texts -> texts.any { "1204" in it && next in it } } }
    }
}
