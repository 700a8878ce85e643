/*
 * Builds the purchase confirmation screen in Compose. PurchaseConfirmationView collects the view
 * model's state flow and wraps the page in a PageView, with a top app bar built from the hosting
 * activity and a business header. It shows the content only once loading has finished. The content
 * stacks optional flight cards above a loyalty sign-up card, and both the header's policy link and
 * the card's button send clicks back to the view model. A preview renders the sign-up card alone.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.ConfirmationModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation.PurchaseConfirmationViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dagger.hilt.android.internal.managers.FragmentComponentManager
import resources.DimensionIds

/**
 * Renders the sign-up card; the click callback goes straight to the button, so the caller decides
 * what joining does.
 */
@Composable
fun JoinSkyMilesCard(confirmationModel: ConfirmationModel?, onJoinSkyMilesBtnClicked: () -> Unit) {

    // Both stops use the same colour, so the horizontal gradient paints a solid band; the brush
    // still needs a list of colours.
    val brushGradientColor = listOf(
        AirlineDimens.colors.cardHeaderGradient,
        AirlineDimens.colors.cardHeaderGradient
    )

    // The custom header is a full-width strip whose height comes from the dimension resource,
    // drawn above the card body.
    primaryCard(customHeader = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .size(dimensionResource(id = DimensionIds.cardHeaderGradientHeight))
                .background(brush = Brush.horizontalGradient(brushGradientColor))
        )
    }) {
        // Get miles value
        val miles = confirmationModel?.formattedMiles ?: "0"

        // The same miles string is the format argument for both the miles message and the
        // description, so with a null model or null formattedMiles both read "0".
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {

            // The title and miles line are grouped and spaced by the small icon size, apart from
            // the outer medium-margin spacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {

                // Header
                Text(
                    text = stringResource(ResourceIds3.joinSkyMilesCardTitle),
                    modifier = Modifier.fillMaxWidth(),
                    style = AirlineDimens.fonts.headerStyle
                )

                // Miles
                Text(
                    text = stringResource(ResourceIds3.joinSkyMilesCardMilesMessage, miles),
                    style = AirlineDimens.fonts.emphasisStyle
                )
            }

            // Divider
            PrimaryDivider()

            // Description
            Text(
                text = stringResource(ResourceIds3.joinSkyMilesCardDescription, miles),
                style = AirlineDimens.fonts.bodyStyle
            )

            // Button CTA
            SecondaryButton(
                text = stringResource(ResourceIds3.joinSkyMilesButtonText),
                onClick = onJoinSkyMilesBtnClicked
            )
        }
    }
}

/**
 * Parent UI element
 */
@Composable
fun PurchaseConfirmationView(
    purchaseConfirmationViewModel: PurchaseConfirmationViewModel,
    checkoutViewState: CheckoutViewState
) {
    // collectAsState recomposes this function on each emission; reading state.value below is what
    // ties the content to the view model's loading flag.
    val state = purchaseConfirmationViewModel.purchaseConfirmationViewState.collectAsState()
    // Unwraps the composition context to the hosting activity context
    val activityContext = FragmentComponentManager.findActivity(LocalContext.current)

    // The header slot is outside the loading check, so the business header renders even while the
    // page is loading.
    PageView(
        model = TopAppBarConfig(
            topAppBarState = createTopAppBarState(activityContext)
        ),
        headerContent = {
            BusinessHeaderSection(
                checkoutViewState.businessHeaderModel,
                purchaseConfirmationViewModel::onViewPolicyDetailsClicked
            )
        }
    ) {
        // While isPageLoading is true the content slot stays empty, so flight cards and the
        // sign-up card appear only after loading ends.
        if (!state.value.isPageLoading) {
            PurchaseConfirmationViewContent(checkoutViewState, purchaseConfirmationViewModel)
        }
    }
}

/**
 * Takes flight data from the checkout state but click handling from the confirmation view model.
 */
@Composable
fun PurchaseConfirmationViewContent(
    checkoutViewState: CheckoutViewState,
    purchaseConfirmationViewModel: PurchaseConfirmationViewModel
) {
    // Items are spaced by the large padding, and CenterVertically centres the group when the
    // column has spare height.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            space = AirlineDimens.largePadding,
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // Flight Cards list
        if (!checkoutViewState.flightDisplayCardsModel.isNullOrEmpty()) {
            // Reached only for a non-null, non-empty list, and the divider follows inside the same
            // branch, so it never appears without cards above it.
            CheckoutFlightCardsView(
                checkoutViewState.flightDisplayCardsModel,
                checkoutViewState.selectedItineraryModel
            )
            PrimaryDivider()
        }

        // Loyalty program sign-up card
        JoinSkyMilesCard(
            confirmationModel = checkoutViewState.confirmationModel,
            onJoinSkyMilesBtnClicked = purchaseConfirmationViewModel::onJoinSkyMilesBtnClicked
        )
    }
}

/**
 * Preview
 */
@Preview
@Composable
private fun PurchaseConfirmationViewContentPreview() {

    // Builds a model from a fixed string so the card can render without a view model.
    val confirmationModel = ConfirmationModel("5000")

    // Page view
    PageView(
        model = TopAppBarConfig(darkEnabled = true)
    ) {
        // Only the card is previewed, inside a dark-enabled PageView with a no-op click; the
        // header and flight cards are not shown.
        JoinSkyMilesCard(
            confirmationModel = confirmationModel,
            onJoinSkyMilesBtnClicked = {}
        )
    }
}
