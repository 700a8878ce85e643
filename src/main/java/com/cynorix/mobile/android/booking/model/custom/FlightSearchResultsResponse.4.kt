package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.FlightItinerary
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.MinOfferPrice
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShopFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShopPrice
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import com.cynorix.mobile.android.core.domain.booking.flightdetails.CabinDetailModel
import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import formatting.CurrencyFormatter
import kotlin.math.abs

/**
 * Holds one of two response kinds, set by the secondary constructor used; the other stays null.
 * bookingFlow decides which one getOtherAirlineMessages reads.
 */
data class FlightSearchResultsResponse(private var bookingFlow: BookingFlow?) {

    private var flightSearchShopResultsResponse: FlightSearchShopResultsResponse? = null
    private var nativeSearchResultsResponse: NativeSearchResultsResponse? = null

    constructor(
            bookingFlow: BookingFlow,
            aFlightSearchShopResultsResponse: FlightSearchShopResultsResponse) : this(bookingFlow) {
        flightSearchShopResultsResponse = aFlightSearchShopResultsResponse
    }

    constructor(
            bookingFlow: BookingFlow,
            aNavtiveSearchResultsResponse: NativeSearchResultsResponse) : this(bookingFlow) {
        nativeSearchResultsResponse = aNavtiveSearchResultsResponse
    }

    /**
     * The three positional nulls leave those ShoppingItinerary fields unset; trips are converted
     * through getTrips.
     */
    private fun getItineraries(itineraries: List<FlightItinerary>): List<ShoppingItinerary> {
        return itineraries.map { itinerary ->
            ShoppingItinerary(
                    itinerary.id,
                    itinerary.fares,
                    getTrips(itinerary.trips),
                    combinedBadgeSet = itinerary.combinedBadgeSet,
                    null,
                    null,
                    null,
                    acknowledgeModal = itinerary.acknowledgeModal,
            )
        }
    }

    /**
     * With two or fewer distinct brands, joins each coreBrand (brandName when coreBrand is null)
     * with ",\n"; brands A and B give "A,\nB", and no brands give "". With more than two,
     * cabinNames is returned unchanged.
     */
    private fun getCabinNamesFromCoreBrand(cabinNames: String,
                                           shoppingFare: ShoppingFare?): String {
        val distinctBrandShopList = getDistinctBrands(shoppingFare?.brandByFlightLeg ?: emptyList())

        return if (distinctBrandShopList.size > 2) {
            if (distinctBrandShopList.size <= 2) {
                shoppingFare?.brandByFlightLeg?.firstOrNull()?.coreBrand
                    ?: shoppingFare?.brandByFlightLeg?.firstOrNull()?.brandName
                    ?: ""
            } else {
                cabinNames
            }
        } else {
            buildString {
                distinctBrandShopList.forEachIndexed { index, brand ->
                    append(brand.coreBrand ?: brand.brandName)
                    if (index != distinctBrandShopList.size - 1) {
                        append(",")
                        append("\n")
                    }
                }
            }
        }
    }

    /**
     * Cabins sharing a cabinName count once.
     */
    private fun getDistinctCabinSize(cabins: List<CabinDetailModel>): Int {
        val distinctCabins = cabins.distinctBy { it.cabinName }
        return distinctCabins.size
    }

    private fun getIconUrl(iconUrl: String): String {
        val firstChar = iconUrl.firstOrNull()
        return if (firstChar == '/') {
            val startIndex = 0
            iconUrl.drop(startIndex)
        } else {
            iconUrl
        }
    }

