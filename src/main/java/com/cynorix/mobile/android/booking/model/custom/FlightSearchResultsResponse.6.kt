package com.cynorix.mobile.android.booking.model.custom

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.CorporateAgreementInfo
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.LegalCopy
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.MarketingBanner
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.flightdetails.CabinDetailModel

@StabilityInferred(parameters = 0)
data class FlightSearchResultsResponse(
    private var cacheKey: String? = null,
    private var changeFlightNumber: Int = -1,
    private val flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse? = null,
    private var corporateAgreementInfo: CorporateAgreementInfo? = null,
    private var availableBrands: List<FlightSearchResultsBrand>? = null,
    private var discountTypeCode: String? = "",
    private var currencyCode: String? = null,
    private var bannerContents: List<BannerContent>? = null,
    private var disclaimerText: String? = null,
    private var departureDateTime: String? = null,
    private var destinationAirportCode: String? = null,
    private val flightSearchResultsContent: FlightSearchResultsContent? = null,
    private var currentSliceProgress: String? = null,
    private var bookingFlow: BookingFlow? = null,
    private var showNonRefundableTag: Boolean = false,
) {
    fun createStartingAncillaryList(fare: ShoppingFare, context: Context): List<String> {
        return mutableListOf<String>().apply {
            // The branches are checked in order and at most one discount label is added. An
            // applied certificate wins over an dralaVik title, which wins over an event code.
            when {
                isCertificateApplied(discountTypeCode) -> {
                    add(context.getString(ResourceIds3.results_certificate_applied))
                }

                fare.dralaVikTitle.isNullOrEmpty().not() -> add(context.getString(ResourceIds3.results_certificates_applied))
                // The event-code label needs three things: no dralaVik title, discountAvailable
                // exactly true (null fails), and a non-empty discountTypeCode. That code defaults
                // to "", so this branch never fires unless a code is supplied.
                fare.dralaVikTitle.isNullOrEmpty() && fare.discountAvailable == true && discountTypeCode.isNullOrEmpty().not() -> {
                    add(context.getString(ResourceIds3.event_code_applied))
                }
            }

            fare.offerBadges?.firstOrNull { it.productId == "CERTIFICATEAPPLIED" }?.let {
                add(it.productShortDescription.toString())
            }

            // A null isRefundable counts as non-refundable. The tag still appears only when
            // showNonRefundableTag is set.
            if (showNonRefundableTag && fare.isRefundable != true) {
                add(context.getString(ResourceIds3.nonrefundable))
            }
        }.toList()
    }

    internal fun formatFareDifference(
        context: Context,
        formattedString: String,
        shouldFormat: Boolean,
    ): String {
        // When shouldFormat is false, the input is returned unchanged.
        return if (shouldFormat) {
            context.getString(ResourceIds3.fare_difference_format, formattedString)
        } else formattedString
    }

    internal fun getAlternativeDifferenceValue(
        fare: ShoppingFare,
        context: Context,
    ): String? {
        return getPriceValue(fare)?.let {
            getAlternativeDifferenceValue(it, context)
        }
    }

    internal fun getAlternativeDifferenceValues(
        fare: ShoppingFare,
        context: Context,
    ): Map<String, String?>? {
        // A null or empty list returns null rather than an empty map. Entries missing a passenger
        // type or a fare difference are dropped. If a passenger type repeats, toMap keeps the last
        // entry.
        return fare.fareDifferencePerPassengerTripCostType
            ?.takeIf { it.isEmpty().not() }?.let {
                it.mapNotNull { fareDiffPerPax ->
                    val fareDiff = fareDiffPerPax.fareDifference
                    val paxType = fareDiffPerPax.passengerTypeCode
                    (
                        if (paxType != null && fareDiff != null) {
                            paxType to getAlternativeDifferenceValue(fareDiff, context)
                        } else {
                            null
                        }
                        )
                }.toMap()
            }
    }

    fun getAvailableBrands(): List<FlightSearchResultsBrand>? {
        return availableBrands
    }

    fun getBannerContents(): List<BannerContent>? {
        return bannerContents
    }

    /**
     * A null banner list gives an empty list. A missing link URL or text becomes "", and a null
     * priority flag counts as false.
     */
    fun getBannerList(marketingBanners: List<MarketingBanner>?): List<BannerContent> =
        marketingBanners?.map { banner ->
            BannerContent(
                templateId = banner.backgroundColorHex,
                image = banner.bannerImage,
                imageBase = "",
                accessibility = "",
                link =
                    BannerContentLink(
                        banner.bannerLink?.url.orEmpty(),
                        banner.bannerLink?.text.orEmpty(),
                    ),
                text = banner.headerText.toString(),
                borderColorHex = banner.borderColorHex,
                legalText = banner.descriptionText.orEmpty(),
                priorityBanner = banner.isPriorityBanner == true,
                type = banner.bannerType,
            )
        }.orEmpty()

    fun getBookingFlow(): BookingFlow? {
        return bookingFlow
    }

    fun getBrandName(
        context: Context,
        brands: List<Brand>,
    ): String {
        val distinctBrandLength = getDistinctBrandSize(brands)
        // With several brands, the multiple suffix is added only when every name is distinct. Any
        // repeated name gives the first name alone. One brand or none gives its name or "".
        return if (brands.size > 1 && distinctBrandLength != brands.size) {
            brands.first().brandName.toString()
        } else if (brands.size > 1 && distinctBrandLength == brands.size) {
            brands.first().brandName + context.getString(ResourceIds3.multiple_suffix)
        } else {
            brands.firstOrNull()?.brandName.orEmpty()
        }
    }

    internal fun getBrandSubText(
        fare: ShoppingFare,
        context: Context,
    ): String {
        // The first per-passenger fare difference is used when present. The fare's own price value
        // is used only when that list is null or empty.
        val priceDifference =
            fare.fareDifferencePerPassengerTripCostType
                ?.takeIf { it.isEmpty().not() }
                ?.firstOrNull()?.fareDifference ?: getPriceValue(fare)

        return if (priceDifference != null) {
            // Order matters here. A refund-to-eCredit badge beats a miles-redeposited badge, and
            // both beat the price-difference labels. A matching badge with no long description
            // falls back to the default value.
            when {
                fare.offerBadges?.any { it.brandId == "REFUNDTOECREDIT" } == true -> {
                    fare.offerBadges?.firstOrNull { it.brandId == "REFUNDTOECREDIT" }?.productLongDescription
                        ?: context.getString(ResourceIds3.no_data_default_value)
                }

                fare.offerBadges?.any { it.brandId == "MILESREDEPOSITED" } == true -> {
                    fare.offerBadges?.firstNotNullOfOrNull { it.takeIf { it.brandId == "MILESREDEPOSITED" } }?.productLongDescription
                        ?: context.getString(ResourceIds3.no_data_default_value)
                }

                priceDifference.isPriceDifference -> context.getString(ResourceIds3.from)

                priceDifference.miles?.milesCount != null -> context.getString(ResourceIds3.miles_difference)

                else -> context.getString(ResourceIds3.price_difference)
            }
        } else {
            context.getString(ResourceIds3.no_data_default_value)
        }
    }

    internal fun getCabinName(
        context: Context,
        cabins: List<CabinDetailModel>,
    ): String {
        val distinctCabinLength = getDistinctCabinSize(cabins)
        // This follows the same rule as getBrandName. The suffix is added only when all cabin
        // names differ, and an empty list gives "".
        return if (cabins.size > 1 && distinctCabinLength != cabins.size) {
            cabins.first().cabinName
        } else if (cabins.size > 1 && distinctCabinLength == cabins.size) {
            cabins.first().cabinName + context.getString(ResourceIds3.multiple_suffix)
        } else {
            cabins.firstOrNull()?.cabinName.orEmpty()
        }
    }

    fun getCabinNamesFromCoreBrandMerch(shoppingFare: ShoppingFare?): String {
        val brands = shoppingFare?.brandByFlightLeg.orEmpty()
        val distinctBrands = getDistinctBrands(brands)
        return when {
            // Up to two distinct brands are joined with ",\n", and coreBrand is preferred over
            // brandName. For example, brands A and B give "A,\nB", and no brands give "". More
            // than two collapse to a fixed marker.
            distinctBrands.size <= 2 -> {
                buildString {
                    distinctBrands.forEachIndexed { index, brand ->
                        append(brand.coreBrand ?: brand.brandName)
                        if (index != distinctBrands.size - 1) {
                            append(",")
                            append("\n")
                        }
                    }
                }
            }

            distinctBrands.size > 2 -> {
                "MultipleCabins"
            }

            else -> brands.firstOrNull()?.coreBrand ?: brands.firstOrNull()?.brandName.orEmpty()
        }
    }

    fun getCacheKey(): String? {
        return cacheKey
    }

    fun getChangeFlightNumber(): Int {
        return changeFlightNumber
    }

    internal fun getCobrandTotalValue(
        context: Context,
        shoppingFare: ShoppingFare,
        bookingFlow: BookingFlow?,
    ): String? {
        // The SHOP flow reads prices from the fare itself, while other flows read from the nested
        // fare. In both, the original total miles value takes precedence over the promotional
        // price.
        return if (bookingFlow == BookingFlow.SHOP) {
            val originalTotalValue = getOriginalTotalMilesValueForShop(context, shoppingFare.originalTotalPrice)
            if (originalTotalValue != null) {
                originalTotalValue
            } else {
                getPromotionalPriceValueForShop(
                    context,
                    shoppingFare.promotionalPrices?.price,
                )
            }
        } else {
            val fareValue = shoppingFare.fare
            val originalTotalValue = fareValue?.let { getOriginalTotalMilesValue(context, it.originalTotalPrice) }
            if (originalTotalValue != null) {
                originalTotalValue
            } else {
                fareValue?.let { getPromotionalPriceValue(context, it.promotionalPrices) }
            }
        }
    }

    /**
     * When no content was supplied, a new instance is built from the change-search response on
     * every call.
     */
    fun getContent(context: Context): FlightSearchResultsContent {
        return flightSearchResultsContent
            ?: FlightSearchResultsContent(
                flightChangeSearchResultsResponse,
                context,
            )
    }

    fun getCorporateAgreementInfo(): CorporateAgreementInfo? {
        return corporateAgreementInfo
    }

    fun getCurrencyCode(): String? {
        return currencyCode
    }

    fun getCurrentSliceProgress(): String? {
        return currentSliceProgress
    }

    fun getDepartureDateTime(): String? {
        return departureDateTime
    }

    fun getDestinationAirportCode(): String? {
        return destinationAirportCode
    }

    fun getDisclaimerText(): String? {
        return disclaimerText
    }

    // Turns the first legal link's key in the static content into a markdown link.
    internal fun getDisclaimerText(legalCopy: LegalCopy?): String? {
        // Only the first link is used, and every case-insensitive occurrence of its key is
        // replaced. For example, key "Terms" with href "h" becomes
        // "[Terms](h?mobile=true&platform=android)". A null legalCopy or an empty link list
        // returns null.
        return legalCopy?.links?.firstOrNull()?.let {
            legalCopy.staticContent.replace(
                it.key,
                "[${it.key}](${it.href}?mobile=true&platform=android)",
                true,
            )
        }
    }

    fun getDiscountTypeCode(): String? {
        return discountTypeCode
    }

    fun getDistinctBrandSize(brands: List<Brand>): Int {
        // Brands with a null name all count as one distinct entry.
        return brands.distinctBy { it.brandName }.size
    }
}
