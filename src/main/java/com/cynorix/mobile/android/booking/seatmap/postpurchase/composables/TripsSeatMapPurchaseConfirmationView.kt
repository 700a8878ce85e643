/*
 * Renders the confirmation screen shown after a seat purchase, driven by a view model's UI state:
 * a header with the record locator, one expandable card per seat card listing passengers and their
 * seats, a button back to trips, and an error dialog. The top-level view collects uiState as
 * Compose state, passes the loading flag to the view model, and hands the state and view-model
 * callbacks to SuccessContent and ErrorView. Each of those two checks its own condition, so the
 * success content and the dialog can appear together. The preview functions feed SuccessContent a
 * sample response.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import android.content.res.Configuration
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.flydeltaui.dialog.CustomAlertDialog
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Brand
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.FlightInfo
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Passenger
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.Price
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.SeatInfo
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapPurchaseConfirmationResponse
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.SeatCard
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states.TripsSeatMapPurchaseConfirmationUiState
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapPurchaseConfirmationViewModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewType
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import ColorResources.StringIds

/**
 * Entry point for the screen. The view model supplies the state flow and handles loading,
 * navigation and error-button clicks.
 */
@Composable
fun TripsSeatMapPurchaseConfirmationView(viewModel: TripsSeatMapPurchaseConfirmationViewModel) {
    // collectAsState sits inside the page content, so every new uiState emission recomposes this
    // block. The loading flag and both child views are then re-evaluated.
    PageView(content = {

        val state by viewModel.uiState.collectAsState()
        viewModel.progressDialog(state.isLoading)

        SuccessContent(uiState = state, navigateToTrips = { viewModel.navigateToTrips() })
        ErrorView(state, primaryButtonOnClick = { viewModel.onErrorPrimaryButtonClick() })
    })
}

/**
 * Draws the confirmed-purchase content from uiState. Callers must supply the navigation callback
 * used by the trips button.
 */
@Composable
internal fun SuccessContent(
    uiState: TripsSeatMapPurchaseConfirmationUiState,
    navigateToTrips: () -> Unit,
) {
    // A non-null confirmationResponse only gates the content. The header and cards read
    // recordLocatorId and seatCards from uiState, not from the response object itself.
    uiState.confirmationResponse?.let {
        // A null record locator is formatted as an empty string, so the header line still renders
        // with a blank code.
        HeaderView(recordLocatorId = uiState.recordLocatorId.orEmpty())
        ExpandableSeatCardView(uiState.seatCards)
        buttonSection {
            PrimaryButton(
                text = stringResource(id = ResourceIds.goToTripsButton),
                onClick = navigateToTrips
            )
        }
    }
}

/**
 * Three stacked texts with medium spacing: title, subtitle, and the record locator inserted into a
 * format string.
 */
@Composable
private fun HeaderView(recordLocatorId: String) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin)
    ) {
        Text(
            text = stringResource(id = ResourceIds.confirmationHeaderTitle),
            style = AirlineDimens.fonts.headerTitle()

        )
        Text(
            text = stringResource(id = ResourceIds.confirmationHeaderSubtitle),
            style = AirlineDimens.fonts.headerSubtitle()

        )
        Text(
            text = stringResource(id = ResourceIds.confirmationRecordLocator, recordLocatorId),
            style = AirlineDimens.fonts.emphasizedBody()
        )
    }
}

/**
 * Draws one card per seat card, in list order. The header shows origin to destination and the body
 * shows the passenger details.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun ExpandableSeatCardView(seatCards: List<SeatCard>) {

    for (seatCard in seatCards) {
        primaryCard {
            // remember has no key, so the initial expanded flag is read once when this card
            // position is first composed. Later changes to seatCard.isExpanded do not reset it on
            // recomposition.
            val isExpanded = remember { seatCard.isExpanded }
            ExpandableView(
                isExpanded = isExpanded,
                expandableViewType = ExpandableViewType.CARD,
                headerContent = {
                    ExpandableSeatCardHeaderContent(
                        headerText = stringResource(
                            ResourceIds.originToDestination,
                            seatCard.origin,
                            seatCard.destination
                        )
                    )
                },
                bodyContent = { ExpandableSeatCardBodyContent(seatCard = seatCard) }
            )
        }
    }
}

/**
 * Header row of a seat card. It shows one line of emphasized text, already resolved by the caller.
 */
@Composable
private fun ExpandableSeatCardHeaderContent(
    headerText: String
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = headerText,
            style = AirlineDimens.fonts.emphasizedBody()
        )
    }
}

/**
 * Body of a seat card. It shows the optional brand description, then one block per passenger.
 */
