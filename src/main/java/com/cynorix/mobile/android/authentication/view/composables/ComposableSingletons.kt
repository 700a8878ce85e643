/*
 * Holds composable lambdas stored as top-level values: previews that render the MFA setup, error,
 * success and OTP screens with fixed or empty inputs, and reusable blocks of centred error text.
 * Each block emits its Text children straight into whatever layout the caller provides, so the
 * caller decides how they are arranged.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.authentication.stateholder.rememberMFASetupStateHolder
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import resources.R

/**
 * A new AlertDialogModel is built and show() is called before it reaches MFAErrorDialog, so the
 * preview renders the model in its shown state; the retry and dismiss callbacks do nothing.
 */
val mfaErrorDialogPreview: @Composable () -> Unit = {
    val alertDialogModel = AlertDialogModel()
    alertDialogModel.show()
    MFAErrorDialog(
        alertDialogModel = alertDialogModel,
        onRetry = {},
        onDismiss = {}
    )
}

/**
 * otp is held with remember so it survives recomposition; the Text below echoes the title of each
 * method sent with onSendVerificationClick.
 */
val mfaSetUpPreview: @Composable () -> Unit = {

    val otp = remember { mutableStateOf("") }
    val state = rememberMFASetupStateHolder(phoneNumber = "222 444 5555")
    MFASetUpView(
        stateHolder = state,
        onEditPhoneNumber = {},
        onSendVerificationClick = { otp.value = it.title },
        onSkipClick = {}
    )
    Text(otp.value)

}

/**
 * Renders the success view with the verified-success title string.
 */
val mfaVerifiedSuccessPreview: @Composable () -> Unit = {
    MFAVerifiedSuccessView(resourceId = R.string.feature_mfasetup_verifiedsuccess_title)
}

/**
 * The first body uses the primary style and the second the secondary style. The second string is
 * the same one codeExpiredErrorText uses, so changing it changes both blocks.
 */
val incorrectCodeErrorText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.feature_mfasetup_incorrectcode_fatalerror_bodyone),
        textAlign = TextAlign.Center,
        style = AirlineDimens.fonts.primaryStyle()
    )

    Text(
        text = stringResource(id = R.string.feature_mfasetup_incorrectcode_fatalerror_bodytwo),
        textAlign = TextAlign.Center,
        style = AirlineDimens.fonts.secondaryStyle()
    )
}

/**
 * Uses the code-expired first body with the incorrect-code second body.
 */
val codeExpiredErrorText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.feature_mfasetup_codeexpired_error_bodyone),
        textAlign = TextAlign.Center,
        style = AirlineDimens.fonts.primaryStyle()
    )

    Text(
        text = stringResource(id = R.string.feature_mfasetup_incorrectcode_fatalerror_bodytwo),
        textAlign = TextAlign.Center,
        style = AirlineDimens.fonts.secondaryStyle()
    )
}

/**
 * Holds only the first text of codeExpiredErrorText.
 */
val codeExpiredMessageText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.feature_mfasetup_codeexpired_error_bodyone),
        textAlign = TextAlign.Center,
        style = AirlineDimens.fonts.primaryStyle()
    )
}

/**
 * Passes an empty trailing lambda, so the view's callback does nothing.
 */
val otpExpiredPreview: @Composable () -> Unit = {
    OTPExpiredView {

    }
}

val otpAttemptLimitExceededPreview: @Composable () -> Unit = {
    OTPAttemptLimitExceededView() {}
}

/**
 * An empty action for any callback that needs no behaviour.
 */
val noOpAction: () -> Unit = {

}
