package com.cynorix.mobile.android.authentication.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.authentication.stateholder.MFAVerificationViewTypes
import com.cynorix.mobile.android.authentication.stateholder.OTPTargets
import com.cynorix.mobile.android.authentication.view.composables.EmailVerificationView
import com.cynorix.mobile.android.authentication.view.composables.MFAEditPhoneNumberViewScreen
import com.cynorix.mobile.android.authentication.view.composables.MFASetUpViewScreen
import com.cynorix.mobile.android.authentication.view.composables.MFAVerifiedSuccessViewScreen
import com.cynorix.mobile.android.authentication.view.composables.MfaFailureView
import com.cynorix.mobile.android.authentication.view.composables.OTPVerificationViewScreen
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.core.commons.util.JsonUtil
import com.cynorix.mobile.android.core.domain.authentication.model.PingSdkInternalError
import pairing.state.PairingUiState

/**
 * MFA enrollment navigation host.
 */
@Composable
fun MFAEnrollmentNavHost(
    navController: NavHostController,
    viewModel: MFAEnrollmentViewModel,
    modifier: Modifier = Modifier
) {
    // One tracker built from the current Context serves every destination below.
    val omniture = MfaOmniture(LocalContext.current)
    NavHost(
        navController = navController,
        startDestination = startDestination(viewModel),
        modifier = modifier
    ) {
        mfaSetupScreen(viewModel, navController, omniture)
        mfaOTPPhoneVerificationScreen(viewModel, navController, omniture)
        mfaOTPEmailVerificationScreen(viewModel, navController, omniture)
        mfaEditPhoneNumberScreen(viewModel, navController, omniture)
        mfaOTPVerifiedScreen(viewModel, navController, omniture)
        emailVerificationScreen(viewModel, navController, omniture)
        pairFailureScreen(viewModel, navController)
    }
}

private fun startDestination(viewModel: MFAEnrollmentViewModel) =
    when {
        // Order matters: a verified OTP wins over an existing user, so that user starts on the
        // verified screen, not on email verification.
        viewModel.isOtpVerified() -> OTPVerifiedScreen.baseRoute
        viewModel.existingUser -> EmailVerificationRoute.route
        else -> MfaSetupRoute.route
    }


private fun NavGraphBuilder.mfaSetupScreen(
    viewModel: MFAEnrollmentViewModel,
    navController: NavHostController,
    mfaOmniture: MfaOmniture
) {
    composable(MfaSetupRoute.route) {
        LaunchedEffect(Unit) { mfaOmniture.trackMfaSetup() }
        // Disabled, so this callback never runs and back presses go to the next enabled handler.
        BackHandler(enabled = false) { viewModel.onMfaSetupBack() }
        val userMail = viewModel.recoveryPhone
        val context = LocalContext.current
        MFASetUpViewScreen(
            email = userMail,
            onCloseClick = { navController.navigateTo(AccountSettingsRoute, true) },
            onNoThanks = {
                viewModel.onNoRecoveryPhoneNumberSelected(userMail, context)
                navController.cancelDevicePairing(viewModel)
            },
            onNavigateToPairFailure = {
                viewModel.onNavigateToPairFailure()
            }
        )
    }
}


private fun NavGraphBuilder.mfaOTPPhoneVerificationScreen(
    viewModel: MFAEnrollmentViewModel,
    navController: NavHostController,
    mfaOmniture: MfaOmniture
) {
    composable(
        route = OTPPhoneVerificationScreen.route,
        arguments = OTPPhoneVerificationScreen.arguments
    ) {
        LaunchedEffect(Unit) { mfaOmniture.trackOtpPhoneVerification() }
        // A missing phone_number argument shows as an empty string.
        val phoneNumber = it.arguments?.getString("phone_number")
        OTPVerificationViewScreen(
            phoneNumber = phoneNumber.orEmpty(),
            otpFlowTargets = OTPTargets.Phone,
            true,
            onSubmit = {
                navController.navigateTo(OTPEditPhoneNumberScreen.route)
            },
            onResendClick = { viewModel.onResendClick() },
            onEditClick = { _, _, _ ->
                mfaOmniture.trackPhoneVerificationContinueCtaTap()
                navController.navigateTo(EditPhoneNumberRoute.route)
            },
            sdkNumberOnClick = { viewModel.sendOneTimePassword() },
        )
    }
}

