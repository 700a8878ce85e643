package com.cynorix.mobile.android.booking.model.custom

import android.content.Context

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.ProductExperience
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.Variables
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.CorporateAgreementInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel
import com.cynorix.mobile.android.core.domain.booking.response.PromotionalPrices

import formatting.CurrencyFormatter

import kotlin.math.abs

/**
 * Every sort option uses this href.
 */
private const val HYPERTEXT_REFERENCE = "mbl-flightchange/v1/offers"

/**
 * One operator notice shared by every card that sets operatedBy.
 */
private const val OPERATED_BY = "DL047 is operated by Summit Aviation DBA Northwind Express. Additional fees may apply."
private const val DEPARTURE = "6:10am"
private const val ARRIVAL = "10:38am"
/**
 * Shared by every search result card as its difference value.
 */
private const val MAIN_DIFFERENCE_VALUE = "+10,000"
/**
 * Set only on cards that leave ancillaryMessage unset.
 */
private const val UNAVAILABLE_FARE_REASON = "Sold Out"
private const val ANCILLARY_MESSAGE = "15% Discount Applied"

/**
 * These brand codes key createSearchResults and must equal the codes in getAllBrands.
 */
private const val MAIN = "MAIN"
private const val COMFORT_PLUS = "DCP"
private const val FIRST = "FIRST"
private const val BASIC = "BE"

/**
 * Matches the original trip's flightFareText, so each passenger shows the per-passenger fare.
 */
private const val PASSENGER_VALUE = "$204.20"
private const val DEPARTURE_ARRIVAL_DATE = "Tue, Oct 18"

/**
 * All six options share one href and differ by sort key and token. The tokens are opaque and must
 * be kept exactly as written. List order is the order the options are returned.
 */
