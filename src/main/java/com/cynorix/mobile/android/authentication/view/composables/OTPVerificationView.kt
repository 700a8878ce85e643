/*
 * Drives the one-time-passcode entry screen for phone or email verification.
 * OTPVerificationViewScreen reads the state holder's verification state and picks the content to
 * show, while the private OTPVerificationView lays out the code field, the countdown and the
 * buttons. Both share the remembered state holder and TextFieldViewModel; the view only reads them
 * and reports clicks through callbacks the screen builds. Submitting hands the typed code and the
 * caller's otpSubmitRequest to the state holder. Resending calls resendCodeRequest and then
 * restarts verification.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.authentication.stateholder.EnrollmentState
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.stateholder.OTPVerificationStateHolder
import com.cynorix.mobile.android.authentication.stateholder.rememberOTPVerificationStateHolder
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.delay
import authresources.PluralRes
import authresources.StringIds
import themeresources.DimensionIds

/**
 * The preview renders only an empty PageView, so no OTP content appears in it.
 */
@Preview
@Composable
private fun OTPPhoneVerificationViewPreview() {
    PageView {
    }
}

/**
 * Holds no state of its own: it reads everything from stateHolder and textFieldViewModel and sends
 * clicks out through onSendVerification, onResendCode and the optional onSkipMfa.
 */
@Composable
private fun OTPVerificationView(
    stateHolder: OTPVerificationStateHolder,
    textFieldViewModel: TextFieldViewModel,
    customSecondaryButtonText: String?,
    onSkipMfa: (() -> Unit)? = null,
    onSendVerification: () -> Unit,
    onResendCode: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
        ) {
            // Read here in composable scope because stringResource cannot be called inside the
            // semantics lambda below.
            val verificationCodeHeaderContentDescription =
                stringResource(id = StringIds.verification_code_header_content_description)
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AirlineDimens.largeSpacing)
                    .semantics { contentDescription = verificationCodeHeaderContentDescription }
            ) {
                // The icon gets an empty description, and the enclosing column carries the header
                // description.
                PrimaryIcon(
                    iconItem = IconItem(
                        imageVector = stateHolder.icon,
                        contentDescription = ""
                    ),
                    modifier = Modifier.size(
                        dimensionResource(DimensionIds.material_dimen_64)
                    )
                )
                Text(
                    text = stringResource(
                        id = StringIds.verification_code_header,
                        stateHolder.getOtpValue()
                    ),
                    color = AirlineDimens.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AirlineDimens.fonts.headerText
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
            ) {
                primaryTextField(textFieldViewModel)
                // Each plural uses the same number as both count and format argument, so the
                // resource's quantity form matches the value shown; for example, a count of 1 and
                // a count of 2 select different forms.
                val minutesRemaining = pluralStringResource(
                    id = PluralRes.otp_minutes_remaining,
                    count = stateHolder.getRemainingMinutes(),
                    formatArgs = arrayOf(stateHolder.getRemainingMinutes())
                )
                val secondsRemaining = pluralStringResource(
                    id = PluralRes.otp_seconds_remaining,
                    count = stateHolder.getRemainingSeconds(),
                    formatArgs = arrayOf(stateHolder.getRemainingSeconds())
                )
                // With minutes above zero, both parts fill the two slots of otp_time_remaining. At
                // zero minutes, the seconds string takes the first slot and the second slot gets
                // an empty string. For example, 2 minutes 5 seconds shows both parts, while 0
                // minutes 40 seconds shows only the seconds part.
                Text(
                    text = if (stateHolder.getRemainingMinutes() > 0) stringResource(
                        id = StringIds.otp_time_remaining,
                        minutesRemaining,
                        secondsRemaining
                    ) else stringResource(
                        id = StringIds.otp_time_remaining,
                        secondsRemaining,
                        ""
                    ),
                    color = AirlineDimens.colors.textPrimary,
                    style = AirlineDimens.fonts.bodyText
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
                    modifier = Modifier.padding(top = AirlineDimens.smallIconSize)
                ) {
                    buttonSection {
                        // Verify stays disabled until the field holds exactly six characters,
                        // matching the maxLength of 6 set when the field model is created.
                        PrimaryButton(
                            text = stringResource(id = StringIds.otp_verify_now_button_title),
                            enabled = textFieldViewModel.textState.value.length == 6,
                            contentDescription =
                                stringResource(id = StringIds.verify_code_cta_content_description),
                            onClick = onSendVerification
                        )
                        // The skip button exists only when a skip callback is passed. Its label
                        // falls back to secondary_text when no custom text is given.
                        if (onSkipMfa != null) {
                            SecondaryButton(
                                text =
                                    customSecondaryButtonText
                                        ?: stringResource(id = StringIds.secondary_text),
                                contentDescription =
                                    stringResource(
                                        id = StringIds.skip_mfa_link_content_description
                                    ),
                                onClick = onSkipMfa
                            )
                        }
                    }
                    // The state holder's flag controls this link; the screen's launched effect
                    // sets the flag sixty seconds after the entry form is composed.
                    NavigationLink(
                        buttonText = stringResource(id = StringIds.otp_resend_code_label),
                        enabled = stateHolder.getIsResendEnabled(),
                        accessibilityId =
                            stringResource(id = StringIds.resend_code_cta_content_description),
                        style = AirlineDimens.fonts.linkText,
                        onClick = onResendCode
                    )
                }
            }
        }
    }
}

