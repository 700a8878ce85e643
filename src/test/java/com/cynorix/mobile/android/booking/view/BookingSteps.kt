package com.cynorix.mobile.android.booking.view

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseFlightViewModel
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.google.android.material.tabs.TabLayout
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
     * Sends a search from the Book tab of home (a guest's without one) and opens the results screen that it starts. Typing into the form is
     * BookFormSearchTest's job: here the trip's view model, which the form's fields set, gets the airports and dates
     * (a return date makes a round trip), and a tap on the form's Find flights button sends the search.
     */
    fun search(from: String, to: String, outbound: Int, inbound: Int? = null, home: Activity? = null): ShopBookActivity {
        val shop = bookTab(home)
        if (inbound == null) Journey.tap(shop.requireView().findViewById<TabLayout>(R.id.trip_type_tab_layout)!!.getTabAt(1)!!.view)
        val trip = field<FlightBookingBaseFlightViewModel>(field(shop, "flightBookingPresenter"),
            if (inbound == null) "oneWayViewModel" else "roundTripViewModel")
        trip.originCode = from
        trip.destinationCode = to
        trip.setOutboundDate(day(outbound))
        inbound?.let { trip.setInboundDate(day(it)) }
        Journey.tap(shop.requireView().findViewById<View>(R.id.find_flights_button)!!)
        return Journey.follow(next(shop.requireActivity())) as ShopBookActivity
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

    fun next(from: Activity): Intent = Journey.until("the next screen") { shadowOf(from).nextStartedActivity }

    @Suppress("UNCHECKED_CAST")
    fun <T> field(owner: Any, name: String): T =
        generateSequence<Class<*>>(owner.javaClass) { it.superclass }.firstNotNullOf { runCatching { it.getDeclaredField(name) }.getOrNull() }
            .apply { isAccessible = true }.get(owner) as T
}