internal fun createSortOptions(): List<Link> = listOf(
    Link(
        "Best Match",
        "customScore",
        HYPERTEXT_REFERENCE,
        "eJxlj8tuwjAQRf9l1pESQCo0UhckfSgVbdqQLFDFwjgTsOTazsQWVFH-vTYrJGY5ujPn3BEIuaZ2ozmzmooWUpifM-q_2Prte_FHl7xwMVMHYw6N6bfvSdfFsyLDxS7O-uYJIv9gOGnzKvUZUksOI-ikOJ5shb3DweYkLJJgkI7AHREqW5MwhWrxEnBJBIMmyw4SS2OFVlcH7garf7deDT1iQIncYlt2HV4dlZMyrBnxU0niKNSzRwnFwgNIf0Zo0TCyjjA0k_UA6exhOX9crZZJmMgHbg5GYIKM18h1ix7_kZcwRWCDaNBJvIS-cu6z63oD07T3cUOCC3W8bRxWGLoVQQvypqpePvMd7KfpH5mxgxE="
    ),
    Link(
        "Price",
        "price",
        HYPERTEXT_REFERENCE,
        "eJxlj01rg0AQhv_LnIVaC00q9KCbtAi2tmIOpeSw0VE3WXbNuKJF_O_d9RTIHIf343lnICw1VakuudGUVBBCMMZ0_eLR-_fTH00sGR64Ol3OE6bx_tLEzD-cd3kwYqTGV_BsQN_q7k3qEUJDA3pQS9G0JsfrgL1hJAyS4BDOUA5EqExBoktUhZOr8z3oNRl-kph1Rmi1MnQkSrThPUosDVZZXeNKpwYp3ZtT2WYkGqF2tkQo7qwQ_s5QYcfJDIRukyx6CB-fN8HLdrvx3XlWcGOYgQvqLADTFdriD5bB4oFxiA7EtxB67bnXRkUKy3K0cocrVHO7dV3gViUOC9ghz_ef7AeOy_IPrQaA_g=="
    ),
    Link(
        "Number of Stops",
        "stops",
        HYPERTEXT_REFERENCE,
        "eJxlj8tqwzAQRf9l1oamKW0SQxepmxZDEreOU_ogC9ka2wIhySOZpBj_eyWvAp3lcB_nDkBYaeJbXTGnKeUQw_z8RN0bW7--3_3SJUn7G6bKrlwcCr762H3ff-43h7JrrantI0Q-wLbavEh9hthRjxHUUjSty7Hr0bqEhEMSDOIBqp4IlStImFRxvIS6WQRWk2OlxMw4odXEYJ021odblFg55Fld40SneinDm1HVZiQaoZ59iVAsWCH-GYCjYeR6wrBJFhbi24fFfLVcLmbhIi-4MgzABBkPkGiOvniXZDBG4AJiAJl5CD31_Neuiy2M48nLDYlKqOZ6a3hhWJUGLEiOeb7ZJ19wGsc_8IGBRA=="
    ),
    Link(
        "Departure",
        "departure",
        HYPERTEXT_REFERENCE,
        "eJxlj01Pg0AURf_LW5MUMf2QxEVFaohVlOBCTRdT5gFjJjP08bA1hP_uTDc2cZYv9845dwTCypLc2kqwpUxCDNHxjg4vYv3wev1DpyQbZsLs2_lmJueHL5EtHxecph_fJUerWwjcB31ru422R4iZBgyg1qppucDDgD0npBhJCYhHqAYiNFyS6jIj8eRxYQC9JRZ7jXnHypqzg8ROEA-EDtCjxopR5nWNZ0MzaO3Pgqo2J9Uoc-9Ayghfh_hz_Kv7XbrsIb5aLKOb1WoZ-he4wEVhBKGocxKJlejgT0kOUwDsNb1M6CTsmfM_uy63ME07F-9IVco0l3v9Cf2yzGtB8lYU6XPyDrtp-gUoKYIK"
    ),
    Link(
        "Arrival",
        "arrival",
        HYPERTEXT_REFERENCE,
        "eJxlj8tqwzAQRf9l1obmAXkYukidthjSOg0uNJQsFGlsiwrJHkuxi_G_V_Iq0FkO93HuAITckDgYzqyhVEAMi-6JmiPbvX4sf6lPUvfA9NUVt698veKN08dlN-_F9kfsz48Q-YC2MvWLMh3ElhxGUChZVvaEjcPWJiQtkmQQD8AdEWqbk6xTLbAPdbMIWkOWXRVmtZVGTwyMSN6Y8vEtKuQWRVYUOPFpp1R4M-JVRrKUeu9rpGbBDPH3AAJrRtYRhlUqbyGer9aL7WaznoWLvODOMACTVHuExAj01W9JBmMENkAGlJmHMFPPf-0uP8A4Xry8JsmlLu_XhheGXWnAguTzdHp-T85wGcc_IfSCFA=="
    ),
    Link(
        "Travel Time",
        "duration",
        HYPERTEXT_REFERENCE,
        "eJxlj8FqwzAQRP9lz4Y6KTSuoYfEaYshrRvjUELJQbbWtkBIzkoiKcb_Xsm9BLK3XWZ23oxA2GjiO90wqynnkMLysqHzF1u_7x9_6Zrl7oGp2ki-L4-5cGbRbdR3rbf6oJMXiPwD0-vhTeoLpJYcRtBK0fW2xLNDYzMSFkkwSEdoHBEqW5EYcsXxGuLiCIwmy2qJxWCFVjMDd8TC4v8blNhY5EXb4gyonJThzKjpCxKdUFufI9S_If0ZgePAyDrCUEtWBtLF02r5nCSrOEzkBTeGEZigwTNkmqPP_sgKmCKwgTKwxB5Czzn32nW1g2k6eflAohGqu60bThiK5QELskNZvn5mRzhN0x_0nYK0"
    )
)

// The interim cart trip select link is used only in the shop flow and when its feature flag is on.
internal fun getShopTripTypeHref(isShopFlow: Boolean): String {
    // The && short-circuits, so the feature flag is read only in the shop flow.
    return if (isShopFlow && DeltaApplication.environmentsManager.isFeatureEnabled("zulu_search_for_a_flight_interim_cart"))
        "/offers/tripSelect"
    else
        "/tripSelectBFF"
}

/**
 * Priority numbers rise from 1 to 4 in list order. Gradient colors are hex digits without a
 * leading '#', while the badge colors include it.
 */
internal fun getAllBrands() = listOf(FlightSearchResultsBrand(
    colors = listOf("3A4869","5E75B1"),
    id = "BE",
    name = "Basic Economy",
    priority = 1
), FlightSearchResultsBrand(
    colors = listOf("4E67D5","1B3C77"),
    id = "MAIN",
    name = "Main",
    priority = 2
), FlightSearchResultsBrand(
    colors = listOf("154783","0879CF"),
    id = "DCP",
    name = "Comfort+®",
    priority = 3
), FlightSearchResultsBrand(
    colors = listOf("D9105B","821D4A"),
    id = "FIRST",
    name = "First",
    priority = 4
))