/**
 * Chooses content from the verification state. SuccessState fires onSuccess, LoadingState shows
 * the expired view, IdleState shows an attempt-limit view, and every other state shows the code
 * entry form. In all three resend paths, resendCodeRequest is followed by
 * stateHolder.restartVerification.
 */
@Composable
fun OTPVerificationViewScreen(
    phoneNumberOrEmail: String,
    otpTargets: OTPTargets,
    isPairingDevice: Boolean,
    customSecondaryButtonText: String? = null,
    onSkipMfa: (() -> Unit)? = null,
    onSuccess: () -> Unit,
    onBackPressed: () -> Unit,
    otpSubmitRequest:
        (
            otp: String,
            enrollmentState: MutableState<EnrollmentState>,
            attemptsRemaining: MutableState<Int>
        ) -> Unit,
    resendCodeRequest: () -> Unit
) {
    val context = LocalContext.current
    val omniture = MfaOmniture(context)
    // Supplies the verification state, expiry timer, countdown values and resend flag that both
    // composables read.
    val stateHolder = rememberOTPVerificationStateHolder(context, otpTargets, phoneNumberOrEmail)
    val helperText = stringResource(id = StringIds.phone_verification_hint)
    // Remembered without keys, so the field model keeps the typed code across recompositions. It
    // also keeps the helper text captured on first composition.
    val textFieldViewModel = remember {
        TextFieldViewModel(
            helperText = helperText,
            keyboardType = KeyboardType.Number,
            maxLength = 6,
            errorMessage = ""
        )
    }

    // Back is forwarded only outside IdleState and LoadingState. In those two states the press is
    // consumed and ignored, so the shown view's own button is the way out.
    BackHandler {
        if (
            stateHolder.getVerificationState().value != EnrollmentState.IdleState &&
                stateHolder.getVerificationState().value != EnrollmentState.LoadingState
        ) {
            onBackPressed()
        }
    }

    // The state is read from a State value, so a change made by the holder recomposes this when
    // and swaps the content.
    when (stateHolder.getVerificationState().value) {
        is EnrollmentState.SuccessState -> {
            // Runs onSuccess once when SuccessState enters composition; the Unit key keeps
            // recompositions from calling it again.
            LaunchedEffect(key1 = Unit) {
                onSuccess()
            }
        }
        is EnrollmentState.LoadingState ->
            OTPExpiredView {
                resendCodeRequest()
                stateHolder.restartVerification(isPairingDevice)
            }
        is EnrollmentState.IdleState -> {
            // Stops the countdown once the attempt limit view is shown; this runs on every
            // composition of the idle branch.
            stateHolder.getExpiryTimer().cancel()
            // Pairing devices may request a new code and start over; other flows can only leave
            // through onBackPressed.
            if (isPairingDevice) {
                OTPAttemptLimitExceededView {
                    resendCodeRequest()
                    stateHolder.restartVerification(true)
                }
            } else {
                OTPAuthenticationAttemptLimitExceededView {
                    onBackPressed()
                }
            }
        }
        else -> {
            // Only FailureState puts the field into the error state with the incorrect-code
            // message; other states that reach this branch leave the field unchanged.
            if (stateHolder.getVerificationState().value is EnrollmentState.FailureState) {
                // Set during composition, so it is applied again on each recomposition while
                // FailureState lasts.
                textFieldViewModel.controlState.value = ControlState.ERROR
                textFieldViewModel.setErrorText(
                    stringResource(
                        id =
                            StringIds
                                .phone_verification_incorrect_verification_code_accessibility
                    )
                )
            }
            // Starts each time the entry branch enters composition. If the state moves to another
            // branch within the minute, the effect is cancelled and resend is not enabled by it.
            // Returning to the branch starts the timer again.
            LaunchedEffect(key1 = Unit) {
                stateHolder.startExpiryTimer()
                // Resending becomes available again after one minute.
                delay(60_000L)
                stateHolder.setResendEnabled(true)
            }

            // Records the verify click as phone for OTPTargets.Phone and as email for any other
            // target, then passes the field model and otpSubmitRequest to the state holder.
            val onSendVerification = {
                when (otpTargets) {
                    OTPTargets.Phone -> {
                        omniture.trackEnterTextVerificationCodeVerifyCTAClick()
                    }
                    else -> {
                        omniture.trackEnterEmailVerificationCodePageVerifyCTAClick()
                    }
                }
                stateHolder.submitCode(textFieldViewModel, otpSubmitRequest)
            }

            // Asks the caller to send a new code, then restarts the local flow so the timer and
            // resend flag begin again.
            val onResendCode = {
                resendCodeRequest()
                stateHolder.restartVerification(isPairingDevice)
            }

            OTPVerificationView(
                stateHolder,
                textFieldViewModel,
                customSecondaryButtonText,
                onSkipMfa,
                onSendVerification,
                onResendCode
            )
        }
    }
}
