package com.cynorix.mobile.android.booking.view

import android.app.Activity
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.google.android.material.tabs.TabLayout
import com.roomorama.caldroid.CaldroidFragment
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Journey
import java.util.Calendar
import java.util.GregorianCalendar

/** The steps of booking that the booking tests share: a guest's Book tab, a search sent from it, its results. */
internal object BookingSteps {

    val app get() = RuntimeEnvironment.getApplication()

    fun day(daysFromNow: Int) = GregorianCalendar().apply { add(Calendar.DAY_OF_MONTH, daysFromNow) }

    /**
     * Sends a search from the Book tab of home (a guest's without one), filled in as a user does, and opens the results
     * screen that it starts: one way unless a return date is given, the airports picked, the days picked in the calendar.
     */
    fun search(from: String, to: String, outbound: Int, inbound: Int? = null, home: Activity? = null): ShopBookActivity {
        val shop = bookTab(home)
        if (inbound == null) Journey.tap(shop.requireView().findViewById<TabLayout>(R.id.trip_type_tab_layout)!!.getTabAt(1)!!.view)
        Journey.settle(shop.requireActivity())
        val page = shop.requireView().findViewWithTag<View>(if (inbound == null) "ONE_WAY" else "ROUND_TRIP")!!
        Journey.pickAirport(shop.requireActivity(), page.requireViewById(R.id.origin_field), from)
        Journey.pickAirport(shop.requireActivity(), page.requireViewById(R.id.destination_field), to)
        pickDates(shop, page, listOfNotNull(day(outbound), inbound?.let(::day)))
        Journey.tap(shop.requireView().findViewById<View>(R.id.find_flights_button)!!)
        return Journey.follow(next(shop.requireActivity())) as ShopBookActivity
    }

    /** Taps the form page's date field and, in the calendar that it opens, each day (its month turned to with ">"), then OK. */
    fun pickDates(form: FlightBookingFragment, page: View, days: List<Calendar>) {
        Journey.tap(page.requireViewById<View>(R.id.date_field))
        Journey.settle(form.requireActivity())
        val calendar = form.parentFragmentManager.findFragmentByTag("date") as CaldroidFragment
        fun shown() = Journey.views(calendar.requireView()).filterIsInstance<TextView>()
        fun press(label: String) = Journey.tap(shown().first { it.text.toString() == label })
        days.forEach { day ->
            val month = DateFormat.format("MMMM yyyy", day).toString()
            repeat(12) { if (shown().none { it.text.toString() == month }) press(">") }
            press(day.get(Calendar.DAY_OF_MONTH).toString())
        }
        press(app.getString(android.R.string.ok))
    }

    /** Home's Book tab; without a home, a guest's: the app's launcher, sign-in, continue as guest, home. */
    fun bookTab(start: Activity? = null): FlightBookingFragment {
        // Home's Book tab starts the JS bridge, whose thread needs Rhino's Context loaded first under Robolectric.
        Class.forName("org.mozilla.javascript.Context")
        val home = (start ?: Journey.guest()) as BottomNavigationBarActivity
        assertTrue(Journey.clickTag(home.window.decorView, app.getString(R.string.BOTTOM_NAV_BOOK_TAB)))
        Journey.settle(home)
        return home.supportFragmentManager.fragments.filterIsInstance<FlightBookingFragment>().single()
    }

    /** The results screen once a search's answer shows, drawn as a device draws it: a new one, when [before] showed the last. */
    fun results(shopBook: ShopBookActivity, before: FlightSearchResultsFragment?): FlightSearchResultsFragment =
        Journey.until("the results shown") {
            Journey.settle(shopBook)
            shopBook.supportFragmentManager.fragments.filterIsInstance<FlightSearchResultsFragment>().firstOrNull { it !== before && it.isAdded }
        }.also { Journey.settle(shopBook) }

    /**
     * On the results, taps the brand's tile (unless its page shows), then the fare button of the brand's first flight,
     * which reads the brand and the price, once the brand's page has come into place.
     */
    fun chooseFare(shown: FlightSearchResultsFragment, brand: String) {
        val response = shown.flightSearchResultsViewModel.response
        val fare = response.getSearchResults(app)[brand]!!.first()
        fun button() = Journey.nodes(shown.requireView()).singleOrNull { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith("${fare.selectedBrand}, ${fare.mainDifferenceValue}") }
        }
        if (button() == null) assertTrue(Journey.click(shown.requireView(), response.availableBrands.single { it.id == brand }.name))
        Journey.tap(Journey.until("the fare's button") { Journey.settle(shown.requireActivity()); button() })
    }

    fun next(from: Activity): Intent = Journey.until("the next screen") { shadowOf(from).nextStartedActivity }
}