    /**
     * SHOP reads the loyalty flags from the segment's first flight leg and texts from the shop
     * response; any other flow, including a null bookingFlow, reads them from the segment and the
     * native response.
     */
    private fun getOtherAirlineMessages(context: Context,
                                        flightSegment: ShoppingFlightSegment,
                                        operatedBy: String?): String {
        var updatedOperatedBy: String? = operatedBy
        var earnStatus: String
        val loyaltyMiles: Boolean?
        val loyaltyBenefits: Boolean?
        var noBenefitsEarnTxt: String? = null
        var milesOnlyTxt: String? = null
        var medallionOnlyTxt: String? = null
        when (bookingFlow) {
            BookingFlow.NATIVE_SHOP -> {
                val messages = nativeSearchResultsResponse?.messages
                loyaltyMiles = flightSegment.earnLoyaltyMiles
                loyaltyBenefits = flightSegment.loyaltyMemberBenefits
                if (messages != null) {
                    noBenefitsEarnTxt = messages.oaMileageNoBenefitText
                    milesOnlyTxt = messages.oaMileageMilesOnlyText
                    medallionOnlyTxt = messages.oaMileageMedallionOnlyText
                }
            }
            BookingFlow.SHOP -> {
                val messages = flightSearchShopResultsResponse?.messages
                loyaltyMiles = flightSegment.flightLegs?.firstOrNull()?.earnLoyaltyMiles
                loyaltyBenefits = flightSegment.flightLegs?.firstOrNull()?.loyaltyMemberBenefits
                if (messages != null) {
                    noBenefitsEarnTxt = messages.oaMileageNoBenefitText
                    milesOnlyTxt = messages.oaMileageMilesOnlyText
                    medallionOnlyTxt = messages.oaMileageMedallionOnlyText
                }
            }
            else -> {
                val messages = nativeSearchResultsResponse?.messages
                loyaltyMiles = flightSegment.earnLoyaltyMiles
                loyaltyBenefits = flightSegment.loyaltyMemberBenefits
                if (messages != null) {
                    noBenefitsEarnTxt = messages.oaMileageNoBenefitText
                    milesOnlyTxt = messages.oaMileageMilesOnlyText
                    medallionOnlyTxt = messages.oaMileageMedallionOnlyText
                }
            }
        }

        // A text is picked only when both flags are non-null with the listed values and that text
        // exists; a null flag or a missing text gives "".
        earnStatus =
                when {
                    loyaltyMiles == false && loyaltyBenefits == false && noBenefitsEarnTxt != null ->
                        noBenefitsEarnTxt
                    loyaltyMiles == true && loyaltyBenefits == false && milesOnlyTxt != null ->
                        milesOnlyTxt
                    loyaltyBenefits == true && loyaltyMiles == false && medallionOnlyTxt != null ->
                        medallionOnlyTxt
                    else -> ""
                }

        // Without an earn text, operatedBy is returned as is, with null turned into "".
        if (earnStatus.isNotEmpty()) {
            updatedOperatedBy = context.getString(
                    ResourceIds3.flightSearch_flightResult_otherText, operatedBy, earnStatus)
        } else {
            updatedOperatedBy = updatedOperatedBy ?: ""
        }

        return updatedOperatedBy
    }

    /**
     * The miles path is used when either miles field is set; otherwise the currency path. A
     * missing currency, code, amount or miles count yields the no-data string.
     */
    private fun getMainDifferenceValue(price: Price, context: Context): String {
        return if (price.miles == null && price.mile == null) {
            price.currency?.let { currency ->
                currency.code?.let { currencyCode ->
                    if (!price.isPriceDifference) {
                        (price.roundedCurrency?.amount ?: price.currency?.amount)?.let { amount ->
                            val priceAmount = amount.toDouble()
                            // Zero counts as positive. The amount is formatted as an absolute
                            // value and the sign is passed separately, so -25 becomes isPositive
                            // false with a value of 25.
                            val isPositive = priceAmount >= 0
                            val value = CurrencyFormatter.formatWithoutFraction(currencyCode,
                                    abs(priceAmount))
                            formatFareDifference(context, value, isPositive)
                        } ?: context.getString(ResourceIds3.no_data_default_value)
                    } else {
                        // Price differences use the currency's roundedAmount and skip
                        // formatFareDifference.
                        CurrencyFormatter.formatWithoutFraction(currencyCode,
                                currency.roundedAmount)
                    }
                }
            } ?: context.getString(ResourceIds3.no_data_default_value)
        } else {
            getMilesCount(price)?.let { miles ->
                if (!price.isPriceDifference) {
                    val isPositive = miles >= 0
                    val value = CurrencyFormatter.getFormattedMiles(abs(miles.toDouble()))
                    formatFareDifference(context, value, isPositive)
                } else {
                    CurrencyFormatter.getFormattedMiles(abs(miles.toDouble()))
                }
            } ?: context.getString(ResourceIds3.no_data_default_value)
        }
    }

