package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BrandId
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapLink
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import formatting.CurrencyFormatter
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class FlightSearchResultsResponse {
    var availableBrands: List<FlightSearchResultsBrand>? = ArrayList()
    var bookingFlow: BookingFlow? = null

    private var fareInfoAvailable = false
    private var shouldCollapseFareInfoCard = false
    private var isUnrecognizedOriginAirportCode = false
    private var isUnrecognizedDestinationAirportCode = false

    private var upsellResponse: ArrayList<ShopUpsellResponse>? = ArrayList()
    private var showNonRefundableTag = false

    private val itinerariesLinks = ArrayList<Link>()

    private fun createFlightDisplayFromItinerary(
        trip: Trip,
        context: Context,
        itineraryLinks: List<com.cynorix.mobile.android.basemodule.commons.api.booking.Link>?,
        itinerary: ShoppingItinerary,
        fare: ShoppingFare,
        badges: List<FlightSearchResultsBadge>?,
        nativeSearch: Boolean,
        policyBadges: List<BadgeInfo>?
    ): FlightDisplayCardModel {
        // Carrier and number each fall back to the older field, then to an empty string.
        // distinct() then drops entries that are equal under FlightSegments.equals.
        val flightSegments = trip.flightSegments?.map { segment ->
            FlightSegments(
                segment.marketingCarrier?.code ?: segment.marketAirline?.code.orEmpty(),
                segment.marketingFlightNumber ?: segment.flightNumber.orEmpty()
            )
        }?.distinct()?.toList().orEmpty()
        val originAirportCode = trip.originAirportCode
        val destinationAirportCode = trip.destinationAirportCode
        val departureTime = formatTime(trip.tripDepartureTime, context)
        val arrivalTime = formatTime(trip.tripArrivalTime, context)
        val layovers = createLayoverList(trip)
        val totalTripTime = trip.totalTripTime
        val isRedEye = trip.flightSegments?.let { isRedEyeFlight(it) } ?: false
        val isStandBy = fare.isStandBy ?: false
        val flightBadges = badges.orEmpty()
        val startingAncillaryList = createStartingAncillaryList(fare, context)
        val limitedAvailabilityContent = getLimitedAvailabilityContent(
            fare.seatsAvailableCount,
            fare.seatsRemainingLabel,
            context,
            nativeSearch,
            bookingFlow
        )
        val operatedByMessage = trip.flightSegments?.let { getOperatedByMessage(it, context) }
        val operatedByAccessibilityText = trip.flightSegments?.let { getOperatedByMessage(it, context, true) }
        val mainDifferenceValue = getMainDifferenceValue(fare, context)
        val alternativeDifferenceValue = getAlternativeDifferenceValue(fare, context)
        val mainDifferenceValues = getMainDifferenceValues(fare, context)
        val alternativeDifferenceValues = getAlternativeDifferenceValues(fare, context)
        val unavailableFareReason = getUnavailableFareReason(fare, context)
        val brandSubText = getBrandSubText(fare, context)
        val fareLink = getFareLink(fare.links)
        val fares = itinerary.fares
        val links = fare.links
        val acknowledgeModal = itinerary.acknowledgeModal
        val dominantSegmentBrandId = fare.dominantSegmentBrandId
        // Only the first tax entry supplies the currency code; no taxes gives null.
        val currencyCode = fare.tax?.takeIf { it.isNotEmpty() }?.firstOrNull()?.cost?.currency?.code
        // The ancillary message wins over the cobrand banner. The icon at the next step is picked
        // on its own, so message and icon can come from different sources.
        val cobrandBannerMessage = fare.ancillaryMessages?.firstOrNull()?.message
            ?: fare.fare?.cobrandBanner?.message
        val cobrandIconPath = fare.ancillaryMessages?.firstOrNull()?.leadingIcon?.path
            ?: fare.fare?.cobrandBanner?.mobileImage?.android
        val cobrandBannerImageUrl =
            DeltaApplication.getEnvironmentsManager().getImageBaseUrl() + getIconUrl(cobrandIconPath.toString())
        // Reads the class-level bookingFlow, not a parameter of this method.
        val cobrandTotalValue = getCobrandTotalValue(context, fare, bookingFlow)
        val shim = "shim2"
        // Native search reads the seat map link from the first segment, otherwise from its first leg
        val seatMapLink = if (nativeSearch) {
            getSeatMapLink(trip.flightSegments?.firstOrNull()?.links, shim)
        } else {
            getSeatMapLink(
                trip.flightSegments?.firstOrNull()?.flightLegs?.firstOrNull()?.links,
                if (showNonRefundableTag) "" else shim
            )
        }
        val productCategoryCode = fare.productCategoryCode
        val itineraryId = itinerary.id
        // This local shadows the class field of the same name; the card takes the itinerary's
        // value.
        val upsellResponse = itinerary.upsellResponse
        val arrivalDate = trip.arrivalDate
        val trainConnectionIncluded = isTrainConnectionIncluded(trip.flightSegments)
        val selectedBrand = getSelectedBrand(context, fare)
        val stopCount = trip.stopCount
        val layoverDetails = getLayoverDetails(context, trip.stopCount, trip)
        // An explicit fareBadges list wins even when empty. Otherwise a present travelPolicyStatus
        // becomes a one-item list.
        val fareBadges = fare.fareBadges ?: fare.travelPolicyStatus?.let { listOf(it) }.orEmpty()
        val negotiatedFareInd = fare.negotiatedFareInd ?: false
        val negotiatedFareText = fare.negotiatedFareText
        val shouldDisableFare = getShouldDisableFare(fare)
        val discountAvailable = fare.discountAvailable ?: false
        val dralaVikTitle = fare.dralaVikTitle.orEmpty()
        val globalUpgradeCertificateTripStatus = itinerary.globalUpgradeCertificateTripStatus
        val solutionId = fare.solutionId.orEmpty()

        return FlightDisplayCardModel(
            flightSegments = flightSegments,
            originAirportCode = originAirportCode,
            destinationAirportCode = destinationAirportCode,
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            arrivalDate = arrivalDate,
            layovers = layovers,
            totalTripTime = totalTripTime,
            isRedEye = isRedEye,
            startingAncillaryList = startingAncillaryList,
            limitedAvailabilityContent = limitedAvailabilityContent,
            badges = flightBadges,
            brandSubText = brandSubText,
            mainDifferenceValue = mainDifferenceValue,
            alternativeDifferenceValue = alternativeDifferenceValue,
            mainDifferenceValues = mainDifferenceValues,
            alternativeDifferenceValues = alternativeDifferenceValues,
            isSelected = false,
            cobrandBannerMessage = cobrandBannerMessage,
            cobrandBannerImageUrl = cobrandBannerImageUrl,
            operatedByMessage = operatedByMessage,
            operatedByAccessibilityText = operatedByAccessibilityText,
            unavailableFareReason = unavailableFareReason,
            isStandBy = isStandBy,
            productCategoryCode = productCategoryCode,
            dominantSegmentBrandId = dominantSegmentBrandId,
            currencyCode = currencyCode,
            fareLink = fareLink,
            fareLinks = links,
            itineraryLinks = itineraryLinks,
            fares = fares,
            fare = fare,
            trip = trip,
            seatMapLink = seatMapLink,
            upsellResponse = upsellResponse,
            itineraryId = itineraryId,
            isTrainConnectionIncluded = trainConnectionIncluded,
            cobrandTotalValue = cobrandTotalValue,
            selectedBrand = selectedBrand,
            stopCount = stopCount,
            layoverDetails = layoverDetails,
            acknowledgeModal = acknowledgeModal,
            policyBadges = policyBadges,
            fareBadges = fareBadges,
            negotiatedFareInd = negotiatedFareInd,
            negotiatedFareText = negotiatedFareText,
            shouldDisableFare = shouldDisableFare,
            globalUpgradeCertificateTripStatus = globalUpgradeCertificateTripStatus,
            discountAvailable = discountAvailable,
            dralaVikTitle = dralaVikTitle,
            solutionId = solutionId
        )
    }

    private fun createListOfBadges(
        fare: ShoppingFare,
        badgeInfoList: List<BadgeInfo>?,
        combinedBadgeSet: List<String>?,
        offerSetBadges: List<BrandId>?
    ): List<FlightSearchResultsBadge>? {

        // The first non-null badge list decides alone. If offerSetBadges is present but has no
        // match, fare.offerBadges and combinedBadgeSet are never consulted, because any() on a
        // present list never yields null.
        return badgeInfoList?.filter { badgeInfo ->
            val badgeIdToBrandIds = offerSetBadges?.any { it.brandId == badgeInfo.id }
                ?: fare.offerBadges?.any { it.brandId == badgeInfo.id }
                ?: combinedBadgeSet?.any { it == badgeInfo.id }
                ?: false

            // A matching badge is still dropped when its text is null or blank. A null
            // badgeInfoList gives null rather than an empty list.
            badgeIdToBrandIds && !badgeInfo.badgeText?.text.isNullOrBlank()
        }?.map { FlightSearchResultsBadge(it) }
    }

    private fun createNativeMapOfFlightSearchResults(
        nativeSearchResultsResponseModel: NativeSearchResultsResponse?,
        context: Context
    ): Map<String, List<FlightDisplayCardModel>> {
        // One entry per distinct display fare type, kept in first-seen order, with null types
        // skipped. A null response gives an empty map.
        return nativeSearchResultsResponseModel?.availableBrands
            ?.mapNotNull { it.selectedDisplayFareType }
            ?.distinct()
            .orEmpty()
            .associateWith { fareType ->
                getListOfTripsFromShopForAvailableBrand(
                    fareType,
                    nativeSearchResultsResponseModel?.itineraries?.let { getItineraries(it) },
                    nativeSearchResultsResponseModel?.badgesInfo?.badges.orEmpty(),
                    context
                )
            }
    }

    /**
     * Both branches drop the first 8 characters and differ only in the end index, 82 or 83. Any
     * url shorter than 83 characters makes substring throw.
     */
    private fun getIconUrl(url: String) = if (url.length in 87..89) url.substring(
        8, 82
    ) else url.substring(8, 83)

    private fun getAlternativeDifferenceValue(price: Price, context: Context): String? {
        // No value is produced for an amount of exactly 0.0, or when neither miles nor mile is
        // set. A null currency still passes this check and returns null one step later for lack of
        // a code.
        return if (price.currency?.amount != 0.0 && (price.miles != null || price.mile != null)) {
            price.currency?.code?.let { currencyCode ->
                if (price.isPriceDifference) {
                    price.currency?.roundedAmount?.let { difference ->
                        CurrencyFormatter.formatWithoutFraction(currencyCode, difference).let { formattedString ->
                            formatFareDifference(context, formattedString, difference > 0.0)
                        }
                    }
                } else {
                    (price.roundedCurrency?.amount ?: price.currency?.amount)?.let { amount ->
                        abs(amount.toDouble()).let { absDiff ->
                            CurrencyFormatter.formatWithoutFraction(currencyCode, absDiff).let { formattedString ->
                                formatFareDifference(context, formattedString, absDiff > 0.0)
                            }
                        }
                    }
                }
            }
        } else {
            null
        }
    }

    private fun getBrand(
        segmentBrandId: String,
        brandByFlightLeg: List<Brand>,
        availableBrands: List<Brand>
    ): String {
        // A dominant leg's brand name wins over the segmentBrandId lookup. An empty string comes
        // back only when neither lookup yields a name.
        return brandByFlightLeg.firstOrNull { it.dominantLeg }?.brandName
            ?: availableBrands.firstOrNull { it.brandId == segmentBrandId }?.brandName.orEmpty()
    }

    private fun getSeatMapLink(
        links: List<com.cynorix.mobile.android.core.domain.booking.response.Link>?,
        shim: String
    ): SeatMapLink? {
        // Matches any rel containing "seatmap" and takes the first such link.
        val seatMapLink =
            links?.firstOrNull { link -> link.rel?.contains("seatmap") == true }
        // A SeatMapLink is always returned; when no link matches, its href is null.
        return SeatMapLink(seatMapLink?.href, shim)
    }

    private fun getUnavailableFareReason(
        fare: ShoppingFare,
        context: Context,
    ): String? {
        // The reason text is set only when price or currency is missing, and is null otherwise.
        return if (!arePriceAndCurrencyAvailable(fare)) {
            getString(
                context,
                R.string.currency_not_available
            )
        } else {
            null
        }
    }

    private fun isRedEyeFlight(flightSegments: List<ShoppingFlightSegment>): Boolean {
        // One red-eye leg anywhere marks the whole trip. A segment with null legs counts as not
        // red-eye.
        return flightSegments.any { segment ->
            segment.flightLegs?.any { leg ->
                leg.redEye == true
            } ?: false
        }
    }

    internal fun getMainDifferenceValue(
        fare: ShoppingFare,
        context: Context,
    ): String? {
        return if (shouldPriceBeDisplayedForFare(fare)) {
            fare.price?.let { price ->
                getFareDifference(price, context)?.first
            }
        } else {
            null
        }
    }

    internal fun getAlternativeDifferenceValues(
        fare: ShoppingFare,
        context: Context,
    ): Map<String, String>? {
        // && binds tighter than ||, so this reads (displayable && no saver card) || not a member
        // fare. A non-member fare always gets a miles value here, even when its price is not
        // displayed.
        return if (shouldPriceBeDisplayedForFare(fare) && !isSaverCardIncluded(fare) || !isMemberFare(
                fare
            )
        ) {
            fare.price?.let { price ->
                getAlternativeDifferenceValue(price, context)?.let { milesDifferenceValue ->
                    mapOf(
                        GlobalConstant.DIFFERENCE to milesDifferenceValue
                    )
                }
            }
        } else {
            null
        }
    }

    internal fun getCobrandTotalValue(
        context: Context,
        shoppingFare: ShoppingFare,
        bookingFlow: BookingFlow?,
    ): String? {
        // Only saver-card fares with a displayable price get a cobrand total. A missing price or
        // currency code falls through to null.
        if (isSaverCardIncluded(shoppingFare) && shouldPriceBeDisplayedForFare(shoppingFare)) {
            shoppingFare.price?.let { price ->
                price.currency?.code?.let { currency ->
                    return if (price.isPriceDifference) {
                        getTotalPriceDifferenceValue(
                            price,
                            context,
                            currency,
                            bookingFlow,
                            shoppingFare
                        )
                    } else {
                        getTotalPriceValue(currency, price, context)
                    }
                }
            }
        }
        return null
    }

    private fun getTotalPriceDifferenceValue(
        price: Price,
        context: Context,
        currency: String,
        bookingFlow: BookingFlow?,
        shoppingFare: ShoppingFare,
    ): String? {
        price.currency?.roundedAmount?.let { difference ->
            CurrencyFormatter.formatWithoutFraction(currency, difference).let { formattedString ->
                return if (isMemberFare(shoppingFare) && isPriceDifferenceForBookingFlow(bookingFlow)) {
                    context.resources.getString(
                        R.string.basic_delta_miles_value_formatter,
                        formattedString
                    )
                } else {
                    difference.let { difference ->
                        formatFareDifference(context, formattedString, difference > 0.0)
                    }
                }
            }
        }
        return null
    }

    private fun getTotalPriceValue(
        currency: String,
        price: Price,
        context: Context,
    ) = CurrencyFormatter.formatWithoutFraction(currency, getTotalPriceWithTaxes(price)).let { formattedString ->
        context.resources.getString(
            R.string.basic_delta_total_price_formatter,
            formattedString
        )
    }

    internal fun getLimitedAvailabilityContent(
        seatsAvailableCount: Int?,
        seatsRemainingLabel: String?,
        context: Context,
        nativeSearch: Boolean,
        bookingFlow: BookingFlow?,
    ): String? {
        return when {
            (seatsAvailableCount != null && seatsAvailableCount <= 5 && seatsAvailableCount >= 1) -> seatsRemainingLabel
            else -> {
                if (nativeSearch && bookingFlow == BookingFlow.BOOK) {
                    context.resources.getString(R.string.native_booking_non_refundable)
                } else {
                    ""
                }
            }
        }
    }

    private fun isTrainConnectionIncluded(flightSegments: List<ShoppingFlightSegment>?): Boolean {
        return flightSegments?.any { shoppingFlightSegment ->
            shoppingFlightSegment.flightLegs?.any { leg ->
                leg.flightNumber == "TRAIN"
            } == true
        } != false
    }

}
