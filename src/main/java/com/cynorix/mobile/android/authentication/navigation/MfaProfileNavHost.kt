/*
 * Builds the Compose navigation graph for the MFA profile flow. A NavHost picks its start
 * destination from the view model and registers ten screens. Each screen is wired to handler
 * objects built from the shared view model, the nav controller and, for six of the screens, one
 * MfaOmniture tracker. Every screen fires its page-tracking effect once on entry, reads its inputs
 * from the view model and hands its callbacks to a view. The view model's pairingUiState flow
 * drives the removal alert on the methods hub and the message on the failure screen, and
 * parseSdkError turns the SDK's error JSON into a model for that message.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.authentication.model.AlertModelTypes
import com.cynorix.mobile.android.authentication.stateholder.MFAVerificationViewTypes
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.view.composables.ChangePrimaryMethodView
import com.cynorix.mobile.android.authentication.view.composables.EmailVerificationView
import com.cynorix.mobile.android.authentication.view.composables.MFAVerifiedSuccessViewScreen
import com.cynorix.mobile.android.authentication.view.composables.MfaFailureView
import com.cynorix.mobile.android.authentication.view.composables.MfaSelectVerificationMethodView
import com.cynorix.mobile.android.authentication.view.composables.OTPVerificationViewScreen
import com.cynorix.mobile.android.authentication.view.composables.MFAAddEmailAddressView
import com.cynorix.mobile.android.authentication.view.composables.MFAAddPhoneNumberViewScreen
import com.cynorix.mobile.android.authentication.view.composables.AlertModelView
import com.cynorix.mobile.android.authentication.view.composables.verificationMethodsView
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.core.commons.util.JsonUtil
import com.cynorix.mobile.android.core.domain.authentication.model.PingSdkInternalError
import pairing.state.PairingUiState

@Composable
fun MfaProfileNavHost(
    navController: NavHostController,
    viewModel: MfaProfileViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A new tracker is built from the context each time this function recomposes, and that one
    // instance is passed to every screen helper that records analytics.
    val omniture = MfaOmniture(context)

    // The start destination is read from the view model when this composes, so isEditing must
    // already be set before the host first appears.
    NavHost(
        navController = navController,
        startDestination = startDestination(viewModel),
        modifier = modifier
    ) {
        // Each helper adds one destination to this builder under its route object's route string,
        // and the handlers they build navigate between these routes through navController.
        addEmailVerificationScreen(this, viewModel, navController, omniture)
        addSelectVerificationMethodScreen(this, viewModel, navController)
        addOtpEmailVerificationScreen(this, viewModel, navController, omniture)
        addOtpPhoneVerificationScreen(this, viewModel, navController, omniture)
        addOtpVerifiedScreen(this, viewModel, navController, omniture)
        addVerificationMethodsScreen(this, viewModel, navController, omniture)
        addMfaAddPhoneNumberScreen(this, viewModel, navController)
        addMfaAddEmailScreen(this, viewModel, navController)
        addPairFailureScreen(this, viewModel, navController)
        addChangePrimaryMethodScreen(this, viewModel, navController, omniture)
    }
}

/**
 * The profile flow starts by verifying the member's email; the methods hub opens once the code is
 * verified (OtpVerifiedContinueAction).
 */
private fun startDestination(viewModel: MfaProfileViewModel): String = when {
    // For example, isEditing true opens the hub directly and skips email verification, while false
    // starts at the email screen.
    viewModel.isEditing -> VerificationMethodsHubRoute.route
    else -> EmailVerificationRoute.route
}

// --- Screen sub-helpers ---

private fun addEmailVerificationScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController,
    omniture: MfaOmniture
) {
    navGraphBuilder.composable(EmailVerificationRoute.route) {
        val screenName = stringResource(R.string.mfa_email_verify)
        // LaunchedEffect(Unit) runs once when the destination enters composition, not on each
        // recomposition, and the tracker is invoked with the effect's coroutine scope.
        LaunchedEffect(Unit) {
            EmailVerificationPageTracker(omniture, viewModel, screenName)(this)
        }
        val setupEmail = stringResource(R.string.mfa_set_up_email)
        // The target is read once and passed both to the view and to the request handler, so the
        // code is sent to the same address the screen shows.
        val email = viewModel.verificationTarget
        EmailVerificationView(
            emailId = email,
            onSendVerificationClick = EmailVerificationRequestOtp(viewModel, email, navController),
            onSkipClick = EmailVerificationCancel(viewModel),
            onEditEmailAddressClick = EmailVerificationEdit(viewModel, setupEmail)
        )
    }
}

