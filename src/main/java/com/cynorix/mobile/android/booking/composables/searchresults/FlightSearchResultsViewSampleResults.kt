package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ff.ColorParser
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.createFlightNumber
import com.cynorix.mobile.android.booking.model.custom.getFormattedDuration
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink

/*
 * Sample search results, brands and badges written for another version of FlightDisplayCardModel,
 * FlightSearchResultsBrand and FlightSearchResultsBadge; nothing calls them. Moved out of
 * FlightSearchResultsView.5.kt unchanged so that its live helpers build; this file stays out of
 * the build.
 */

/**
 * Sample results keyed by brand code. The keys must match the branCode values in getAllBrands for
 * a brand's flights to line up with its header. Each call builds new model instances.
 */
private fun createSearchResults(): Map<String, List<FlightDisplayCardModel>> {
    // Entries with nonBookableMessage cover the not-bookable card state, and the mix of empty and
    // non-empty layovers covers nonstop and connecting layouts.
    return mapOf(
        "BE" to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "7:00am",
                arrival = "9:53am",
                layovers = listOf(),
                arrivalDate = null,
                fareRules = listOf("Nonrefundable"),
                limitedAvailabilityContent = "3 left at this price",
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                current = "+$12",
                shouldShowDifferenceAndCredit = true,
                badges = getColoredSearchResultBadgesList(),
                offerCodeText = "15% Discount Applied",
                operatedBy = "DL047 is operated by Northwind Regional Air DBA Northwind Express. Additional fees may apply.",
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "8:00am",
                arrival = "10:53am",
                layovers = listOf(),
                arrivalDate = null,
                fareRules = listOf("Nonrefundable"),
                limitedAvailabilityContent = "3 left at this price",
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                current = "+$12",
                shouldShowDifferenceAndCredit = true,
                badges = getColoredSearchResultBadgesList(),
                offerCodeText = null,
                operatedBy = "DL047 is operated by Northwind Regional Air DBA Northwind Express. Additional fees may apply."
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "11:00am",
                arrival = "12:53am",
                layovers = listOf(),
                arrivalDate = null,
                fareRules = listOf("Nonrefundable"),
                limitedAvailabilityContent = "3 left at this price",
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                current = "+$12",
                shouldShowDifferenceAndCredit = true,
                badges = getColoredSearchResultBadgesList(),
                offerCodeText = "15% Discount Applied",
                operatedBy = "DL047 is operated by Northwind Regional Air DBA Northwind Express. Additional fees may apply."
            )
        ),
        "MAIN" to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:10am",
                arrival = "10:38am",
                layovers = listOf("ATL"),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList(),
                nonBookableMessage = "Sold Out"
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:45am",
                arrival = "11:38am",
                layovers = listOf("ATL"),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList()
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "8:10am",
                arrival = "11:38am",
                layovers = listOf(),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList()
            )
        ),
        "DCP" to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:10am",
                arrival = "10:38am",
                layovers = listOf("ATL"),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList(),
                nonBookableMessage = "Sold Out"
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:10am",
                arrival = "10:38am",
                layovers = listOf("ATL"),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList(),
                nonBookableMessage = "Sold Out"
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "9:30am",
                arrival = "10:38am",
                layovers = listOf(),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList()
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "9:30am",
                arrival = "10:38am",
                layovers = listOf(),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList()
            )
        ),
        "FIRST" to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:10am",
                arrival = "10:38am",
                layovers = listOf("ATL"),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList(),
                nonBookableMessage = "Sold Out"
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:10am",
                arrival = "10:38am",
                layovers = listOf("ATL"),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList(),
                nonBookableMessage = "Sold Out"
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:10am",
                arrival = "10:38am",
                layovers = listOf("ATL"),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList()
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:10am",
                arrival = "10:38am",
                layovers = listOf("ATL"),
                arrivalDate = null,
                milesPrice = "Miles Difference",
                milesSeats = "+10,000",
                badges = getSearchResultBadgesList()
            )
        )
    )
}

/**
 * position gives the brand order 1 to 4. Colors are hex strings without a leading '#', and
 * getBrandColors reads only the first of each pair.
 */
private fun getAllBrands(): List<FlightSearchResultsBrand> = listOf(
    FlightSearchResultsBrand(branCode = "BE", brandColors = listOf("3A4869", "5E75B1"), brandName = "Basic Economy", position = 1),
    FlightSearchResultsBrand(branCode = "MAIN", brandColors = listOf("4E67D5", "1B3C77"), brandName = "Main", position = 2),
    FlightSearchResultsBrand(branCode = "DCP", brandColors = listOf("154783", "0879CF"), brandName = "Comfort+®", position = 3),
    FlightSearchResultsBrand(branCode = "FIRST", brandColors = listOf("D9105B", "821D4A"), brandName = "First", position = 4)
)

/**
 * Both badges repeat one color twice, so the badge shows a single flat color whichever entry is
 * read. These colors carry a leading '#', unlike the brand colors.
 */
private fun getColoredSearchResultBadgesList(): List<FlightSearchResultsBadge> {
    return listOf(
        FlightSearchResultsBadge(
            name = "Fastest",
            colors = listOf("#198C46", "#198C46")
        ),
        FlightSearchResultsBadge(
            name = "Lowest Fare",
            colors = listOf("#BD6033", "#BD6033")
        )
    )
}
