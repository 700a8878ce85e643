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
    val omniture = MfaOmniture(context)

    NavHost(
        navController = navController,
        startDestination = startDestination(viewModel),
        modifier = modifier
    ) {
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
 * isOtpRequired is checked first, so it wins when both flags are set. Only needsMethodSelection
 * without OTP opens method selection; every other case, including both flags false, starts at
 * email verification.
 */
private fun startDestination(viewModel: MfaProfileViewModel): String = when {
    viewModel.isOtpRequired -> EmailVerificationRoute.route
    viewModel.needsMethodSelection -> SelectVerificationMethodRoute.route
    else -> EmailVerificationRoute.route
}

// --- Screen sub-helpers ---

private fun addEmailVerificationScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController,
    omniture: MfaOmniture
) {
    // Each route string must be unique within this graph, and the start destination must be one of
    // the routes registered below.
    navGraphBuilder.composable(EmailVerificationRoute.route) {
        val screenName = stringResource(R.string.mfa_email_verify)
        // Keyed on Unit, so tracking runs once each time this destination enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            trackEmailVerificationEffect(omniture, viewModel, screenName)
        }
        val setupEmail = stringResource(R.string.mfa_set_up_email)
        val email = viewModel.email
        EmailVerificationView(
            email = email,
            onSubmit = emailVerificationSubmit(viewModel, email, navController),
            onResendCode = emailVerificationResend(viewModel),
            backButtonText = stringResource(R.string.navigation_back_button_desc),
            onUpdateEmail = emailVerificationUpdate(viewModel, setupEmail)
        )
    }
}

