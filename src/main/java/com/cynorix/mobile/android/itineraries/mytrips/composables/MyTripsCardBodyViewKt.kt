/*
 * Renders the body of an upcoming-trip card from an UpcomingTripCardItem: a header row with the
 * itinerary type and confirmation number, the destination, an optional airport route line, the
 * date string, optional vacation icons and the action buttons. The public myTripsCardBodyView
 * stacks the private destinationView, iconsView and actionButtons in a fixed vertical order. Each
 * piece reads the item's details and flags, and button clicks go back to the item along with the
 * current Android context. The preview functions build sample items from sampleTripViewModel and
 * sampleCountdownCard so each piece can be rendered on its own.
 */
package com.cynorix.mobile.android.itineraries.mytrips.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.cards.TripCountdownViewModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardDetailsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardItem
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.AirportJoiner
import elrerex.DrawableIds
import uiresources.Drawables
import uiresources.StringIds
import kotlin.collections.mutableListOf

/**
 * Children appear top to bottom in the order written, separated by smallIconSize spacing, so
 * reordering the calls below reorders the card.
 */
@Composable
fun myTripsCardBodyView(viewModel: UpcomingTripCardItem) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start) {
        // SpaceBetween keeps the itinerary type at the start edge and pushes the confirmation
        // group to the end edge of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = viewModel.details.itineraryType, style = AirlineDimens.getFonts().bodyText, color = AirlineDimens.getColors().primaryTextColor)

            // IntrinsicSize.Min bounds this row's height by its texts, which keeps the vertical
            // divider between them from growing taller than the labels.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = ResourceIds3.confirmationLabel),
                    style = AirlineDimens.getFonts().bodyText, color = AirlineDimens.getColors().primaryTextColor
                )
                PrimaryDivider(isHorizontal = false)
                // A null confirmation number shows "--" instead of leaving the slot blank.
                Text(
                    text = viewModel.details.confirmationNumber ?: "--",
                    style = AirlineDimens.getFonts().bodyText, color = AirlineDimens.getColors().primaryTextColor
                )

            }
        }

        destinationView(viewModel)
        // When segmentIds is empty the route caption is skipped entirely, so no empty line takes
        // up space in the column.
        if(viewModel.segmentIds.isNotEmpty()) {
            Text(
                text = AirportJoiner.formatAirports(viewModel.segmentIds),
                style = AirlineDimens.getFonts().captionText
            )
        }
        Text(
            text = viewModel.details.formattedDateString,
            style = AirlineDimens.getFonts().captionText, color = AirlineDimens.getColors().primaryTextColor
        )
        // Service icons show for vacation trips only, whatever the flight, hotel and car flags
        // say.
        if (viewModel.details.isVacationTrip) iconsView(viewModel)
        actionButtons(viewModel)
    }
}

/**
 * Builds at most one primary-style action (IROP primary or preselect) and then, independently, the
 * details-driven secondary button, so up to two buttons can appear.
 */
@Composable
private fun actionButtons(viewModel: UpcomingTripCardItem) {
    // Read during composition because the onClick lambdas run later, outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    buttonSection {
        val details = viewModel.details

        if (viewModel.hasIropAction) {
            // The label is picked by priority: rebookable (the alternate action's text, or "--" if
            // that action is null), then boarding pass, check-in, seat purchase, and finally the
            // fallback text. For example, isRebookable false and isBoardingPassAvailable true
            // gives the boarding-pass label.
            val primaryBtnText =
                if (viewModel.isRebookable) viewModel.findAlternateAction?.text ?: "--"
                else if (details.isBoardingPassAvailable) stringResource(id = ResourceIds3.boardingPassButton)
                else if (details.isCheckInAvailable) stringResource(id = ResourceIds3.checkInButton)
                else if (details.isPurchaseSeatButtonEligible) stringResource(id = ResourceIds3.purchaseSeatButton)
                else stringResource(id = StringIds.fallbackText)

            // This chain does not check isRebookable, so a rebookable trip that also has a
            // boarding pass gets the boarding-pass description while its label shows the alternate
            // action's text.
            val primaryButtonContentDesc =
                if (details.isBoardingPassAvailable) stringResource(id = ResourceIds3.boardingPassButtonDescription)
                else if (details.isCheckInAvailable) stringResource(id = ResourceIds3.primaryActionDescription)
                else if (details.isPurchaseSeatButtonEligible) stringResource(id = ResourceIds3.primaryActionDescription)
                else stringResource(id = StringIds.fallbackText)

            // Every label chosen above leads to the same onActionClick call, so the item decides
            // what the tap does.
            PrimaryButton(
                text = primaryBtnText,
                contentDescription = primaryButtonContentDesc,
                onClick = {
                    viewModel.onActionClick(context)
                },
            )

        } else if (details.isPreselectEligible) {
            // The preselect button is reached only when there is no IROP action.
            SecondaryButton(
                text = stringResource(id = ResourceIds3.preselectButton),
                contentDescription = stringResource(id = ResourceIds3.preselectButtonDescription),
                onClick = {
                    viewModel.onMealAction(context)
                }
            )
        }

        // Checked outside the if/else above, so this button can show beside either the primary or
        // the preselect button. Both secondary buttons call onMealAction.
        if (details.showSecondaryButton) {
            SecondaryButton(
                text = stringResource(id = details.secondaryButtonText),
                contentDescription = stringResource(id = ResourceIds3.secondaryButtonDescription),
                onClick = {
                    viewModel.onMealAction(context)
                }
            )
        }
    }
}