/**
 * The four values fill R.string.mile_value in this order: miles, plus sign, currency symbol,
 * amount. Trimming removes whitespace left at either end, for example around an empty miles part.
 */
private fun getFormattedMileValues(
    context: Context,
    milesValue: String,
    currencySymbol: String,
    amount: String
) = context.getString(
    R.string.mile_value,
    milesValue,
    context.getString(R.string.plus_sign),
    currencySymbol,
    amount
).trim()

/**
 * Returns null when no price is given. The absolute value drops any minus sign from the mile
 * count, so -10000 is formatted from 10000.0 and the only sign shown comes from the plus-sign
 * resource. With no mile count the miles text is empty.
 */
internal fun getOriginalTotalMilesValueForShop(context: Context, originalTotalPrice: Price?): String? =
    originalTotalPrice?.let {
        getFormattedMileValues(
            context,
            it.miles?.milesCount?.let { milesCount -> CurrencyFormatter.formatMiles(abs(milesCount.toDouble())) } ?: "",
            CurrencyFormatter.getCurrencySymbol(it.currency?.code ?: ""),
            it.currency?.roundedAmount?.toInt().toString()
        )
    }

/**
 * Formats exactly like getOriginalTotalMilesValueForShop: the mile count is made positive and the
 * rounded amount is converted with toInt.
 */
internal fun getPromotionalPriceValueForShop(context: Context, promotionalPrices: Price?): String? =
    promotionalPrices?.let {
        getFormattedMileValues(
            context,
            it.miles?.milesCount?.let { milesCount -> CurrencyFormatter.formatMiles(abs(milesCount.toDouble())) } ?: "",
            CurrencyFormatter.getCurrencySymbol(it.currency?.code ?: ""),
            it.currency?.roundedAmount?.toInt().toString()
        )
    }

/**
 * These badges set no background colors.
 */
private fun getSearchResultBadgesList() = listOf(
    FlightSearchResultsBadge(
        badgeText = "Lie Flat Seats"
    )
)

/**
 * Each badge gives the same color twice, so the gradient is a flat fill.
 */
private fun getColoredSearchResultBadgesList() = listOf(
    FlightSearchResultsBadge(
        badgeText = "Fastest",
        backgroundColors = listOf("#198C46", "#198C46")
    ),
    FlightSearchResultsBadge(
        badgeText = "Lowest Fare",
        backgroundColors = listOf("#BD6033", "#BD6033")
    )
)

/**
 * mapOf keeps this order: all passengers first, then adult, then infant in arms.
 */
internal fun getMixedPassengerTripCostOptions(): Map<String, String> = mapOf(
    "ALL" to "For All Passengers",
    "ADT" to "Per Adult",
    "INF" to "Per Infant In Arms"
)

internal fun createCompareExperience(): CompareExperiencesResource {
    // Every field is fixed; the product experience href is the literal "link".
    return CompareExperiencesResource(
        productExperience =
            ProductExperience(
                link = "link",
                query = "",
                variables = Variables(
                    appId = "mobile",
                    channelId = "mobile",
                    pageId = "generic-modal",
                    deviceType = "mobile",
                    brandProductMapping = "")
            )
    )
}

internal fun createContent(): FlightSearchResultsContent {
    // The trip type comes from the first itinerary of a freshly built original trip. It is an
    // empty string when there are no itineraries.
    val itinerariesData = createOriginalTrip().itineraries.firstOrNull()
    return FlightSearchResultsContent(
        pageHeading = itinerariesData?.flightTripType ?: "",
        subHeading = "Price differences are per passenger",
        disclaimerText = "Price difference includes taxes and fees. [Baggage](https://www.northwind.example) fees may apply. Services and amenities may [vary](https://www.northwind.example). “Best Match” may list Northwind-operated flights first.",
    )
}

/**
 * Keys are brand codes and must match the codes in getAllBrands. mapOf keeps insertion order, so
 * groups come out as BE, MAIN, DCP, FIRST, which matches the brands' priority order. Cards that
 * set unavailableFareReason carry no ancillary message. Every card uses the same
 * MAIN_DIFFERENCE_VALUE whatever its brand.
 */