private fun addSelectVerificationMethodScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController
) {
    navGraphBuilder.composable(SelectVerificationMethodRoute.route) {
        val screenName = stringResource(R.string.mfa_email_verify)
        LaunchedEffect(Unit) {
            selectMethodEffect(viewModel, screenName)
        }
        MfaSelectVerificationMethodView(
            verificationMethods = viewModel.devices,
            onAddAnotherMethod = selectMethodPick(viewModel, navController),
            onContinue = selectMethodBack(viewModel)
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
            otpEmailEffect(omniture, viewModel, screenName)
        }
        // With no selected device the screen gets an empty target rather than null.
        val target = viewModel.selectedDevice?.target ?: ""
        // Resending from this screen is offered only while OTP is required; otherwise
        // onReSendOtpCode is null.
        OTPVerificationViewScreen(
            target = target,
            otpTarget = OTPTargets.Email,
            isLoading = viewModel.isProfileSetupInProgress,
            backButtonText = stringResource(R.string.navigation_back_button_desc),
            onReSendOtpCode = if (viewModel.isOtpRequired) otpEmailResend(viewModel) else null,
            onSkipStep = otpEmailBack(viewModel, navController),
            onVerifyDevice = otpEmailVerify(omniture, viewModel, navController),
            onTextFieldValue = otpEmailInput(viewModel),
            onResendCode = otpEmailResendCode(omniture, viewModel)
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
        val screenName = stringResource(R.string.mfa_email_verify)
        LaunchedEffect(Unit) {
            otpPhoneEffect(omniture, viewModel, screenName)
        }
        val target = viewModel.selectedDevice?.target ?: ""
        // No onReSendOtpCode or backButtonText is passed, so this phone variant uses the parameter
        // defaults of OTPVerificationViewScreen.
        OTPVerificationViewScreen(
            target = target,
            otpTarget = OTPTargets.Phone,
            isLoading = viewModel.isProfileSetupInProgress,
            onSkipStep = otpPhoneBack(navController),
            onVerifyDevice = otpPhoneVerify(omniture, viewModel, navController),
            onTextFieldValue = otpPhoneInput(viewModel),
            onResendCode = otpPhoneResendCode(omniture, viewModel)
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
            otpVerifiedEffect(viewModel, screenName, omniture)
        }
        val deviceType = viewModel.selectedDevice?.type
        // Matching on the type is exact and case-sensitive. A null type, or any value other than
        // "Email" or "SMS", shows the app variant.
        MFAVerifiedSuccessViewScreen(
            verificationViewTypes = when (deviceType) {
                "Email" -> MFAVerificationViewTypes.MFAEmailAddress
                "SMS" -> MFAVerificationViewTypes.MFAPhoneNumber
                else -> MFAVerificationViewTypes.MFAFlyDeltaApp
            },
            onContinue = otpVerifiedDone(viewModel, navController)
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
        val screenName = stringResource(R.string.mfa_verification_methods_hub_name)
        LaunchedEffect(Unit) {
            methodsEffect(omniture, viewModel, screenName)
        }
        // Intercepts system back so the view model's handler runs instead of the default pop of
        // this entry.
        BackHandler(onBack = methodsBack(viewModel))
        // Collecting as state recomposes this destination whenever the pairing state changes, so
        // the removal alert appears and disappears with it.
        val pairingState = viewModel.pairingUiState.collectAsState().value
        if (pairingState is PairingUiState.DeviceRemovalAlert) {
            val device = pairingState.device
            // Missing device fields fall back: the type becomes empty, the default flag becomes
            // false, and the target becomes the on-hold status text.
            AlertModelView(
                verificationMethodType = device.type ?: "",
                isDefaultDevice = device.defaultDevice ?: false,
                alertModelType = AlertModelTypes.Remove,
                removalTarget = device.target ?: stringResource(R.string.mfa_onhold_status_text),
                onPrimaryButtonClick = confirmRemoveMethod(viewModel, device),
                onSecondaryButtonClick = dismissRemoveMethod(viewModel)
            )
        }
        // The context is read from the composition here and passed to the add-method action.
        val context = LocalContext.current
        verificationMethodsView(
            verificationMethods = viewModel.devices,
            onAddAnotherMethod = selectAddMethod(viewModel, navController, context),
            onRemoveMethod = selectRemoveMethod(viewModel),
            onFinish = navigateBackFromMethods(navController)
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
        LaunchedEffect(Unit) { addPhoneEffect(viewModel, screenName) }
        // System back goes through the view model as well as the nav controller, instead of only
        // popping the entry.
        BackHandler(onBack = addPhoneBack(viewModel, navController))
        MFAAddPhoneNumberViewScreen(viewModel, onSendVerificationClick = addPhoneSubmit(viewModel, navController))
    }
}

private fun addMfaAddEmailScreen(
    navGraphBuilder: NavGraphBuilder,
    viewModel: MfaProfileViewModel,
    navController: NavHostController
) {
    navGraphBuilder.composable(MfaAddEmailRoute.route) {
        val screenName = stringResource(R.string.mfa_set_up_verification_method_add_email_title)
        LaunchedEffect(Unit) { addEmailEffect(viewModel, screenName) }
        BackHandler(onBack = addEmailBack(viewModel, navController))
        MFAAddEmailAddressView(onSendVerificationClick = addEmailSubmit(viewModel, navController))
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
        // shows the view without a message and dismisses through the view model alone.
        if (pairingState is PairingUiState.SetupDevicePairingFailed) {
            // The cast gives null when the "InternalError" key is absent, and parseSdkError then
            // returns null too.
            val sdkInternalErrorMessage =
                parseSdkError(pairingState.sdkError.userInfo["InternalError"] as String?)
            // With no parsed error, or an empty details list, the message is null.
            MfaFailureView(
                errorMessage = sdkInternalErrorMessage?.details?.firstOrNull()?.message,
                onNavigateBack = pairFailureRetry(viewModel, navController)
            )
        } else {
            MfaFailureView(
                onNavigateBack = pairFailureDismiss(viewModel)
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
        LaunchedEffect(Unit) { changePrimaryMethodEffect(omniture, viewModel, screenName) }
        ChangePrimaryMethodView(
            viewModel.devices,
            onMethodSelected = changePrimaryMethodAction(omniture, viewModel, navController)
        )
    }
}

// Converts the SDK's internal error entry into its model; null when absent or unreadable.
private fun parseSdkError(internalErrorString: String?): PingSdkInternalError? {
    // A null input skips parsing and returns null.
    return internalErrorString?.let {
        try {
            JsonUtil.gson.fromJson(JsonUtil.gson.toJson(it), PingSdkInternalError::class.java)
        } catch (_: Exception) {
            null
        }
    }
}
