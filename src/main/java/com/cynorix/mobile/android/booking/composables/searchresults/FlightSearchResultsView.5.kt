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
            ColorParser.parseHex(brandList.first())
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

