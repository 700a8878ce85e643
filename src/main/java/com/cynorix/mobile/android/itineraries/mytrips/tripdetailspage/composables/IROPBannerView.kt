/*
 * Renders an IROP banner from an IROPBannerModel. IROPBannerView gets the text colour for the
 * model's iropType from iropStatusTextColor, passes it with the current Android context to
 * createBanner, and hands the result to BannerView. Both colour functions follow one rule: they
 * look up the type's rank through IropHelper and pick the matching theme colour for ranks one to
 * three. Private previews build sample models and stack three of them on one page.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import app.rennoria.IropHelper
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.ContextHelper
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.IROPBannerModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Preview
@Composable
private fun IROPBannerFlightBookedPreview() {
    // Each sample sets every model field. The button text comes from stringResource, which works
    // only during composition, so this preview must itself be composable.
    IROPBannerView(
        viewModel = IROPBannerModel(
            originAirportCode = "JFK",
            destinationAirportCode = "LAX",
            iropType = "DLYD_CLEANED",
            iropAlertText = "Flight Rebooked Lorem Ipsum Dolor Another Line Wrap",
            alertBody = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et.",
            phoneNumber = "+1 800–555–0100",
            buttonText = stringResource(id = StringResources.iropBannerButton),
            lastUpdateDateTime = "2022-07-06T05:55:00+02:00",
            alterButtonClick = {}
        )
    )
}

@Preview
@Composable
private fun IROPBannerFlightCanceledPreview() {
    IROPBannerView(
        viewModel = IROPBannerModel(
            originAirportCode = "JFK",
            destinationAirportCode = "LAX",
            iropType = "CXLD_PROTECT",
            iropAlertText = "Flight Canceled",
            alertBody = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et.",
            phoneNumber = "+1 800–555–0101",
            buttonText = stringResource(id = StringResources.iropBannerButton),
            lastUpdateDateTime = "2022-07-06T05:55:00+02:00",
            alterButtonClick = {}
        )
    )
}

@Preview
@Composable
private fun IROPBannerFlightDelayedPreview() {
    IROPBannerView(
        viewModel = IROPBannerModel(
            originAirportCode = "JFK",
            destinationAirportCode = "LAX",
            iropType = "DLYD",
            iropAlertText = "Flight Delayed",
            alertBody = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et.",
            phoneNumber = "+1 800–555–0101",
            buttonText = stringResource(id = StringResources.iropBannerButton),
            lastUpdateDateTime = "2022-07-06T05:55:00+02:00",
            alterButtonClick = {}
        )
    )
}

@Composable
fun IROPBannerView(viewModel: IROPBannerModel) = viewModel.run {
    BannerView(
        bannerModel = createBanner(
            iropStatusTextColor(iropType = iropType),
            LocalContext.current
        )
    )
}

@Preview(
    showBackground = true,
    device = Devices.PIXEL_3A_XL
)
@Composable
private fun IROPBannerViewPreview() {
    // Sets the formatter's provider from the preview context before the page is composed, so any
    // DateFormatter use while composing the samples finds one.
    DateFormatter.setFormatProvider(ContextHelper.getFormatProvider(LocalContext.current))
    PageView(
        headerContent = {}
    ) {
        // The three samples render in this order inside the page's content slot, one for each
        // sample iropType.
        IROPBannerFlightBookedPreview()
        IROPBannerFlightCanceledPreview()
        IROPBannerFlightDelayedPreview()
    }
}

// Fill colour for the IROP rank of the given type; null for blank or unranked types.
@Composable
fun iropStatusFillColor(iropType: String?): Color? {
    return if (iropType.isNullOrBlank()) {
        null
    } else when (IropHelper.getIropRank(iropType)) {
        1 -> AirlineDimens.colors.rankOneFill
        2 -> AirlineDimens.colors.rankTwoFill
        3 -> AirlineDimens.colors.rankThreeFill
        else -> null
    }
}

// Text colour for the IROP rank of the given type; null for blank or unranked types.
@Composable
fun iropStatusTextColor(iropType: String?): Color? {
    return if (iropType.isNullOrBlank()) {
        null
    } else when (IropHelper.getIropRank(iropType)) {
        1 -> AirlineDimens.colors.rankOneText
        2 -> AirlineDimens.colors.rankTwoText
        3 -> AirlineDimens.colors.rankThreeText
        else -> null
    }
}