/**
 * Lays out the destination as "code | name" when an airport code is present, and as the name alone
 * otherwise.
 */
@Composable
private fun destinationView(viewModel: UpcomingTripCardItem) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        // The divider is emitted inside the let block, so it shows only when there is an airport
        // code to separate from the name.
        viewModel.details.tripCardDisplayDestinationAirportCode?.let { airportCode ->
            Text(
                text = airportCode,
                style = AirlineDimens.getFonts().titleText
            )
            PrimaryDivider(isHorizontal = false)
        }

        Text(
            text = viewModel.details.destinationName,
            style = AirlineDimens.getFonts().titleText
        )
    }
}

/**
 * Adds one icon per set flag, in flight, hotel, car order. With no flags set, the row is empty.
 */
@Composable
private fun iconsView(viewModel: UpcomingTripCardItem) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.Top
    ) {
        if (viewModel.details.flightAdded) {
            PrimaryImage(
                model = IconItem(
                    drawableRes = DrawableIds._f3_svg_airplane,
                    contentDescription = stringResource(id = ResourceIds3.flightIconDescription)
                )
            )
        }
        if (viewModel.details.hotelAdded) {
            PrimaryImage(
                model = IconItem(
                    drawableRes = Drawables._f3_svg_hotel,
                    contentDescription = stringResource(id = ResourceIds3.hotelIconDescription)
                )
            )
        }
        if (viewModel.details.carAdded) {
            PrimaryImage(
                model = IconItem(
                    drawableRes = Drawables._f3_svg_car,
                    contentDescription = stringResource(id = ResourceIds3.carIconDescription)
                )
            )
        }
    }
}

/**
 * The sample details set isVacationTrip, so this preview includes the icon row as well as the
 * other sections.
 */
@Preview
@Composable
private fun renderMyTripsBodyVacationPreview() {
    PageView(TopAppBarConfig()) {
        primaryCard {
            myTripsCardBodyView(
                viewModel = UpcomingTripCardItem(
                    details = sampleTripViewModel(),
                    header = sampleCountdownCard(),
                    iropType = "IROP_PD_DOWN"
                )
            )
        }
    }
}

/**
 * Renders destinationView alone using the same sample item as the other previews.
 */
@Preview
@Composable
private fun renderDestinationViewPreview() {
    PageView(TopAppBarConfig()) {
        primaryCard {
            destinationView(
                viewModel = UpcomingTripCardItem(
                    details = sampleTripViewModel(),
                    header = sampleCountdownCard(),
                    iropType = "IROP_PD_DOWN"
                )
            )
        }
    }
}

/**
 * All three service flags are true in the sample, so this preview shows all three icons.
 */
@Preview
@Composable
private fun renderIconsViewPreview() {
    PageView(TopAppBarConfig()) {
        primaryCard {
            iconsView(
                viewModel = UpcomingTripCardItem(
                    details = sampleTripViewModel(),
                    header = sampleCountdownCard(),
                    iropType = "IROP_PD_DOWN"
                )
            )
        }
    }
}

/**
 * The sample sets isPreselectEligible, so the preselect button can appear whenever the item
 * reports no IROP action.
 */
@Preview
@Composable
private fun renderActionButtonsViewPreview() {
    PageView(TopAppBarConfig()) {
        primaryCard {
            actionButtons(
                viewModel = UpcomingTripCardItem(
                    details = sampleTripViewModel(),
                    header = sampleCountdownCard(),
                    iropType = "IROP_PD_DOWN"
                )
            )
        }
    }
}

/**
 * Fills the fields the card views read, so each preview section has content: destination data, the
 * three service flags, a vacation flag, an itinerary type and a confirmation number.
 */
fun sampleTripViewModel(): UpcomingTripCardDetailsViewModel {
    return UpcomingTripCardDetailsViewModel().apply {
        this.destinationAirportCode = "LHR"
        // The two airport codes are added to the existing airportCodes list rather than replacing
        // it.
        this.airportCodes.add("ATL")
        this.airportCodes.add("LHR")
        this.destinationName = "London-Heathrow, United Kingdom"
        this.hotelAdded = true
        this.carAdded = true
        this.flightAdded = true
        this.isVacationTrip = true
        // Two ISO-8601 departure timestamps, each with its own UTC offset.
        this.departureDateTimes = mutableListOf<String>().apply {
            add("2022-07-14T05:55:00-05:00")
            add("2022-07-14T15:55:00+01:00")
        }
        this.itineraryType = "One Way"
        // A non-null value here means the preview shows a real confirmation number instead of the
        // "--" placeholder.
        this.confirmationNumber = "HG4RH8"
        this.isPreselectEligible = true
    }
}

/**
 * Builds the header model that UpcomingTripCardItem requires. The first positional argument is
 * passed as null, and the countdown values are given as ready-made display strings.
 */
fun sampleCountdownCard(): TripCountdownViewModel {
    return TripCountdownViewModel(
        null,
        countdownDaysTitle = "02",
        countdownDaysSubtitle = "Days",
        countdownNote = "Until Check-in"
    )
}
