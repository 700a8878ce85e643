/*
 * Turns the current pairing UI state into a loading indicator or a dialog. The state comes from a
 * StateFlow that is collected as Compose state, so the whole `when` runs again for each new value.
 * The Initial state shows the progress indicator, and every other branch dismisses it. Failed and
 * Success states can each open an error dialog. An edit-primary-email state shows an update alert
 * that records the button clicks and navigates. The private extensions at the bottom sort error
 * details and statuses into these cases.
 */
package com.cynorix.mobile.android.authentication.view.composables.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.authentication.model.AlertModelTypes
import com.cynorix.mobile.android.authentication.view.composables.MFAErrorDialog
import com.cynorix.mobile.android.authentication.view.composables.AlertModelView
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.model.PingErrorDetails
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import kotlinx.coroutines.flow.StateFlow
import pairing.state.PairingUiState
import resources.Strings

@Composable
fun UiStatusHandler(
    uiStateFlow: StateFlow<PairingUiState>,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val mfaOmniture = MfaOmniture(context)
    val alertDialogModel = AlertDialogModel(false)
    // Each value emitted by the flow recomposes this function, which picks one branch for the
    // latest state.
    when (val uiState = uiStateFlow.collectAsState().value) {
        is PairingUiState.Initial -> {
            CustomProgress.show(context, stringResource(Strings.loading_message), false)
        }

        is PairingUiState.Failed -> {
            // Every branch other than Initial dismisses the progress, so the indicator goes away
            // as soon as the state leaves Initial.
            CustomProgress.dismiss()
            // A null details list counts as non-OTP and shows the dialog. An empty list makes
            // `all` true, so no dialog is shown, and neither is one for a list made only of OTP
            // errors.
            if (uiState.error.details.hasNonOtpErrorDetails()) {
                val pingError = getPingError(uiState)
                alertDialogModel.show()
                MFAErrorDialog(
                    alertDialogModel, pingError,
                    onDismiss = onDismiss
                )
            }
        }

        is PairingUiState.Success -> {
            CustomProgress.dismiss()
            // A null status or any value other than the two failure strings composes nothing here.
            if (uiState.response.status.isFailedStatus()) {
                alertDialogModel.show()
                MFAErrorDialog(alertDialogModel, onDismiss = { onDismiss() })
            }
        }

        is PairingUiState.EditPrimaryEmailState -> {
            CustomProgress.dismiss()
            AlertModelView(
                "Email", true, AlertModelTypes.Update,
                onPrimaryButtonClick = {
                    mfaOmniture.trackMfaAlertModelUpdatePrimaryEmailContinueCTAClick()
                    uiState.navigationCallBack()
                },
                onSecondaryButtonClick = {
                    mfaOmniture.trackMfaAlertModelUpdatePrimaryEmailCancelCTAClick()
                }
            )
        }

        else -> {
            CustomProgress.dismiss()
        }
    }
}

@Composable
private fun getPingError(failed: PairingUiState.Failed): PingError {
    // An empty details list also passes `all`, so it gets the invalid-phone texts. A null list
    // keeps the original error.
    return if (failed.error.details.hasInvalidPhoneError()) {
        // The error dialog shows the code as its title and the user message as its body.
        PingError(
            code = stringResource(Strings.invalid_phone_error_title),
            userMessage = stringResource(Strings.invalid_phone_error_message)
        )
    } else {
        failed.error
    }
}

private fun String?.isFailedStatus(): Boolean =
    this == "FAILED" || this == "ERROR_RECEIVED"

/**
 * For example, [INVALID_PHONE, INVALID_OTP] gives false because every entry must match.
 */
private fun List<PingErrorDetails>?.hasInvalidPhoneError(): Boolean =
    this?.all { it.code == "INVALID_PHONE" } ?: false


/***
 * Check if there are non-OTP error details
 * For OTP failure, this error has only key as `INVALID_OTP` OR with quotaLimit key `OTP_ATTEMPTS_LIMIT`
 * Here all errors in the details array are checked and if it is not an OTP error, then it in considered as different error
 * Missing details are treated as a non-OTP error
 */
private fun List<PingErrorDetails>?.hasNonOtpErrorDetails(): Boolean =
    this?.all {
        (it.code == "INVALID_OTP") || (it.code == "OTP_ATTEMPTS_LIMIT" && it.quotaLimit != null)
    } != true
