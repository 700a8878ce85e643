package com.cynorix.mobile.android.booking.v6

import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.booking.FlightSearchCriteria
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingUIEvents
import com.cynorix.mobile.android.booking.v6.models.AirportSearchResultModel
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.GregorianCalendar

/** The booking widget's search: airports and dates are checked before a search starts, and the search sends both legs of a round trip, the price type and the refundable constraint. */
@RunWith(RobolectricTestRunner::class)
class BookingWidgetSearchTest {

    private fun day(daysFromNow: Int) = GregorianCalendar().apply { add(Calendar.DAY_OF_MONTH, daysFromNow) }

    @Test
    fun aRoundTripNeedsBothAirportsAndDatesAndSendsBothLegs() {
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val widget = ViewModelProvider(activity)[FlightBookingViewModel::class.java]
        var searched: FlightBookingUIEvents.NavigateToNativeSearchResults? = null
        widget.flightBookingEvent.observeForever { if (it is FlightBookingUIEvents.NavigateToNativeSearchResults) searched = it }
        fun failures() = widget.flightBookingTripViewState.value.trip[0].let { listOf(it.isOriginFailure, it.isDestinationFailure, it.isDateFailure) }
        fun airport(code: String, source: PredictiveSearchSource) =
            widget.updateSelectedAirport(AirportSearchResultModel(code, code, code, "", "", source, 0))

        widget.onTripTypeChanged(TripType.ROUND_TRIP)
        widget.onFindFlightsClicked()
        assertEquals(listOf(true, true, true), failures())

        airport("ATL", PredictiveSearchSource.ORIGIN)
        airport("atl", PredictiveSearchSource.DESTINATION)
        widget.setAndUpdateDisplayOutboundDate(day(10), FlightSearchCriteria.Builder().build(), 0)
        widget.onFindFlightsClicked()
        // The same airport both ways, and no return date.
        assertEquals(listOf(true, true, true), failures())

        airport("LAX", PredictiveSearchSource.DESTINATION)
        widget.setAndUpdateDisplayInboundDate(day(14), FlightSearchCriteria.Builder().build())
        widget.onRefundableFaresCheckedChange(true)
        widget.onFindFlightsClicked()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false, false, false), failures())
        val request = searched!!.shopRequest
        assertEquals(listOf("ATL" to "LAX", "LAX" to "ATL"), request.segments.map { it.origin to it.destination })
        assertEquals(listOf("Revenue", "refundable"), listOf(request.priceType) + request.constraints)

        // Miles searches are priced as awards and never refundable-only.
        widget.onMilesToggleCheckedChange(true)
        widget.onFindFlightsClicked()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Award"), listOf(searched!!.shopRequest.priceType) + searched!!.shopRequest.constraints)
    }
}