@Composable
private fun ExpandableSeatCardBodyContent(seatCard: SeatCard) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // If there is no brand description, the description text is omitted entirely.
        seatCard.brandDescriptionText?.let {
            Text(
                text = it,
                style = AirlineDimens.fonts.description()
            )
        }

        seatCard.passengers.map { passenger ->
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // A null seat row or column becomes an empty string. passengerInfoText then treats
                // that as "no seat" rather than printing a partial seat.
                val passengerInfo = passenger.run {
                    passengerInfoText(
                        firstName,
                        lastName,
                        seatRowNumber.orEmpty(),
                        seatColumnName.orEmpty()
                    )
                }
                Text(
                    text = passengerInfo,
                    style = AirlineDimens.fonts.body()
                )

                // The sub-label resource is always resolved. A blank result, for example an empty
                // or whitespace-only string, adds no caption line.
                stringResource(id = passenger.subLabelResId)
                    .takeIf { it.isNotBlank() }
                    ?.let { subLabel ->
                        Text(
                            text = subLabel,
                            style = AirlineDimens.fonts.caption()
                        )
                    }
            }
        }
    }
}

/**
 * This is a composable only because stringResource needs composition. It returns text rather than
 * drawing anything.
 */
@Composable
private fun passengerInfoText(
    firstName: String,
    lastName: String,
    seatRowNumber: String,
    seatColumnName: String
): String {
    // Both seat parts must be non-empty to use the with-seat format. For example, row "19" and
    // column "A" give passengerInfoWithSeat(first, last, "19", "A"). An empty row or column
    // instead nests the seat-not-assigned text into passengerInfoNoSeat.
    return if (seatRowNumber.isEmpty() || seatColumnName.isEmpty())
        stringResource(
            ResourceIds.passengerInfoNoSeat,
            firstName,
            lastName,
            stringResource(id = StringIds.seatNotAssigned)
        )
    else
        stringResource(
            ResourceIds.passengerInfoWithSeat,
            firstName,
            lastName,
            seatRowNumber,
            seatColumnName
        )
}

/**
 * Shows an alert dialog only while uiState.showError is true. A null errorHeader or errorMessage
 * falls back to a default title or message. The button text is always the default dialog button
 * string.
 */
@Composable
private fun ErrorView(
    uiState: TripsSeatMapPurchaseConfirmationUiState,
    primaryButtonOnClick: () -> Unit = {},
) {
    if (uiState.showError) {
        // The click is wrapped in a new lambda, so the callback captured at this composition is
        // the one that gets invoked.
        CustomAlertDialog(
            title = uiState.errorHeader ?: stringResource(id = StringIds.defaultErrorTitle),
            message = uiState.errorMessage ?: stringResource(id = ResourceIds.defaultErrorMessage),
            primaryButtonText = stringResource(id = StringIds.errorDialogButton),
            primaryButtonOnClick = { primaryButtonOnClick() }
        )
    }
}

/**
 * Renders SuccessContent with the sample response and a no-op navigation callback, using
 * PageView's default app bar settings.
 */
@Composable
private fun PurchaseSummaryCheckoutPreview() {
    // Only confirmationResponse is set on the state, so it is non-null and the success content is
    // drawn.
    PageView(content = {
        SuccessContent(
            uiState = TripsSeatMapPurchaseConfirmationUiState(confirmationResponse = mockConfirmationResponse()),
            navigateToTrips = {}
        )
    }
    )
}

/**
 * Same content as the preview above, rendered in night UI mode with the app bar configured as
 * dark.
 */
@ExperimentalAnimationApi
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PurchaseSummaryCheckoutDarkModePreview() {
    // darkEnabled on TopAppBarConfig is the only change from the default PageView setup.
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        ),
        content = {
            SuccessContent(
                uiState = TripsSeatMapPurchaseConfirmationUiState(confirmationResponse = mockConfirmationResponse()),
                navigateToTrips = {}
            )
        }
    )
}

// Sample confirmation with two flights of two passengers each, for the previews.
internal fun mockConfirmationResponse(): TripsSeatMapPurchaseConfirmationResponse =
    TripsSeatMapPurchaseConfirmationResponse(
        "GH09GH",
        listOf(
            FlightInfo(
                "", "", "ATL", "LHR",
                listOf(
                    Passenger(
                        "01.01", "first", "pax", Price(null, null),
                        SeatInfo(
                            "A", 19, "",
                            Brand(brandName = "Extra Legroom", brandId = "", brandDescription = "", brandColor = ""),
                            false, false
                        )
                    ),
                    Passenger(
                        "02.02", "second", "pax", Price(null, null),
                        SeatInfo(
                            "B", 18, "",
                            Brand(brandName = "Extra Legroom", brandId = "", brandDescription = "", brandColor = ""),
                            false, false
                        )
                    )
                )
            ),
            FlightInfo(
                "", "", "LHR", "ATL",
                listOf(
                    Passenger(
                        "01.01", "first", "pax", Price(null, null),
                        SeatInfo(
                            "A", 7, "",
                            Brand(brandName = "First", brandId = "", brandDescription = "", brandColor = ""),
                            false, false
                        )
                    ),
                    Passenger(
                        "02.02", "second", "pax", Price(null, null),
                        SeatInfo(
                            "B", 6, "",
                            Brand(brandName = "First", brandId = "", brandDescription = "", brandColor = ""),
                            false, false
                        )
                    )
                )
            )
        )
    )
