/*
 * Renders a trip's flight card from a FlightCardViewModel. It shows an optional check-in button,
 * then one leg view per flight with layover cards between legs, then a button section for
 * disruption actions and a meal-selection prompt, and a duration summary when there is more than
 * one flight. The view model supplies every value and receives every click, and the composables
 * here only forward taps along with the current Context.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.FlightCardViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.FlightLegViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.TripCardInfo

@ExperimentalAnimationApi
@Composable
fun FlightCardView(viewModel: FlightCardViewModel) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The check-in view model is created again on each recomposition. Its canCheckIn result
        // places exactly one divider: above the spaced column when the check-in button shows, or
        // inside the column in place of that button.
        val checkInViewModel = viewModel.createCheckInViewModel()
        val canCheckIn = checkInViewModel.canCheckIn()
        if (canCheckIn) {
            PrimaryDivider()
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumLargePadding()),
            horizontalAlignment = Alignment.Start
        ) {
            if (canCheckIn) {
                TripDetailsPrimaryButtonView(checkInViewModel)
            } else {
                PrimaryDivider()
            }

            // A null flight list renders no legs. Each leg gets a 1-based position (index + 1) and
            // the total flightCount, with its matching disruption flight and actions looked up per
            // leg.
            viewModel.getFlights()?.forEachIndexed { index, leg ->
                val flightDetail = viewModel.findMatchingIropFlight(leg)
                FlightLegView(
                    FlightLegViewModel(
                        viewModel.isMerch2,
                        viewModel.getConfirmationNumber(),
                        viewModel.getPassengers(),
                        leg,
                        flightDetail,
                        index + 1,
                        viewModel.flightCount,
                        viewModel.getIropActions(leg, flightDetail),
                        LocalContext.current.resources,
                        viewModel.getOnViewPassenger(),
                        viewModel.getItinerary(),
                        viewModel.events
                    )
                )
                // A layover card follows every leg except the one at flightCount - 1, and only
                // when that leg has a layover time. With 3 flights, legs 0 and 1 may get one and
                // leg 2 never does. A missing destination gives an empty code.
                if (index != (viewModel.flightCount - 1) && !leg.layOverTime.isNullOrEmpty()) {
                    FlightLayoverCardView(
                        TripCardInfo(
                            leg.layOverTime,
                            leg.destination?.code ?: ""
                        )
                    )
                }
            }
        }

        // A null banner list counts as empty, so the section appears only when there is at least
        // one button or the confirmation message is wanted.
        if (viewModel.getBannerButtons()?.isNotEmpty() == true || viewModel.shouldShowConfirmationMessage()) {
            buttonSection {
                CallToActionButtons(viewModel.getBannerButtons(), viewModel::onIropActionClick)
                if (viewModel.shouldShowConfirmationMessage()) {
                    // The message resource is converted with toInt and used as a string resource
                    // ID. When it is null, no secondary button appears even if
                    // shouldShowConfirmationMessage is true.
                    viewModel.confirmationMessageRes?.let { secondaryIropAction ->
                        val context = LocalContext.current
                        SecondaryButton(
                            text = stringResource(
                                secondaryIropAction.toInt()
                            )
                        ) {
                            viewModel.onMealSelectionClick(context)
                        }
                    }
                }
            }
        }

        // A single-flight card gets no spacer and no duration summary.
        if (viewModel.flightCount > 1) {
            Spacer(modifier = Modifier.height(AirlineDimens.getMediumMargin()))
            FlightDurationSummaryView(viewModel.getDurationParts())
        }

    }
    // The dialog is emitted after the card's column and gets fresh dialog state on every
    // recomposition.
    IROPConfirmationDialog(viewModel.getDialogState())
}

@Composable
private fun CallToActionButtons(
    iropActionInfoList: List<IROPHelper.IROPButton>?,
    buttonAction: (Context, IROPHelper.IROPButton) -> Unit
) {
    val context = LocalContext.current
    // Recommended actions come first; the first other action gets a secondary button, the rest text links.
    val orderedByRecommendedButton = iropActionInfoList?.sortedBy { !it.isRecommended }
    var isTertiaryAvailable = true
    orderedByRecommendedButton?.forEach {
        if (it.isRecommended) {
            PrimaryButton(it.text, contentDescription = stringResource(id = ResourceIds3.createPrimaryButton)) {
                buttonAction(context, it)
            }
        } else if (isTertiaryAvailable) {
            SecondaryButton(it.text,
                contentDescription = stringResource(id = ResourceIds3.createSecondaryButton)) {
                buttonAction(context, it)
            }
            // Clearing the flag after the first non-recommended button sends every later one to
            // the text-link branch.
            isTertiaryAvailable = false
        } else {
            TextLinkPlacementView(it) {
                buttonAction(context, it)
            }
        }
    }
}

@Composable
private fun TextLinkPlacementView(actionInfo: IROPHelper.IROPButton, action: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.getMediumPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The accessibility ID is the name of the button's action, so buttons with the same action
        // share an ID.
        NavigationLink(
            buttonText = actionInfo.text,
            style = AirlineDimens.getFonts().linkStyle(),
            accessibilityId = actionInfo.action.name,
            onClick = action
        )
    }
}