private fun addSelectVerificationMethodScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController
) {
    navGraphBuilder.composable(SelectVerificationMethodRoute.route) {
        // This screen reports under the same screen-name resource as the email verification
        // screen, and its title action runs without the tracker.
        val screenName = stringResource(R.string.mfa_email_verify)
        LaunchedEffect(Unit) {
            SelectMethodTitleAction(viewModel, screenName)()
        }
        MfaSelectVerificationMethodView(
            deviceList = viewModel.devices,
            onSendVerificationClick = SelectMethodDeviceSelected(viewModel, navController),
            onSkipClick = SelectMethodCancelAction(viewModel)
        )
    }
}

private fun addOtpEmailVerificationScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController,
    omniture: MfaOmniture
) {
    navGraphBuilder.composable(OTPEmailVerificationScreen.route) {
        val screenName = stringResource(R.string.mfa_email_verify)
        LaunchedEffect(Unit) {
            EmailOtpEnterEffect(omniture, viewModel, screenName)(this)
        }
        // With no selected device the view gets an empty target rather than null.
        val target = viewModel.selectedDevice?.target ?: ""
        // While a method is being set up the code activates the new device; otherwise it
        // authenticates the member.
        OTPVerificationViewScreen(
            phoneNumberOrEmail = target,
            otpTargets = OTPTargets.Email,
            isPairingDevice = viewModel.isSettingUp,
            onSuccess = EmailOtpVerifiedAction(viewModel, navController),
            onBackPressed = EmailOtpBackAction(omniture, viewModel, navController),
            otpSubmitRequest = EmailOtpSubmitAction(viewModel),
            resendCodeRequest = EmailOtpResendAction(omniture, viewModel)
        )
    }
}

private fun addOtpPhoneVerificationScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController,
    omniture: MfaOmniture
) {
    navGraphBuilder.composable(OTPPhoneVerificationScreen.route) {
        // The phone OTP screen mirrors the email one, except that its success handler takes only
        // the nav controller and not the view model.
        val screenName = stringResource(R.string.mfa_email_verify)
        LaunchedEffect(Unit) {
            PhoneOtpEnterEffect(omniture, viewModel, screenName)(this)
        }
        val target = viewModel.selectedDevice?.target ?: ""
        OTPVerificationViewScreen(
            phoneNumberOrEmail = target,
            otpTargets = OTPTargets.Phone,
            isPairingDevice = viewModel.isSettingUp,
            onSuccess = PhoneOtpVerifiedAction(navController),
            onBackPressed = PhoneOtpBackAction(omniture, viewModel, navController),
            otpSubmitRequest = PhoneOtpSubmitAction(viewModel),
            resendCodeRequest = PhoneOtpResendAction(omniture, viewModel)
        )
    }
}

private fun addOtpVerifiedScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController,
    omniture: MfaOmniture
) {
    navGraphBuilder.composable(OTPVerifiedScreen.route) {
        val screenName = stringResource(R.string.mfa_email_verify)
        LaunchedEffect(Unit) {
            OtpVerifiedTrackingAction(viewModel, screenName, omniture)()
        }
        // The selected device's type string chooses the success view: "Email" shows the email
        // variant, "SMS" shows the phone variant, and any other value, including null when no
        // device is selected, falls to the third type.
        val deviceType = viewModel.selectedDevice?.type
        MFAVerifiedSuccessViewScreen(
            mfaVerificationType = when (deviceType) {
                "Email" -> MFAVerificationViewTypes.MFAEmailAddress
                "SMS" -> MFAVerificationViewTypes.MFAPhoneNumber
                else -> MFAVerificationViewTypes.MFAFlyDeltaApp
            },
            onFinish = OtpVerifiedContinueAction(viewModel, navController)
        )
    }
}

