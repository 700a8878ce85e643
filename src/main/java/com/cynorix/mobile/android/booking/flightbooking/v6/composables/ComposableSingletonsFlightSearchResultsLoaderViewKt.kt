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
internal val lambda1: @Composable () -> Unit = {
    PrimaryButton(
        text = stringResource(
            id = ResourceIds3.loaderButtonLabel
        ), onClick = {
        }
    )
}
internal val lambda2: @Composable () -> Unit = {
    FlightSearchLambda2()
}
/**
 * Both gradient stops use the same colour, so the card gets a flat fill (the card has no exit
 * action), and lambda2 supplies the card content.
 */
internal val lambda3: @Composable () -> Unit = {
    gradientCard(
        backgroundColors = listOf(
            AirlineDimens.colors.loaderCardBackground,
            AirlineDimens.colors.loaderCardBackground
        ), content = lambda2
    )
}
internal val lambda4: @Composable () -> Unit = {
    FlightSearchResultsLoaderView()
}