internal fun createSearchResults(): Map<String, List<FlightDisplayCardModel>> {
    return mapOf(
        BASIC to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "7:00am",
                arrival = "9:53am",
                layovers = listOf(),
                totalTime = null,
                startingAncillaryList = listOf("Nonrefundable"),
                limitedAvailabilityContent = "3 left at this price",
                badges = getColoredSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                alternativeDifferenceValue = "+$12",
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "8:00am",
                arrival = "10:53am",
                layovers = listOf(),
                totalTime = null,
                startingAncillaryList = listOf("Nonrefundable"),
                limitedAvailabilityContent = "3 left at this price",
                badges = getColoredSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                alternativeDifferenceValue = "+$12",
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        MAIN to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:10am",
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getColoredSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:45am",
                arrival = "11:38am",
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getColoredSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = "15% Discount Applied",
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "8:10am",
                arrival = "11:38am",
                layovers = listOf(),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        COMFORT_PLUS to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "9:30am",
                arrival = ARRIVAL,
                layovers = listOf(),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        FIRST to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        )
    )
}

/**
 * Returns null when no total is given. A missing miles model gives an empty miles text, and the
 * absolute value keeps the sign to the plus-sign resource.
 */
internal fun getOriginalTotalMilesValue(context: Context, originalTotalPrice: TotalAmountDueModel?): String? =
    originalTotalPrice?.let {
        getFormattedMileValues(
            context,
            it.milesModel?.let { milesModel -> CurrencyFormatter.formatMiles(abs(milesModel.miles.toDouble())) } ?: "",
            CurrencyFormatter.getCurrencySymbol(it.currencyModel?.code?:""),
            it.currencyModel?.formattedRoundedAmount?:""
        )
    }

/**
 * Only the first promotional price is used. A null or empty list gives null. Unlike the shop
 * variant, the amount is the already formatted rounded amount, or empty when it is missing.
 */
internal fun getPromotionalPriceValue(context: Context, promotionalPrices: List<PromotionalPrices>?): String? =
    promotionalPrices?.firstOrNull()?.let {
        getFormattedMileValues(
            context,
            it.price.miles?.miles?.let { milesMode -> CurrencyFormatter.formatMiles(abs(milesMode.toDouble())) } ?: "",
            CurrencyFormatter.getCurrencySymbol(it.price.currency?.code?:""),
            it.price.currency?.formattedRoundedAmount?:""
        )
    }

/**
 * Only the display name is filled; the other three fields are empty strings.
 */
internal fun getCorporateAgreementInfo(
    displayName: String?
): CorporateAgreementInfo {
    return CorporateAgreementInfo("", "", "", displayName)
}

internal fun createOriginalTrip(): FlightSearchOriginalTripsInfo {
    // The total is the per-passenger fare times the three passengers: 3 × $204.20 = $612.60. Only
    // the first passenger is flagged as a missing traveler. Only the outbound itinerary shows a
    // radio button.
    return FlightSearchOriginalTripsInfo(
        totalCost = "$612.60",
        passengers = listOf(
            FlightSearchOriginalTripPassenger(
                passengerName = "Avery Lane",
                passengerValue = PASSENGER_VALUE
            ),
            FlightSearchOriginalTripPassenger(
                passengerName = "Riley Stone",
                passengerValue = PASSENGER_VALUE
            ),
            FlightSearchOriginalTripPassenger(
                passengerName = "Morgan Lane",
                passengerValue = PASSENGER_VALUE
            )
        ),
        itineraries = listOf(
            FlightDisplayCardModel(
                origin = "MSP",
                destination = "SFO",
                departure = "7:15am",
                arrival = "9:27am",
                departureDate = DEPARTURE_ARRIVAL_DATE,
                arrivalDate = "Tue, Oct 18",
                layovers = emptyList(),
                totalTime = null,
                flightTripType = "Outbound",
                brandName = FlightSearchResultsBrand(
                    colors = emptyList(),
                    name = "Main",
                    id = MAIN,
                ),
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "SFO",
                destination = "MSP",
                departure = "9:15am",
                arrival = "12:10pm",
                departureDate = "Tue, Oct 18",
                arrivalDate = "Tue, Oct 18",
                layovers = listOf("DTW"),
                totalTime = null,
                flightTripType = "Return",
                brandName = FlightSearchResultsBrand(
                    colors = emptyList(),
                    name = "Main",
                    id = MAIN,
                ),
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            )
        ),
    )
}
