package com.cynorix.mobile.android.booking.flightbooking.viewmodel

import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingSearchCriteria
import com.cynorix.mobile.android.booking.flightbooking.presenter.FlightBookingPresenter
import com.cynorix.mobile.android.booking.flightsearch.PassengerManager
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.PassengerSelectorViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.GregorianCalendar

/** The flight search form: airports and dates a search needs (round trip, one way, multi-city), the return leg that mirrors the outbound one, and the passenger limits. */
@RunWith(RobolectricTestRunner::class)
class FlightSearchFormTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun day(daysFromNow: Int) = GregorianCalendar().apply { add(Calendar.DAY_OF_MONTH, daysFromNow) }

    @Test
    fun airportsAndDatesAreRequiredAndTheReturnLegMirrorsTheOutbound() {
        val criteria = FlightBookingSearchCriteria(false)
        val roundTrip = FlightBookingSingleFlightViewModel(context, "ROUND_TRIP", null, criteria)

        assertEquals(false, roundTrip.isValid())
        assertEquals(context.getString(R.string.flight_booking_error_origin_empty), roundTrip.originError)
        assertEquals(context.getString(R.string.flight_booking_error_destination_empty), roundTrip.destinationError)
        assertEquals(context.getString(R.string.flight_booking_error_round_trip_date_empty), roundTrip.dateError)

        roundTrip.originCode = "ATL"
        roundTrip.destinationCode = "atl"
        roundTrip.setOutboundDate(day(10))
        assertEquals(false, roundTrip.isValid())
        assertEquals(context.getString(R.string.flight_booking_error_origin_destination_same), roundTrip.originError)

        // A return date before the new outbound date moves up to it.
        roundTrip.destinationCode = "LAX"
        roundTrip.setInboundDate(day(3))
        roundTrip.setOutboundDate(day(12))
        assertEquals(day(12).get(Calendar.DAY_OF_YEAR), roundTrip.inboundDate.get(Calendar.DAY_OF_YEAR))
        assertEquals(true, roundTrip.isValid())
        val segments = criteria.createCriteria().segments.map { it.origin to it.destination }
        assertEquals(listOf("ATL" to "LAX", "LAX" to "ATL"), segments)

        // One way needs no return date.
        val oneWay = FlightBookingSingleFlightViewModel(context, "ONE_WAY", null,
            FlightBookingSearchCriteria(false).apply { setSearchType("ONE_WAY") })
        oneWay.originCode = "JFK"
        oneWay.destinationCode = "SEA"
        assertEquals(false, oneWay.isValid())
        oneWay.setOutboundDate(day(1))
        assertEquals(true, oneWay.isValid())
    }

    @Test
    fun atMostNinePassengersAndNoMoreLapInfantsThanAdults() {
        val rows = mutableListOf<PassengerSelectorViewModel>()
        val manager = PassengerManager(rows)
        listOf("ADT" to 1, "GBE" to 0, "CNN" to 0, "INF" to 0).forEach { (code, count) ->
            val type = Gson().fromJson("""{"paxCode":"$code","defaultCount":$count,"maximumPaxCount":9}""", PassengerType::class.java)
            rows += PassengerSelectorViewModel(PassengerSelectionResult(code, count), type, manager)
        }
        manager.setButtonStatusForViewModels()
        val (adults, _, children, infants) = rows

        manager.addPassenger(infants)
        manager.addPassenger(infants)
        assertEquals(1, infants.passengerCount)
        assertEquals(false, infants.isIncreaseButtonEnabled)
        // The adult holding the infant cannot be removed.
        manager.removePassenger(adults)
        assertEquals(1, adults.passengerCount)
        assertEquals(false, adults.isDecreaseButtonEnabled)

        repeat(10) { manager.addPassenger(children) }
        assertEquals(7, children.passengerCount)
        assertEquals(listOf(false, false, false, false), rows.map { it.isIncreaseButtonEnabled })
    }

    @Test
    fun multiCityChecksTheFirstLegAndEachLaterLegOnceItHasADestination() {
        val criteria = FlightBookingSearchCriteria(false).apply { setSearchType("MULTICITY") }
        val legs = (0..1).map { position ->
            FlightBookingMultiFlightViewModel(context, "MULTICITY", null, criteria).apply { setFlightPosition(position) }
        }
        val form = FlightBookingPresenter(null, criteria).apply { setMultiCityViewModels(legs) }
        val (first, second) = legs

        assertEquals(false, form.isValidMultiCity(true))
        assertEquals(context.getString(R.string.flight_booking_error_origin_empty), first.originError)

        first.originCode = "ATL"
        first.destinationCode = "LAX"
        first.setOutboundDate(day(5))
        // The next leg starts where the first one lands, and is not checked while it has no destination.
        assertEquals("LAX", second.originCode)
        assertEquals(true, form.isValidMultiCity(true))
        assertEquals(false, form.isValidMultiCity(false))

        second.destinationCode = "lax"
        assertEquals(false, form.isValidMultiCity(true))
        assertEquals(context.getString(R.string.flight_booking_error_origin_destination_same), second.originError)
        second.destinationCode = "SEA"
        assertEquals(false, form.isValidMultiCity(true))
        assertEquals(context.getString(R.string.flight_booking_error_one_way_multi_city_date_empty), second.dateError)
        second.setOutboundDate(day(8))
        assertEquals(true, form.isValidMultiCity(true))
        assertEquals(listOf("ATL" to "LAX", "LAX" to "SEA"), criteria.createCriteria().segments.map { it.origin to it.destination })
    }
}
