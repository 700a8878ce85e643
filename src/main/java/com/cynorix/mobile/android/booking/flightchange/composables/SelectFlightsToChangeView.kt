/*
 * Builds the Compose screen for choosing flights to change: banners, a heading, cards for the
 * original flights, cards for flights added afterwards, an optional add-flight link and a
 * find-flights button, all read from one SelectFlightsToChangeViewModel. Before each card is
 * drawn, its date picker limits are recomputed from neighbouring cards' changedFlightDate values.
 * Original cards sit between their neighbours (the first starts from today), and each added card
 * starts from the card before it. User actions go back to the view model through addNewFlight and
 * onFindNewFlightsClicked.
 */
package com.cynorix.mobile.android.booking.flightchange.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.android.booking.flightchange.viewmodel.SelectFlightsToChangeViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import java.util.Date

@Composable
private fun AddFlightButtonView(model: SelectFlightsToChangeViewModel) {
    // The link exists only while the view model flag is true; otherwise this composable emits
    // nothing.
    if (model.showAddFlightNavigationLink) {
        NavigationLink(
            buttonText = stringResource(id = com.cynorix.mobile.android.R.string.add_another_flight),
            style = AirlineDimens.fonts.bodyStyle(),
            onClick = { model.addNewFlight() })
    }
}

@Composable
private fun AddedFlightsView(model: SelectFlightsToChangeViewModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
    ) {
        // Added cards need originalFlightCards to be non-empty, because last() throws
        // NoSuchElementException on an empty list. The null upper limit leaves every added card
        // open-ended into the future.
        model.addedFlightCards.forEachIndexed { index, card ->
            // The first added flight starts after the last original flight, later ones after the previous added flight
            card.updateDatePickerTextFieldModel(
                if (index == 0) model.originalFlightCards.last().changedFlightDate.value
                else model.addedFlightCards[index - 1].changedFlightDate.value,
                null
            )
            // Only the first added card gets a divider above it, so one line separates the
            // original block from the added block.
            if (index == 0) {
                Column(modifier = Modifier.padding(vertical = AirlineDimens.smallMargin)) {
                    PrimaryDivider()
                }
            }
            SelectFlightToChangeCard(selectFlightToChangeCardViewModel = card)
        }
    }
}

@Composable
private fun FindFlightsButtonView(model: SelectFlightsToChangeViewModel) {
    // The button's enabled state follows isFindNewFlightButtonEnabled, and a click only forwards
    // to the view model's lambda.
    buttonSection(buttonContent = {
        PrimaryButton(
            text = model.flightsToChangeContent.actionButtonLabel,
            enabled = model.isFindNewFlightButtonEnabled,
            onClick = {
                model.onFindNewFlightsClicked.invoke()
            })
    })
}

@Composable
private fun ListOfBannersView(banners: List<BannerModel>) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
    ) {
        // Banners are drawn in list order; an empty list leaves an empty column.
        for (banner in banners) {
            BannerView(bannerModel = banner)
        }
    }
}

@Composable
private fun OriginalFlightsView(model: SelectFlightsToChangeViewModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
    ) {
        // These limits are set during composition, so they are recomputed on every recomposition
        // and follow date changes made in neighbouring cards.
        model.originalFlightCards.forEachIndexed { index, card ->
            // Each card's date range lies between the previous card's date (or today) and the next card's date
            card.apply {
                // For example, with cards dated A, B and C, card 0 gets today to B, card 1 gets A
                // to C, and card 2 gets B with no upper limit.
                val anchorDate =
                    if (index == 0) {
                        // Date() is taken at composition time, so the first card's lower bound is
                        // the current moment.
                        Date()
                    } else
                        model.originalFlightCards[index - 1].changedFlightDate.value
                val maxDate =
                    if (index + 1 in 0..model.originalFlightCards.lastIndex)
                        model.originalFlightCards[index + 1].changedFlightDate.value
                    else null
                updateDatePickerTextFieldModel(
                    oldestPastSelectableDate = anchorDate, furthestFutureSelectableDate = maxDate
                )
            }
            SelectFlightToChangeCard(selectFlightToChangeCardViewModel = card)
        }
    }
}

@Composable
fun SelectFlightsToChangeView(viewModel: SelectFlightsToChangeViewModel) {
    PageView {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start,
        ) {
            // The call order here sets the vertical order on screen, with spacing of mediumMargin
            // between sections.
            ListOfBannersView(banners = viewModel.selectFlightsToChangeHeaderViewModel.banners)
            TitleView(
                contentHeading = viewModel.flightsToChangeContent.contentHeading,
                contentSubHeading = viewModel.flightsToChangeContent.contentSubHeading,
            )
            OriginalFlightsView(model = viewModel)
            AddedFlightsView(model = viewModel)
            AddFlightButtonView(model = viewModel)
            FindFlightsButtonView(model = viewModel)
        }
    }
}

@Composable
private fun TitleView(contentHeading: String, contentSubHeading: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the heading gets an explicit colour; the subheading keeps the default text colour.
        Text(
            text = contentHeading,
            color = AirlineDimens.colors.headingTextColor(),
            style = AirlineDimens.fonts.headingStyle(),
        )
        Text(
            text = contentSubHeading,
            style = AirlineDimens.fonts.bodyStyle(),
        )
    }
}


@Composable
private fun FlightChangeSearchViewPreview() {
    // Builds the screen with a view model made from an empty two-argument lambda, an empty
    // no-argument lambda and null, so clicks do nothing.
    SelectFlightsToChangeView(
        SelectFlightsToChangeViewModel(
            { _, _ -> },
            {},
            null
        )
    )
}
