package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The click handler is empty, so pressing this button does nothing.
 */
internal val loaderButton: @Composable () -> Unit = {
    PrimaryButton(
        text = stringResource(
            id = ResourceIds3.loaderButtonLabel
        ), onClick = {
        }
    )
}
internal val loaderCardContent: @Composable () -> Unit = {
    FlightSearchLoaderCardContent()
}
/**
 * Both gradient stops use the same colour, so the card gets a flat fill (the card has no exit
 * action), and loaderCardContent supplies the card content.
 */
internal val loaderContent: @Composable () -> Unit = {
    gradientCard(
        backgroundColors = listOf(
            AirlineDimens.colors.loaderCardBackground,
            AirlineDimens.colors.loaderCardBackground
        ), content = loaderCardContent
    )
}
internal val loaderPreviewContent: @Composable () -> Unit = {
    FlightSearchResultsLoaderView()
}
