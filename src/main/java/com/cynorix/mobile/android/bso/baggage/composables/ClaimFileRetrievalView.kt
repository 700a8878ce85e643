/*
 * Renders the baggage claim file screen from the view model's UI state. A loading state shows a
 * progress indicator, an error state shows a dismissible alert, and a file-created state lays out
 * cards with the tracer number, report status, address, bags and contact details.
 * claimFileRetrievalView observes uiState and hands each state to one of the private renderers.
 * Both renderers hide the progress indicator that the loading branch showed. The error dialog's
 * button closes the dialog and then calls the back-navigation callback supplied by the caller.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageTrackingViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageTrackingViewModel.Companion.BaggageTrackingViewState
import com.cynorix.mobile.android.core.domain.baggageservice.response.ClaimFileRetrievalResponse
import com.cynorix.mobile.library.compose.composables.elements.pageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import common.StringIds

@Composable
fun claimFileRetrievalView(baggageTrackingViewModel: BaggageTrackingViewModel, onNavigateBackToBaggageTracking: () -> Unit) {
    // observeAsState yields null until the LiveData holds a value, and this composable returns
    // early in that case, so nothing is drawn, not even the PageView.
    val uiState = baggageTrackingViewModel.uiState.observeAsState().value ?: return
    val context = LocalContext.current
    PageView {
        // One branch runs per recomposition. Loading calls CustomProgress.show as a side effect
        // during composition, so it runs again each time this recomposes while the state stays
        // Loading. Any other state emits nothing inside the page.
        when (uiState) {
            is BaggageTrackingViewState.FileCreated -> renderFileCreatedView(uiState.claimFileResponse)
            is BaggageTrackingViewState.Loading -> CustomProgress.show(context, "", false)
            is BaggageTrackingViewState.Error -> renderErrorView(uiState.error, context, onNavigateBackToBaggageTracking)
            else -> { /* do nothing */ }
        }
    }
}

@Composable
private fun renderErrorView(
    error: NetworkError?,
    context: Context,
    primaryButtonOnClick: () -> Unit
) {
    // The dialog model is built on every composition of this function, with the generic error
    // message from StringIds as its text.
    val headerImageDialogModel = AlertDialogModel(
        false,
        stringResource(
            StringIds.errorDialogMessage
        )
    )
    // Hides the progress indicator that the Loading branch showed, before the dialog is displayed.
    CustomProgress.hide()
    headerImageDialogModel.show()
    AlertDialog(headerImageDialogModel) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The error's own message is resolved through the context's resources. When error is
            // null, the text is empty and the dialog shows only the button.
            Text(text = error?.getErrorMessage(context.resources) ?: "")
            buttonSection {
                // The click handler dismisses the dialog first and then runs the caller's
                // callback, which claimFileRetrievalView wires to back-navigation.
                PrimaryButton(
                    text = stringResource(StringIds.primaryButtonLabel),
                    onClick = {
                        headerImageDialogModel.dismiss()
                        primaryButtonOnClick()
                    }
                )
            }
        }
    }
}

@Composable
private fun renderFileCreatedView(claimFileRetrievalResponse: ClaimFileRetrievalResponse) {
    // Cards and the heading are separated by the small icon size as a fixed vertical gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Hides the progress indicator once file data is present, so a Loading-to-FileCreated
        // change leaves no spinner over the cards.
        CustomProgress.hide()
        primaryCard {
            Text(
                text = stringResource(StringResources.worldTracerNumberFormat, claimFileRetrievalResponse.worldTracerNumber),
                style = AirlineDimens.fonts.bodyText()
            )
        }
        primaryCard {
            Text(
                text = stringResource(StringResources.reportStatusFormat, claimFileRetrievalResponse.reportStatus),
                style = AirlineDimens.fonts.bodyText()
            )
        }
        Text(
            text = stringResource(StringResources.fileDetailsHeading),
            style = AirlineDimens.fonts.headerText(),
            color = AirlineDimens.colors.headerTextColor()
        )
        primaryCard {
            pageSectionView(sectionTitle = stringResource(StringResources.permanentAddressTitle)) {
                PrimaryDivider()
                // Each address line becomes one Text, with null lines shown as empty rows. An
                // empty list leaves only the section title and divider.
                claimFileRetrievalResponse.permanentAddress.forEach {
                    Text(
                        text = it.orEmpty(),
                        style = AirlineDimens.fonts.bodyText()
                    )
                }
            }
            pageSectionView(sectionTitle = stringResource(StringResources.bagsTitle)) {
                PrimaryDivider()
                // Each bag adds four rows in fixed order: id, colour, type and brand, with nulls
                // shown as empty text. Two bags therefore give eight rows with no separator
                // between bags.
                claimFileRetrievalResponse.bags.forEach {
                    Text(
                        text = it.bagId ?: "",
                        style = AirlineDimens.fonts.bodyText()
                    )
                    Text(
                        text = it.color.orEmpty(),
                        style = AirlineDimens.fonts.bodyText()
                    )
                    Text(
                        text = it.bagType.orEmpty(),
                        style = AirlineDimens.fonts.bodyText()
                    )
                    Text(
                        text = it.brandName.orEmpty(),
                        style = AirlineDimens.fonts.bodyText()
                    )
                }
            }
            pageSectionView(sectionTitle = stringResource(StringResources.contactInfoTitle)) {
                PrimaryDivider()
                // The first email and the primary phone are always shown. The second email and the
                // alternate phone appear only when present.
                Text(
                    text = stringResource(StringResources.emailFormat, claimFileRetrievalResponse.contactInfo.emailAddress1),
                    style = AirlineDimens.fonts.bodyText()
                )
                // The `== true` check is false for both null and "", so a blank second email is
                // skipped rather than shown as an empty formatted line.
                if (claimFileRetrievalResponse.contactInfo.emailAddress2?.isNotEmpty() == true) {
                    Text(
                        text = stringResource(StringResources.emailFormat, claimFileRetrievalResponse.contactInfo.emailAddress2.orEmpty()),
                        style = AirlineDimens.fonts.bodyText()
                    )
                }
                Text(
                    text = stringResource(StringResources.primaryPhoneFormat, claimFileRetrievalResponse.contactInfo.primaryPhoneNumber),
                    style = AirlineDimens.fonts.bodyText()
                )
                // Same rule as the second email: the alternate phone row is shown only when the
                // number is non-null and non-empty.
                if (claimFileRetrievalResponse.contactInfo.alternatePhoneNumber?.isNotEmpty() == true) {
                    Text(
                        text = stringResource(StringResources.alternatePhoneFormat, claimFileRetrievalResponse.contactInfo.alternatePhoneNumber.orEmpty()),
                        style = AirlineDimens.fonts.bodyText()
                    )
                }
            }
        }
    }
}