private fun NavGraphBuilder.mfaOTPEmailVerificationScreen(
    viewModel: MFAEnrollmentViewModel,
    navController: NavHostController,
    mfaOmniture: MfaOmniture
) {
    composable(
        route = OTPEmailVerificationScreen.route,
    ) {
        LaunchedEffect(Unit) { mfaOmniture.trackOtpEmailVerification(viewModel) }
        // A missing email_id argument shows as an empty string.
        val emailId = it.arguments?.getString("email_id")
        OTPVerificationViewScreen(
            phoneNumber = emailId.orEmpty(),
            otpFlowTargets = OTPTargets.Email,
            false,
            onBack = { viewModel.onBack() },
            onSubmit = {
                viewModel.onEmailOtpSubmit()
                navController.navigateTo(
                    route = OTPVerifiedScreen.enrollRouteWithArgs(
                        mfaSetupSuccessType = MFAVerificationViewTypes.MFAFlyDeltaApp,
                        otpFlowTargets = OTPTargets.FlyDeltaApp
                    ), removeCurrent = true
                )
            },
            onResendClick = { viewModel.onResendClick() },
            onEditClick = { _, _, _ -> viewModel.onOtpEmailEditClick() },
            sdkNumberOnClick = { viewModel.sendOneTimePassword() }
        )
    }
}

private fun NavGraphBuilder.mfaEditPhoneNumberScreen(
    viewModel: MFAEnrollmentViewModel, navController: NavHostController, mfaOmniture: MfaOmniture
) {
    composable(EditPhoneNumberRoute.route) {
        LaunchedEffect(Unit) { mfaOmniture.trackEditPhoneNumberScreen() }
        MFAEditPhoneNumberViewScreen(
            onSubmit = { _, _ ->
                viewModel.onEditPhoneNumberSubmit()
                navController.navigateTo(EditPhoneNumberRoute.route, removeCurrent = true)
            },
            viewModel = viewModel
        )
    }
}

private fun NavGraphBuilder.emailVerificationScreen(
    viewModel: MFAEnrollmentViewModel, navController: NavHostController, mfaOmniture: MfaOmniture
) {
    composable(EmailVerificationRoute.route) {
        LaunchedEffect(Unit) { mfaOmniture.trackEmailVerificationScreen() }
        val userMail = viewModel.email
        EmailVerificationView(
            email = userMail,
            onSubmit = { viewModel.onEmailVerificationSubmit(userMail) },
            onBack = { viewModel.onEmailVerificationBack() },
            onEmailChange = { viewModel.onEmailChange() }
        )
    }
}

