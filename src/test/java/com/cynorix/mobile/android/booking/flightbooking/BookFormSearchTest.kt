package com.cynorix.mobile.android.booking.flightbooking

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.FlightBookingBaseBinding
import androidx.recyclerview.widget.RecyclerView
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.FlightSearchActivity
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.view.BookingSteps
import com.cynorix.mobile.android.booking.view.ShopBookActivity
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.Journey
import server.StandIn
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * The Book form as a guest reaches it: the airports are picked through the airport search that the origin and
 * destination fields open, the dates through the calendar that the date field opens, and Find flights sends the
 * search to the flight results screen (native shopping); the multi-city page lists a row per flight.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class BookFormSearchTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGuestSearchesARoundTripTypedIntoTheBookForm() {
        val (home, form) = openBookForm()
        val page = form.requireView().findViewWithTag<View>("ROUND_TRIP")!!
        val findFlights = form.requireView().requireViewById<Button>(R.id.find_flights_button)
        assertEquals(app.getString(R.string.findFlightsButtonText), findFlights.text.toString())
        val fields = listOf(R.id.origin_field, R.id.destination_field, R.id.date_field).map { page.requireViewById<TextView>(it) }
        val passengers = DataBindingUtil.findBinding<FlightBookingBaseBinding>(form.requireView())!!.passengerCountText
        assertEquals(listOf(true, true, true, true, true), (fields + passengers + findFlights).map { it.isShown && it.height > 0 })
        assertEquals("1", passengers.text.toString())

        // An empty form sends nothing and tells which fields are missing.
        Journey.tap(findFlights)
        assertEquals(app.getString(ResourceIds3.require_origin), page.requireViewById<TextInputLayout>(R.id.origin_input_layout).error)
        assertEquals(app.getString(ResourceIds3.outbound_date_required), page.requireViewById<TextInputLayout>(R.id.date_input_layout).error)

        Journey.pickAirport(home, page.requireViewById<View>(R.id.origin_field), "ATL")
        Journey.pickAirport(home, page.requireViewById<View>(R.id.destination_field), "LAX")
        assertEquals(listOf("ATL", "LAX"), listOf(R.id.origin_field, R.id.destination_field).map { page.requireViewById<TextView>(it).text.toString() })
        assertNull(page.requireViewById<TextInputLayout>(R.id.origin_input_layout).error)

        // The 10th and the 14th of next month, picked in the calendar.
        val nextMonth = { d: Int -> GregorianCalendar().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, d) } }
        BookingSteps.pickDates(form, page, listOf(nextMonth(10), nextMonth(14)))
        assertEquals(false, page.requireViewById<TextView>(R.id.date_field).text.isNullOrEmpty())

        Journey.tap(findFlights)
        val results = shadowOf(home).nextStartedActivity!!
        assertEquals(ShopBookActivity::class.java.name, results.component?.className)
        val search = results.getParcelableExtra<ShopRequest>("NATIVE SHOP REQUEST")!!
        assertEquals(listOf("ATL" to "LAX", "LAX" to "ATL"), search.segments.map { it.origin to it.destination })
        val day = { d: Int -> String.format("%tY-%<tm-%<td", nextMonth(d)) }
        assertEquals(listOf(day(10), day(14)), search.segments.map { it.departureDate.take(10) })
    }

    /** A guest's Book tab: from the app's start, continue as guest on the sign-in screen, then tap Book on the home screen. */
    private fun openBookForm(): Pair<BottomNavigationBarActivity, FlightBookingFragment> =
        BookingSteps.bookTab().let { it.requireActivity() as BottomNavigationBarActivity to it }

    /** The booking screen shows one Book form, also after the phone is turned. */
    @Test
    fun theBookingScreenShowsOneFormAfterTurningThePhone() {
        val screen = Robolectric.buildActivity(FlightSearchActivity::class.java).setup().recreate()
        Journey.settle(screen.get())
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is FlightBookingFragment })
    }

    @Test
    fun multiCityShowsARowPerFlightAndAddsOne() {
        val (home, form) = openBookForm()
        Journey.tap(form.requireView().requireViewById<TabLayout>(R.id.trip_type_tab_layout).getTabAt(2)!!.view)
        Journey.settle(home)
        val page = form.requireView().findViewWithTag<View>("MULTICITY")!!
        val rows = page.requireViewById<RecyclerView>(R.id.booking_multi_city_recycler)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(listOf(1, 2).map { app.getString(ResourceIds3.flight_index_format, it) },
            (0 until rows.childCount).map { rows.getChildAt(it).requireViewById<TextView>(R.id.flight_index_text).text.toString() })

        Journey.tap(page.requireViewById<Button>(R.id.booking_more_flights_layout))
        Journey.settle(home)
        assertEquals(3, rows.childCount)
        Journey.tap(form.requireView().requireViewById<Button>(R.id.find_flights_button))
        assertEquals(app.getString(ResourceIds3.require_origin),
            rows.getChildAt(0).requireViewById<TextInputLayout>(R.id.origin_input_layout).error)
    }
}