private fun addVerificationMethodsScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController,
    omniture: MfaOmniture
) {
    navGraphBuilder.composable(VerificationMethodsHubRoute.route) {
        // The hub is the only screen in this graph with its own hub-name resource for tracking.
        val screenName = stringResource(R.string.mfa_verification_methods_hub_name)
        LaunchedEffect(Unit) {
            VerificationMethodsTrackingAction(omniture, viewModel, screenName)()
        }
        // System back on the hub runs the cancel action instead of popping the back stack, which
        // matters because the hub can be the start destination.
        BackHandler(onBack = VerificationMethodsCancelAction(viewModel))
        // collectAsState recomposes this destination whenever the pairing state changes, so the
        // alert appears and disappears with the DeviceRemovalAlert state.
        val pairingState = viewModel.pairingUiState.collectAsState().value
        if (pairingState is PairingUiState.DeviceRemovalAlert) {
            val device = pairingState.device
            // Missing device fields get defaults: an empty type, not default, and the on-hold
            // status text in place of a null target.
            AlertModelView(
                verificationMethodType = device.type ?: "",
                isDefaultDevice = device.defaultDevice ?: false,
                alertModelType = AlertModelTypes.Remove,
                removalTarget = device.target ?: stringResource(R.string.mfa_onhold_status_text),
                onPrimaryButtonClick = VerificationMethodsDeviceAction(viewModel, device),
                onSecondaryButtonClick = VerificationMethodsDismissAction(viewModel)
            )
        }
        // The selection handler takes the Android context along with the view model and nav
        // controller.
        val context = LocalContext.current
        verificationMethodsView(
            devices = viewModel.devices,
            onAddClick = VerificationMethodSelectionHandler(viewModel, navController, context),
            // Removing a method first asks for confirmation in the alert above.
            onRemoveClick = { device -> viewModel.showDeviceRemovalAlert(device) },
            onChangeButtonClick = ChangePrimaryMethodNavigation(navController)
        )
    }
}

private fun addMfaAddPhoneNumberScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController
) {
    navGraphBuilder.composable(MfaAddPhoneNumberRoute.route) {
        val screenName = stringResource(R.string.mfa_set_up_verification_method_add_phone_title)
        // The add-phone tracker takes only the view model and screen name, unlike the screens that
        // also take the tracker.
        LaunchedEffect(Unit) { MfaAddPhoneNumberPageTracker(viewModel, screenName)(this) }
        // System back on the add-phone screen runs the completion handler rather than a plain pop.
        BackHandler(onBack = MfaAddPhoneNumberOnComplete(viewModel, navController))
        // The add-phone view receives the whole view model, while the add-email view gets only its
        // submit callback.
        MFAAddPhoneNumberViewScreen(viewModel, onSendVerificationClick = AddPhoneNumberSubmitHandler(viewModel, navController))
    }
}

private fun addMfaAddEmailScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController
) {
    navGraphBuilder.composable(MfaAddEmailRoute.route) {
        val screenName = stringResource(R.string.mfa_set_up_verification_method_add_email_title)
        LaunchedEffect(Unit) { MfaAddEmailPageTracker(viewModel, screenName)(this) }
        // Back on the add-email screen likewise goes through its completion handler.
        BackHandler(onBack = MfaAddEmailOnComplete(viewModel, navController))
        MFAAddEmailAddressView(onSendVerificationClick = MfaAddEmailSubmit(viewModel, navController))
    }
}

private fun addPairFailureScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController
) {
    navGraphBuilder.composable(MfaFailureRoute.route) {
        val pairingState = viewModel.pairingUiState.collectAsState().value
        // Only a SetupDevicePairingFailed state carries an SDK error. That state gets a message
        // and a back action built from both the view model and the nav controller. Any other state
        // shows the view without a message and cancels through the view model alone.
        if (pairingState is PairingUiState.SetupDevicePairingFailed) {
            // The "InternalError" entry of the SDK error's userInfo map is read as a nullable
            // String and parsed into the error model.
            val sdkInternalErrorMessage =
                parseSdkError(pairingState.sdkError.userInfo["InternalError"] as String?)
            MfaFailureView(
                failureMessage = sdkInternalErrorMessage?.details?.firstOrNull()?.message,
                onBackPressed = PairFailureRetryAction(viewModel, navController)
            )
        } else {
            // Without a failed-pairing state there is no error to show, so the view falls back to
            // its default message.
            MfaFailureView(
                onBackPressed = PairFailureCancelAction(viewModel)
            )
        }
    }
}

private fun addChangePrimaryMethodScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController,
    omniture: MfaOmniture
) {
    navGraphBuilder.composable(ChangePrimaryMethodRoute.route) {
        val screenName = stringResource(R.string.mfa_change_primary_method_title)
        // The change-primary tracker gets the tracker, view model and screen name and runs with
        // the effect's scope.
        LaunchedEffect(Unit) { ChangePrimaryMethodPageTracker(omniture, viewModel, screenName)(this) }
        ChangePrimaryMethodView(
            viewModel.devices,
            onSendVerificationClick = ChangePrimaryMethodSave(omniture, viewModel, navController)
        )
    }
}

// Converts the SDK's internal error entry into its model; null when absent or unreadable.
private fun parseSdkError(internalErrorString: String?): PingSdkInternalError? {
    // A null entry returns null without any parsing.
    return internalErrorString?.let {
        try {
            // Gson maps the JSON fields onto the model by field name.
            JsonUtil.gson.fromJson(it, PingSdkInternalError::class.java)
        } catch (_: Exception) {
            null
        }
    }
}
