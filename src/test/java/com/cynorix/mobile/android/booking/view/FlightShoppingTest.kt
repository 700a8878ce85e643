package com.cynorix.mobile.android.booking.view

import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel
import com.cynorix.mobile.android.booking.legacy.checkout.CheckoutActivity
import com.cynorix.mobile.android.booking.view.BookingSteps.app
import com.cynorix.mobile.android.booking.view.BookingSteps.chooseFare
import com.cynorix.mobile.android.booking.view.BookingSteps.next
import com.cynorix.mobile.android.booking.view.BookingSteps.results
import com.cynorix.mobile.android.booking.view.BookingSteps.search
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity
import com.cynorix.mobile.android.productModalPages.genericProductModal.ui.GenericProductModalActivity
import server.Journey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandIn

/**
 * Shopping from the app's start against the stand-in services: a guest's Book tab sends the search, the results show
 * the timetable's flights under each fare brand, a round trip's outbound fare shows the return flights and the
 * return's fare opens the checkout with the chosen trip; a sort reorders the results; the compare link shows the brands.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightShoppingTest {

    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    private fun FlightSearchResultsFragment.flights(brand: String) =
        flightSearchResultsViewModel.response.getSearchResults(app)[brand]!!

    private fun FlightSearchResultsFragment.numbers(brand: String) =
        flights(brand).map { it.flightSegments.joinToString("+") { s -> s.code + s.flightNumber } }

    @Test
    fun aRoundTripShowsTheOutboundFlightsByBrandThenTheReturnsAndItsFareOpensTheCheckout() {
        val shopBook = search("ATL", "JFK", 10, 14)
        val outbound = results(shopBook, null)
        val response = outbound.flightSearchResultsViewModel.response
        assertEquals("ATL" to "JFK", response.originAirportCode to response.destinationAirportCode)
        assertEquals(listOf("BE", "MAIN", "DCP", "FIRST"), response.availableBrands.map { it.id })
        // The nonstop first, then the one-stop connection that the timetable makes (through Los Angeles).
        assertEquals(listOf("DL1204", "DL1421+DL424"), outbound.numbers("MAIN"))

        chooseFare(outbound, "MAIN")
        val inbound = results(shopBook, outbound)
        val back = inbound.flightSearchResultsViewModel.response
        assertEquals("JFK" to "ATL", back.originAirportCode to back.destinationAirportCode)
        assertEquals(listOf("DL1205", "DL423+DL1422"), inbound.numbers("MAIN"))

        chooseFare(inbound, "MAIN")
        val checkout = next(shopBook)
        assertEquals(CheckoutActivity::class.java.name, checkout.component?.className)
        val cart = checkout.getParcelableExtra<CheckoutModel>("checkout_model")!!.cartId
        val order = standIn.server.data.orders[cart]!!
        assertEquals(listOf("DL1204", "DL1205"), order.getAsJsonArray("solutions").map { it.asString.substringBefore("@") })
    }

    @Test
    fun sortingByPriceReordersTheConnectionsAndLongHaulOffersSuites() {
        val shopBook = search("ATL", "LHR", 20)
        val shown = results(shopBook, null)
        val response = shown.flightSearchResultsViewModel.response
        assertEquals(listOf("BE", "MAIN", "DCP", "D1"), response.availableBrands.map { it.id })
        // The best match first: the shorter connection, through New York.
        assertEquals(listOf("DL1204+DL1", "DL1102+DL22"), shown.numbers("MAIN"))

        Journey.pick(shopBook, app.getString(R.string.searchResultsSortOption), "Price")
        assertEquals(listOf("DL1102+DL22", "DL1204+DL1"), results(shopBook, shown).numbers("MAIN"))
    }

    @Test
    fun aResultsDetailsLinkOpensTheFlightDetailsOfItsFlights() {
        val shopBook = search("ATL", "LHR", 20)
        val shown = results(shopBook, null)
        // The first flight's details link.
        Journey.tap(Journey.nodes(shown.requireView())
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == app.getString(ResourceIds.details_button_label) } })
        val details = Journey.follow(next(shopBook))
        assertEquals(FlightDetailsActivity::class.java, details.javaClass)
        // The flights' pages show once the services answer the flights' on-time performance.
        Journey.until("the flights' details") {
            Journey.settle(details)
            texts(details.window.decorView).joinToString(" | ").takeIf { texts -> listOf("ATL", "JFK", "LHR", "1204", "1").all { texts.contains(it) } }
        }
    }

    @Test
    fun theResultsCompareLinkShowsTheBrandsOfTheSearch() {
        val shopBook = search("ATL", "LHR", 20)
        results(shopBook, null)
        assertTrue(Journey.click(shopBook, app.getString(R.string.compareExperiencesLinkText)))
        val compare = Journey.follow(next(shopBook))
        assertEquals(GenericProductModalActivity::class.java.name, compare.javaClass.name)
        Journey.until("the brands compared") { Journey.shown(compare).takeIf { "Premium Suites" in it.joinToString() } }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
