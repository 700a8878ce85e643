package com.cynorix.mobile.android.booking.composables.searchresults

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripPassenger
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripsInfo
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.v6.composables.getPolicyBadgeBackgroundColor
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.travelpolicy.request.Airport
import com.cynorix.mobile.android.core.domain.travelpolicy.request.BusinessTrip
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser
import dimens.DimensionIds
import preferences.SharedPreferenceStore

val ICON_SIZE = 12.dp


/**
 * This is composable because the icon size comes from dimensionResource, which needs a
 * composition.
 */
@Composable
internal fun mapBannerContentToBannerModel(
    content: BannerContent,
    onBannerClick: (BannerContentLink) -> Unit
): BannerModel {

    // The image URL is only built when the CDN base URL is known
    val bannerImageUrlString = content.bannerImage?.let { bannerImage ->
        DeltaApplication.environmentsManager?.cdnUrl?.let { "$it${bannerImage.android}" }
    }

    // A missing description becomes an empty string. A banner link click is repackaged as a
    // BannerContentLink carrying the link's URL and title.
    return BannerModel(
        title = content.headerText,
        body = content.descriptionText.orEmpty(),
        // A link needs a non-blank text and a non-blank url; otherwise the banner has none.
        link = content.bannerLink?.let { link ->
            link.text?.takeIf { it.isNotBlank() }?.let { title ->
                link.url?.takeIf { it.isNotBlank() }?.let { BannerLink(title = title, urlString = it) }
            }
        },
        image = content.bannerImage?.let {
            // The icon is built whenever the banner has an image, even when the URL above is null
            // because the CDN base is unknown.
            IconItem(
                url = bannerImageUrlString,
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
        },
        imageModifier = Modifier.size(dimensionResource(DimensionIds.banner_icon_size)),
        overrideImageTint = true,
        type = content.templateType.bannerType,
        backgroundColorString = content.backgroundColorHex,
        borderColorString = content.borderColorHex,
        action = { bannerLink: BannerLink ->
            onBannerClick(BannerContentLink(bannerLink.urlString, bannerLink.title))
        }
    )
}


internal fun getSearchResultBadgesList() : List<FlightSearchResultsBadge> {
    return listOf(
        FlightSearchResultsBadge(
            badgeText = "Lie Flat Seats",
        )
    )
}

/**
 * The fixed preview response, built by the response's own preview constructor.
 */
internal fun getFlightSearchResultsResponse(): FlightSearchResultsResponse {

    return FlightSearchResultsResponse()
}

/**
 * This keeps the input order and any duplicate brand ids. An empty brand list gives an empty
 * result.
 */
internal fun getCompareExperienceBrandList(availableBrands: List<FlightSearchResultsBrand>): ArrayList<String> {
    val brandList = ArrayList<String>()
    availableBrands.forEach { brandList.add(it.brandId) }
    return brandList
}

internal fun getCorporateTravelPolicyModel(
    response: FlightSearchResultsResponse,
    sharedPref: SharedPreferenceStore,
): CorporateTravelPolicyModel {
    // Missing airport codes become empty strings instead of null. Arrival is passed before
    // departure, and swapping the two changes which airport fills each position.
    val departureAirport = Airport(response.originAirportCode ?: "")
    val arrivalAirport = Airport(response.destinationAirportCode ?: "")
    val businessTrip = BusinessTrip(arrivalAirport, departureAirport)
    // The policy request always carries exactly one trip, built from the response's origin and
    // destination.
    val businessTrips = ArrayList<BusinessTrip>()
    businessTrips.add(businessTrip)
    // A missing preference key yields an empty string, so the model always gets non-null agreement
    // and account values.
    return CorporateTravelPolicyModel(
        agreementId = sharedPref.getString("AgreementIdForTravelPolicy", ""),
        agreementTypeCode = sharedPref.getString(
            "AgreementTypeCodeForTravelPolicy",
            ""
        ),
        currencyCode = response.currencyCode ?: "",
        originDestinationTripList = businessTrips,
        tripType = response.tripType ?: "",
        skymilesNumber = sharedPref.getString("AccountNumberForTravelPolicy", ""),
    )
}

internal fun isSameSortAction(
    shopType: String,
    sortOption: String,
    linkRelation: String
): Boolean {
    // This matches when the link relation equals either the shop type or the sort option, ignoring
    // case. For example, "price" matches a sort option of "PRICE".
    return linkRelation.equals(shopType, ignoreCase = true) ||
            linkRelation.equals(sortOption, ignoreCase = true)
}

internal fun onFareSelected(
    viewModel: FlightSearchResultsViewModel,
    searchResult: FlightDisplayCardModel
) {
    // A card without a fare link is ignored, so the view model is never told about the selection.
    searchResult.fareLink?.let {
        viewModel.onFlightSelected(searchResult, it)
    }}

/**
 * The result is always a two-element list of the same color, which is read as the start and end of
 * the header background.
 */
@Composable
internal fun setBrandPriceButtonHeaderColors(
    mixedCabinPresent: Boolean,
    fareOptions: List<FlightFareMerchCardModel>,
    searchResult: FlightDisplayCardModel,
    searchResultsBrand: FlightSearchResultsBrand?,
    badgeInfo: BadgeInfo?
): List<Color> {
    // Only the first fare option decides whether the sold-out mixed cabin rule applies.
    val firstFareOption = fareOptions.firstOrNull()
    // This is true only when all three hold: mixed cabin, no badge info, and a sold-out first fare
    // option. An empty fare list makes firstFareOption null, and null == true is false, so the
    // flag stays off.
    val showSoldOutMixedCabin = mixedCabinPresent &&
            badgeInfo == null &&
            firstFareOption?.isFareSoldOut == true

    // The branches are checked in order and the first match wins, so a sold-out mixed cabin
    // outranks an ancillary message, which outranks a policy badge. A card with both an ancillary
    // message and badge info gets the brand color, not the badge color. Every branch returns two
    // equal colors, so the header has no visible gradient.
    return when {
        // Sold-out mixed cabin cards take the brand color of the first fare option that is not sold out
        showSoldOutMixedCabin -> {
            // Get the first available brand color
            val firstAvailableBrandColor = fareOptions.firstOrNull { !it.isFareSoldOut }
                ?.brandColors?.firstOrNull()

            // The gray fallback is used when every fare option is sold out, or when the first
            // available option has null or empty brand colors.
            firstAvailableBrandColor?.let { color ->
                listOf(color, color)
            } ?: run {
                // If no available brand color is found, fall back to the theme color
                val gray = AirlineDimens.getColors().fallbackColor()
                listOf(gray, gray)
            }
        }

        !searchResult.ancillaryMessage.isNullOrEmpty() -> {
            // Only the first hex entry of the brand colors is read. A null brand, null colors or
            // an empty list all fall back to the theme color.
            searchResultsBrand?.colors?.firstOrNull()?.let { colorHex ->
                val color = ColorParser.parseHex(colorHex)
                listOf(color, color)
            } ?: run {
                // Used when the card has an ancillary message but no usable brand color.
                val defaultColor = AirlineDimens.getColors().fallbackColor()
                listOf(defaultColor, defaultColor)
            }
        }

        badgeInfo != null -> {
            // A missing badge indicator is passed as an empty string, so the policy color lookup
            // always receives a non-null value.
            val backgroundColor = getPolicyBadgeBackgroundColor(badgeInfo.badgeIndicator ?: "")
            listOf(backgroundColor, backgroundColor)
        }

        else -> {
            // With no sold-out mixed cabin, ancillary message or badge, the header uses the theme
            // default color.
            listOf(
                AirlineDimens.getColors().defaultColor(),
                AirlineDimens.getColors().defaultColor()
            )
        }
    }
}
