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
 * Builds a banner link only when both text and url are present and not blank; otherwise returns
 * null, so callers show no link rather than a half-filled one.
 */
private fun getBannerLink(bannerContentLink: BannerContentLink): BannerLink? {
    val text = bannerContentLink.text?.takeIf { it.isNotBlank() } ?: return null
    // A url not starting with "http" (case-insensitive, so "https" also passes) is treated as
    // relative and prefixed with the CDN base URL by plain concatenation. For example, "/offers"
    // becomes baseUrl + "/offers", with no slash added or removed.
    val url = bannerContentLink.url?.takeIf { it.isNotBlank() }?.let {
        // If the environments manager or its CDN URL is null, the url falls back to "" rather than
        // null, so a link with empty text is avoided but a link with an empty url is still
        // returned.
        if (!it.startsWith("http", ignoreCase = true)) {
            // Relative links are resolved against the environment's base URL
            DeltaApplication.environmentsManager?.getCdnUrl()?.let { baseUrl -> baseUrl + bannerContentLink.url } ?: ""
        }
        else it
    } ?: return null
    return BannerLink(text, url)
}

/**
 * Only the first color in the list is parsed; any later entries are ignored. An empty list or an
 * empty first string gives null instead of calling the parser.
 */
internal fun getBrandColors(brandColor: List<String>): Color? {
    return brandColor.takeIf { it.isNotEmpty() && it.first().isNotEmpty() }
        ?.let { brandList ->
            ColorParser.parseColor(brandList.first())
        }
}

/**
 * Must be called from composition because it reads LocalContext and stringResource; calling it
 * elsewhere fails.
 */
@Composable
internal fun getChangeFlightModelFromSearchResult(
    model: FlightDisplayCardModel,
    isSelected: Boolean,
    detailsButtonOnClick: () -> Unit,
    seatsButtonOnClick: () -> Unit
): FlightDisplayCardDataModel  {
    // One context serves both the flight number and the duration formatting.
    val context = LocalContext.current
    // isSelected drives both the bag and seat details and the selected styling, so the two always
    // change together. A null departure or arrival becomes "" so the card always gets a non-null
    // time string.
    return FlightDisplayCardDataModel(
        flightNumber = createFlightNumber(context, model.flightSegments),
        origin = model.origin,
        destination = model.destination,
        arrivalDate = model.arrivalDate,
        departureTime = model.departure ?: "",
        arrivalTime = model.arrival ?: "",
        layovers = model.layovers,
        isRedEye = model.isRedEye,
        isSelected = isSelected,
        totalDuration = getFormattedDuration(model.totalTime, context),
        flagBadges = model.badges,
        detailsButtonText = stringResource(ResourceIds.details_button_label),
        seatsButtonText = stringResource(ResourceIds.seats_button_label),
        startingAncillaryList = model.startingAncillaryList,
        isOriginalFlight = model.isOriginalFlight,
        isCurrentFlight = model.isCurrentFlight,
        isStandby = model.isStandby,
        detailsButtonOnClick = { detailsButtonOnClick() },
        operatedBy = model.operatedBy,
        operatedByWithTrain = model.operatedByWithTrain,
        trainConnection = model.trainConnection,
        seatsButtonOnClick = { seatsButtonOnClick() },
        limitedAvailabilityContent = model.limitedAvailabilityContent,
        productCategoryCode = model.productCategoryCode,
        layoverDetails = model.layoverDetails
    )
}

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
