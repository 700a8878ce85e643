package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerListView
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.booking.composables.searchresults.subcomponents.MixedPassengerTripCostView
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripsInfo
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsContent
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.booking.viewmodel.MixedPassengerTripCostModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Builds the disclaimer for the given trip type; unknown or missing trip types give an empty text.
@Composable
internal fun getTopShopDisclaimerText(tripType: String?, destinationName: String): String {
        // Trip types must match exactly and are case-sensitive. A null trip type also yields an
        // empty text.
        return tripType?.let {
            when (it) {
                "MULTICITY" -> stringResource(
                    ResourceIds3.disclaimerFormat,
                    stringResource(ResourceIds3.multiCityDisclaimer),
                    destinationName
                )
                "ROUND_TRIP" -> stringResource(
                    ResourceIds3.disclaimerFormat,
                    stringResource(ResourceIds3.roundTripDisclaimer),
                    destinationName
                )
                "ONE_WAY" -> stringResource(
                    ResourceIds3.disclaimerFormat,
                    stringResource(ResourceIds3.oneWayDisclaimer),
                    destinationName
                )
                else -> ""
            }
        } ?: ""
    }

@Composable
private fun FlightSearchResultsViewPreview() {
    // The preview uses a one-way sample with no brand and a no-op checkout callback.
    FlightSearchResultsView(
        model = FlightSearchResultsViewModel(getFlightSearchResultsResponse()),
        tripType = "ONE_WAY",
        brand = null,
        callCheckoutForShop = {},
        bookingFlow = BookingFlow.SHOP
    )
}

@Composable
private fun HeaderView(
    originalTripsInfo: FlightSearchOriginalTripsInfo?,
    bannerModels: List<BannerModel>,
    priorityBanners: List<BannerModel>,
    mixedPassengerTripCostOptions: Map<String, String>,
    content: FlightSearchResultsContent,
    selectedPriceDifferenceOption: MutableState<Pair<String, String>>,
    onPriceDifferenceValueChanged: (String) -> Unit
) {
    // Links tapped in the subheading are opened through this handler.
    val urlHandler = LocalUriHandler.current
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumPadding)
    ) {
        // Banners come first in the column, above the selector and subheading.
        BannerListView(priorityBanners, bannerModels)
        // The cost selector appears only when there are at least two passenger options. With zero
        // or one option, the plain subheading is used and no selector appears.
        if (mixedPassengerTripCostOptions.size > 1) {

            // The model is rebuilt on each recomposition, but the selection lives in the caller's
            // MutableState, so it persists between recompositions.
            val mixedPassengerTripCostModel = MixedPassengerTripCostModel(
                passengers = mixedPassengerTripCostOptions,
                selectedPriceDifferenceOption = selectedPriceDifferenceOption
            )
            MixedPassengerTripCostView(
                model = mixedPassengerTripCostModel,
                onPriceDifferenceValueChanged = onPriceDifferenceValueChanged
            )

            // The subheading is drawn only when original trips info is present. When it is null,
            // nothing appears below the selector.
            originalTripsInfo?.run {
                val subHeading =
                    if (mixedPassengerTripCostModel.isSelectedOptionTypeAllPassenger()) {
                        content.totalForAllPassengersSubHeading
                    } else {
                        content.subHeading
                    }
                attributedText(
                    text = subHeading, onClick = urlHandler::openUri, style = AirlineDimens.fonts.body
                )
            }
        } else {
            originalTripsInfo?.run {
                attributedText(
                    text = content.subHeading, onClick = urlHandler::openUri, style = AirlineDimens.fonts.body
                )
            }
        }
    }
}
