package com.cynorix.mobile.android.booking.model.custom

import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Search results: the fare-brand filters in the order of their priority with the one the search selected marked, a result list per filter, and the sort in force. */
@RunWith(RobolectricTestRunner::class)
class FlightSearchResultsSortAndFilterTest {

    private fun results(sortId: String?) = FlightSearchResultsResponse(
        GsonFactory.createGson().fromJson(
            """{"origin":{"airportCode":"ATL"},"destination":{"airportCode":"LAX"},"marketingBanners":[],"itineraries":[],
               "shopType":"REVENUE","tripType":"ONE_WAY","selectedDisplayFareType":"MAIN",
               "searchCriteria":{"request":{"sortableOptionId":${sortId?.let { "\"$it\"" }}}},
               "sortOptions":[{"description":"Price","rel":"price","href":"/shop?sort=price"},{"description":"Stops","rel":"stops","href":"/shop?sort=stops"}],
               "availableBrandId":[
                 {"brandId":"D1","brandName":"First","selectedFareType":"FIRST","priority":"3"},
                 {"brandId":"BE","brandName":"Basic","selectedFareType":"BASIC"},
                 {"brandId":"MC","brandName":"Main","selectedFareType":"MAIN","priority":"1"},
                 {"brandId":"MC2","brandName":"Main again","selectedFareType":"MAIN","priority":"2"}]}""",
            NativeSearchResultsResponse::class.java),
        BookingFlow.NATIVE_SHOP)

    @Test
    fun brandFiltersFollowPriorityAndEachHasItsResults() {
        val response = results("stops")
        // A brand without a priority counts as 0, so it comes first.
        assertEquals(listOf("Basic", "Main", "Main again", "First"), response.availableBrands.map { it.name })
        assertEquals(listOf("MAIN", "MAIN"), response.availableBrands.filter { it.selectedBrand }.map { it.id })
        // One result list per fare type that a filter selects.
        assertEquals(setOf("FIRST", "BASIC", "MAIN"), response.getSearchResults(RuntimeEnvironment.getApplication()).keys)

        assertEquals(listOf("price", "stops"), response.sortOptions.map { it.linkRelation })
        // The stops sort is shown as the schedule sort, and without one the best match is in force.
        assertEquals("schedule", response.sortableOptionId)
        assertEquals("deltaBestMatch", results(null).sortableOptionId)
    }
}