private fun NavGraphBuilder.mfaOTPVerifiedScreen(
    viewModel: MFAEnrollmentViewModel,
    navController: NavHostController,
    mfaOmniture: MfaOmniture
) {
    composable(
        route = OTPVerifiedScreen.route, arguments = OTPVerifiedScreen.arguments
    ) {
        val MFAEnrollDestinationRoute =
            it.destination.parent?.let { attr -> attr.route }

        val MfaSetupSuccessType = it.arguments?.let { args ->
            val mfaSetupTypeArgument = args.getInt("view_type")
            // view_type holds an enum ordinal, so reordering MFAVerificationViewTypes changes
            // which screen shows. getInt returns 0 when the key is missing, and an ordinal with no
            // match falls back to MFAFlyDeltaApp.
            MFAVerificationViewTypes.values().firstOrNull { viewType ->
                viewType.ordinal == mfaSetupTypeArgument
            }
        } ?: MFAVerificationViewTypes.MFAFlyDeltaApp

        val MfaOtpFlowTargets = it.arguments?.let { args ->
            val otpSuccessDestinationArgument = args.getInt("source_type")
            // source_type is read the same way: an ordinal of OTPTargets, with FlyDeltaApp as the
            // fallback.
            OTPTargets.values().firstOrNull { otpTarget ->
                otpTarget.ordinal == otpSuccessDestinationArgument
            }
        } ?: OTPTargets.FlyDeltaApp
        LaunchedEffect(Unit) { mfaOmniture.trackOtpVerified(MfaOtpFlowTargets, viewModel) }
        MFAVerifiedSuccessViewScreen(
            mfaSetupType = MfaSetupSuccessType
        ) {
            // Every target other than these two, such as Phone or Email, takes the email path.
            when (MfaOtpFlowTargets) {
                OTPTargets.FlyDeltaApp -> viewModel.onContinueClick()
                OTPTargets.MfaHubSecurityPinMobileNumber -> navController.navigateTo(
                    AccountSettingsRoute,
                    true
                )

                else -> viewModel.onEmailFlyClick()
            }

        }
    }

    // Plain route without arguments, used as the start destination once the OTP is verified. Its
    // content follows the pairing state, not arguments.
    composable(
        route = OTPVerifiedScreen.baseRoute
    ) {
        // Initial draws nothing. Every state other than Initial and Cancelled, not only failures,
        // sends the user to the failure route.
        when (viewModel.pairingState.collectAsState().value) {
            is PairingUiState.Initial -> {}

            is PairingUiState.Cancelled -> {
                LaunchedEffect(Unit) { mfaOmniture.trackCancelledPairing() }
                MFAVerifiedSuccessViewScreen(
                    mfaSetupType = MFAVerificationViewTypes.MFAFlyDeltaApp, true
                ) {
                    viewModel.onCancelledContinue()
                }
            }

            else -> {
                navController.navigateTo(MfaFailureRoute.route)
            }
        }
    }
}

private fun NavGraphBuilder.pairFailureScreen(
    viewModel: MFAEnrollmentViewModel, navController: NavHostController
) {
    composable(route = MfaFailureRoute.route) {
        when (val state = viewModel.pairingState.collectAsState().value) {
            is PairingUiState.SetupDevicePairingFailed -> {
                var ed: PingSdkInternalError? = null
                // The SDK error may carry a JSON payload under "InternalError". A missing key or
                // unparsable JSON leaves ed null, so the view gets a null status code instead of
                // crashing.
                val dataString =
                    state.sdkError.userInfo["InternalError"] as String?
                dataString?.let {
                    try {
                        ed = JsonUtil.gson.fromJson(it, PingSdkInternalError::class.java)
                    } catch (e: Exception) {
                    }
                }
                // Only the first detail's message is shown. Null or empty details give null.
                val errorMessage: String? = ed?.details?.firstOrNull()?.message
                MfaFailureView(
                    statusCode = errorMessage,
                    onRetry = {
                        viewModel.onEnrollFailRetry()
                        navController.navigateTo(
                            MfaSetupRoute.route, removeCurrent = true
                        )
                    }
                )
            }

            else -> {
                MfaFailureView(
                    onRetry = { viewModel.onNavigateBack() }
                )
            }
        }
    }
}

fun NavHostController.navigateTo(
    route: String, removeCurrent: Boolean = false
) {
    navigate(route) {
        if (removeCurrent) {
            // Pops every entry above the previous one, which removes the current screen before the
            // new route is pushed, so back skips it. With no previous entry, nothing is popped.
            previousBackStackEntry?.destination?.route?.let { name ->
                popUpTo(name)
            }
        }
        // Navigating to the route already on top reuses that entry instead of stacking a
        // duplicate; restoreState brings back any state saved for the route.
        launchSingleTop = true
        restoreState = true
    }
}

private fun NavHostController.cancelDevicePairing(
    viewModel: MFAEnrollmentViewModel
) {
    viewModel.setOnCancelDevicePairing {
        // Runs only when the view model invokes the callback. It pops back to the setup screen and
        // keeps it (inclusive is false).
        popBackStack(MfaSetupRoute.route, false)
    }
}