    /**
     * Returns the formatted miles, "+", then the cash amount without fraction. Returns null if the
     * currency, its code, miles or mileCount is missing.
     */
    private fun getLeadPricingWithMiles(minOfferPrice: MinOfferPrice?): String? {
        var milesFormat: String? = null
        minOfferPrice?.currency?.let { currency ->
            currency.code?.let { currencyCode ->
                minOfferPrice.miles?.let { miles ->
                    miles.mileCount?.let {
                        milesFormat = CurrencyFormatter.getFormattedMiles(it.toDouble())
                        // cashPlusMiles replaces mileCount only when the native shopType is
                        // CASH_PLUS_MILES, compared case-insensitively; otherwise it is ignored.
                        miles.cashPlusMiles?.toInt()?.let { cashPlusMiles ->
                            if ("CASH_PLUS_MILES".equals(nativeSearchResultsResponse?.shopType,
                                            true)) {
                                milesFormat = CurrencyFormatter.getFormattedMiles(cashPlusMiles.toDouble())
                            }
                        }
                        val dollarFormat = CurrencyFormatter.formatWithoutFraction(currencyCode,
                                currency.roundedAmount)
                        return "$milesFormat+$dollarFormat"
                    }
                }
            }
        }
        return null
    }

    private fun getLeadPricingWithoutMiles(currency: Currency?): String? {
        return currency?.code?.let { CurrencyFormatter.formatWithoutFraction(it, currency.roundedAmount) }
    }

    /**
     * Uses cashPlusMilesCount when isCashPlusMiles is true, even if that count is null; otherwise
     * milesCount, then mile.
     */
    private fun getMilesCount(price: Price): Int? {
        var miles: Int? = null

        if (price.miles?.isCashPlusMiles == true) {
            miles = price.miles?.cashPlusMilesCount
        } else {
            // apply returns its receiver, so the fallback to mile runs only when milesCount is
            // null.
            price.miles?.milesCount?.apply { miles = this } ?: price.mile?.apply { miles = this }
        }
        return miles
    }

    /**
     * With the multiple_passenger_types flag on, the total covers all passengers; otherwise one
     * passenger.
     */
    private fun getNativeShopPriceModel(farePrice: ShopFare?): ShopPrice? {
        return if (DeltaApplication.environmentsManager.isFeatureEnabled("multiple_passenger_types")) {
            farePrice?.totalPriceForAllPassengers
        } else {
            farePrice?.totalPriceForOnePassenger
        }
    }

    private fun getListOfTripsFromShopForAvailableBrand(availableBrandId: String,
                                                        listOfItineraries: List<ShoppingItinerary>?,
                                                        badgeInfoList: List<BadgeInfo>,
                                                        context: Context): List<FlightDisplayCardModel> {
        // Itineraries without a fare for the brand are dropped; a null list gives an empty result.
        return listOfItineraries?.mapNotNull { itinerary ->
            val fare = takeItineraryIfBrandIdMatches(availableBrandId, itinerary)?.let { matchingItinerary ->
                if (DeltaApplication.environmentsManager.isFeatureEnabled("multiple_passenger_types")) {
                    // When several fares share the brand id, the flag decides which one is shown:
                    // the last match with the flag on, the first with it off.
                    matchingItinerary.fares?.findLast { fare -> fare.selectedDisplayFareType == availableBrandId }
                } else {
                    matchingItinerary.fares?.find { fare -> fare.selectedDisplayFareType == availableBrandId }
                }
            }

            fare?.let {
                createFlightDisplay(itinerary, context, badgeInfoList, fare,
                        itinerary.combinedBadgeSet, null, true)
            }
        }.orEmpty()
    }
}
