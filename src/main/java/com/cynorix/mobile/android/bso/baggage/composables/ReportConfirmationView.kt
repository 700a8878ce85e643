package com.cynorix.mobile.android.bso.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.ReportConfirmationViewModel.Companion.ViewState
import com.cynorix.mobile.android.bso.baggage.viewmodel.ReportConfirmationViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.TertiaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import resources.StringIds

/**
 * The last wizard step: while the claim file is created a progress dialog shows; then the new
 * file reference and the confirmation's links, or the error, each leading back to the bag's
 * tracking.
 */
@Composable
fun ReportConfirmationView(
    viewModel: ReportConfirmationViewModel,
    onNavigateToBaggageTracking: () -> Unit
) {
    val state = viewModel.state.observeAsState().value ?: return
    when (state) {
        is ViewState.Loading -> CustomProgress.show(LocalContext.current, "", false)
        is ViewState.Success -> {
            CustomProgress.dismiss()
            val uriHandler = LocalUriHandler.current
            PageView {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    horizontalAlignment = Alignment.Start
                ) {
                    primaryCard {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(StringResources.reportConfirmationTitle),
                                style = AirlineDimens.fonts.body
                            )
                            state.claimFileResponse.fileReferenceNumber?.let {
                                Text(
                                    text = stringResource(StringResources.reportConfirmationFileReference, it),
                                    style = AirlineDimens.fonts.body
                                )
                            }
                            state.claimFileResponse.links.orEmpty().forEach { link ->
                                TertiaryButton(buttonText = link.key, onClick = { uriHandler.openUri(link.href) })
                            }
                        }
                    }
                    buttonSection {
                        PrimaryButton(
                            text = stringResource(StringResources.reportConfirmationDone),
                            onClick = { onNavigateToBaggageTracking() }
                        )
                    }
                }
            }
        }
        is ViewState.Error -> {
            CustomProgress.dismiss()
            val context = LocalContext.current
            val errorDialog = AlertDialogModel(false, stringResource(id = StringIds.errorDialogTitle))
            errorDialog.show()
            AlertDialog(model = errorDialog) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(state.error?.getErrorMessage(context.resources) ?: "")
                    buttonSection {
                        PrimaryButton(
                            text = stringResource(id = StringResources.errorDialogButton),
                            onClick = {
                                errorDialog.dismiss()
                                onNavigateToBaggageTracking()
                            }
                        )
                    }
                }
            }
        }
    }
}
