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
    colorGradients = listOf("3A4869","5E75B1"),
    code="BE",
    description="Basic Economy",
    priorityNumber=1
), FlightSearchResultsBrand(
    colorGradients = listOf("4E67D5","1B3C77"),
    code="MAIN",
    description="Main",
    priorityNumber=2
), FlightSearchResultsBrand(
    colorGradients = listOf("154783","0879CF"),
    code="DCP",
    description="Comfort+®",
    priorityNumber=3
), FlightSearchResultsBrand(
    colorGradients = listOf("D9105B","821D4A"),
    code="FIRST",
    description="First",
    priorityNumber=4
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
        text = "Lie Flat Seats"
    )
)

/**
 * Each badge gives the same color twice, so the gradient is a flat fill.
 */
private fun getColoredSearchResultBadgesList() = listOf(
    FlightSearchResultsBadge(
        text = "Fastest",
        backgroundColors = listOf("#198C46", "#198C46")
    ),
    FlightSearchResultsBadge(
        text = "Lowest Fare",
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
                href = "link",
                hrefTypeAvailable = "mobile",
                variables = Variables(
                    surfaceType = "mobile",
                    operatorStyle = "mobile",
                    displayType = "generic-modal",
                    shoppingExpansion = "3x",
                    platformType = "mobile")
            )
    )
}

internal fun createContent(): FlightSearchResultsContent {
    // The trip type comes from the first itinerary of a freshly built original trip. It is an
    // empty string when there are no itineraries.
    val itinerariesData = createOriginalTrip().itineraries.firstOrNull()
    return FlightSearchResultsContent(
        flightTripType = itinerariesData?.flightTripType ?: "",
        priceDifferenceText = "Price differences are per passenger",
        priceDifferenceDetail = "Price difference includes taxes and fees. [Baggage](https://www.northwind.example) fees may apply. Services and amenities may [vary](https://www.northwind.example). “Best Match” may list Northwind-operated flights first.",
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
                departureTime = "7:00am",
                arrivalTime = "9:53am",
                connections = listOf(),
                duration = null,
                showRadioButton = true,
                fareRules = listOf("Nonrefundable"),
                warningMessage = "3 left at this price",
                badges = getColoredSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                differenceSubtext = "+$12",
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = "8:00am",
                arrivalTime = "10:53am",
                connections = listOf(),
                duration = null,
                showRadioButton = true,
                fareRules = listOf("Nonrefundable"),
                warningMessage = "3 left at this price",
                badges = getColoredSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                differenceSubtext = "+$12",
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        MAIN to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = "6:10am",
                arrivalTime = ARRIVAL,
                connections = listOf("ATL"),
                duration = null,
                badges = getColoredSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = "6:45am",
                arrivalTime = "11:38am",
                connections = listOf("ATL"),
                duration = null,
                badges = getColoredSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = "15% Discount Applied",
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = "8:10am",
                arrivalTime = "11:38am",
                connections = listOf(),
                duration = null,
                badges = getSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        COMFORT_PLUS to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = DEPARTURE,
                arrivalTime = ARRIVAL,
                connections = listOf("ATL"),
                duration = null,
                badges = getSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = "9:30am",
                arrivalTime = ARRIVAL,
                connections = listOf(),
                duration = null,
                badges = getSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        FIRST to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = DEPARTURE,
                arrivalTime = ARRIVAL,
                connections = listOf("ATL"),
                duration = null,
                badges = getSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = DEPARTURE,
                arrivalTime = ARRIVAL,
                connections = listOf("ATL"),
                duration = null,
                badges = getSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = DEPARTURE,
                arrivalTime = ARRIVAL,
                connections = listOf("ATL"),
                duration = null,
                badges = getSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departureTime = DEPARTURE,
                arrivalTime = ARRIVAL,
                connections = listOf("ATL"),
                duration = null,
                badges = getSearchResultBadgesList(),
                differenceLabel = "Miles Difference",
                differenceValue = MAIN_DIFFERENCE_VALUE,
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
        totalPrice = "$612.60",
        flightFareText = "$204.20",
        passengers = listOf(
            FlightSearchOriginalTripPassenger(
                passengerName = "Avery Lane",
                passengerValue = PASSENGER_VALUE,
                isMissingTraveler = true
            ),
            FlightSearchOriginalTripPassenger(
                passengerName = "Riley Stone",
                passengerValue = PASSENGER_VALUE,
                isMissingTraveler = false
            ),
            FlightSearchOriginalTripPassenger(
                passengerName = "Morgan Lane",
                passengerValue = PASSENGER_VALUE,
                isMissingTraveler = false
            )
        ),
        itineraries = listOf(
            FlightDisplayCardModel(
                origin = "MSP",
                destination = "SFO",
                departureTime = "7:15am",
                arrivalTime = "9:27am",
                departureDate = DEPARTURE_ARRIVAL_DATE,
                arrivalDate = "Tue, Oct 18",
                connections = emptyList(),
                duration = null,
                tag = "Outbound",
                showRadioButton = true,
                brand = FlightSearchResultsBrand(
                    colorGradients = emptyList(),
                    description = "Main",
                    code = MAIN,
                ),
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "SFO",
                destination = "MSP",
                departureTime = "9:15am",
                arrivalTime = "12:10pm",
                departureDate = "Tue, Oct 18",
                arrivalDate = "Tue, Oct 18",
                connections = listOf("DTW"),
                duration = null,
                tag = "Return",
                brand = FlightSearchResultsBrand(
                    colorGradients = emptyList(),
                    description = "Main",
                    code = MAIN,
                ),
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            )
        ),
    )
}
