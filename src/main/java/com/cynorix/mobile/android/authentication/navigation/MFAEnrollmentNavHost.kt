/*
 * Builds the Compose navigation graph for MFA enrollment, where one MFAEnrollmentViewModel and one
 * NavHostController are handed to every destination builder. Each builder wraps them into callback
 * objects for its screen. The start route is picked from view model flags. Phone, email and enum
 * ordinals travel as route path arguments, while the pairing verified and failure destinations
 * draw from the view model's pairingUiState flow instead. navigateTo is the shared helper that
 * pushes routes as single top, optionally dropping the current entry.
 */
package com.cynorix.mobile.android.authentication.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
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
    // The tracking helper goes to every destination that records page views; the setup and failure
    // destinations get none.
    val omniture = MfaOmniture(LocalContext.current)
    // The view model flags are read for the start route each time this host composes.
    NavHost(
        navController = navController,
        startDestination = startDestination(viewModel),
        modifier = modifier
    ) {
        // Which screen opens first comes only from startDestination, not from the order these
        // destinations are registered.
        mfaSetupScreen(viewModel, navController)
        mfaOTPPhoneVerificationScreen(viewModel, navController, omniture)
        mfaOTPEmailVerificationScreen(viewModel, navController, omniture)
        mfaEditPhoneNumberScreen(viewModel, navController, omniture)
        mfaOTPVerifiedScreen(viewModel, navController, omniture)
        emailVerificationScreen(viewModel, navController, omniture)
        pairFailureScreen(viewModel, navController)
    }
}

/**
 * Example: with both flags true the pairing route wins; with neither set the flow begins on the
 * setup route.
 */
private fun startDestination(viewModel: MFAEnrollmentViewModel) =
    when {
        // Order matters: a pairing opened from a link (which ends the flow once paired) starts on
        // the pairing's verified screen, before the existing user's email verification.
        viewModel.cancelOnPairSuccess -> OTPVerifiedScreen.pairingRoute
        viewModel.existingUser -> EmailVerificationRoute.route
        else -> MfaSetupRoute.route
    }

private fun NavGraphBuilder.mfaSetupScreen(
    viewModel: MFAEnrollmentViewModel,
    navController: NavHostController
) {
    // The phone number is read once per composition, so the shown number and the one given to
    // MethodSelectionAction are the same value.
    composable(MfaSetupRoute.route) {
        val context = LocalContext.current
        val phoneNumber = viewModel.mfaPhoneNumber
        MFASetUpViewScreen(
            phoneNumber = phoneNumber,
            onEditPhoneNumber = EditPhoneNumberNavAction(navController),
            onSendVerificationClick = MethodSelectionAction(viewModel, phoneNumber, context, navController),
            onSkipClick = MfaSetupCancelAction(viewModel)
        )
    }
}

private fun NavGraphBuilder.mfaOTPPhoneVerificationScreen(
    viewModel: MFAEnrollmentViewModel,
    navController: NavHostController,
    mfaOmniture: MfaOmniture
) {
    // The number is a path segment after the base route, so a value holding "/" would not match
    // this pattern.
    composable(
        route = "${OTPPhoneVerificationScreen.route}/{phone_number}",
        arguments = listOf(navArgument("phone_number") { type = NavType.StringType })
    ) {
        // LaunchedEffect keyed on Unit runs once each time this entry enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { mfaOmniture.trackMfaEnterTextVerificationCodePage() }
        // A missing argument becomes an empty string through orEmpty below rather than a null.
        val phoneNumber = it.arguments?.getString("phone_number")
        // The code activates the phone as a new text-message device.
        OTPVerificationViewScreen(
            phoneNumberOrEmail = phoneNumber.orEmpty(),
            otpTargets = OTPTargets.Phone,
            isPairingDevice = true,
            onSuccess = NavigateToPhoneVerifiedAction(navController),
            onBackPressed = OtpPhoneBackClickAction(mfaOmniture, navController, viewModel),
            otpSubmitRequest = OtpPhoneCodeSubmitAction(viewModel),
            resendCodeRequest = OtpPhoneResendClickAction(mfaOmniture, viewModel)
        )
    }
}

private fun NavGraphBuilder.mfaOTPEmailVerificationScreen(
    viewModel: MFAEnrollmentViewModel,
    navController: NavHostController,
    mfaOmniture: MfaOmniture
) {
    composable(
        route = "${OTPEmailVerificationScreen.route}/{email_id}",
        arguments = listOf(navArgument("email_id") { type = NavType.StringType })
    ) {
        // The effect object is built and then invoked at once, so tracking can also read the view
        // model.
        LaunchedEffect(Unit) { TrackEmailOtpPageEffect(mfaOmniture, viewModel)() }
        val emailId = it.arguments?.getString("email_id")
        // The code sent to the member's email authenticates the existing member.
        OTPVerificationViewScreen(
            phoneNumberOrEmail = emailId.orEmpty(),
            otpTargets = OTPTargets.Email,
            isPairingDevice = false,
            onSkipMfa = EmailOtpRetryCancelAction(viewModel),
            onSuccess = VerifyEmailOtpSuccessAction(viewModel, navController),
            onBackPressed = EmailOtpCancelMfaAction(viewModel),
            otpSubmitRequest = VerifyEmailCodeHandler(viewModel),
            resendCodeRequest = ResendEmailCodeAction(mfaOmniture, viewModel)
        )
    }
}

private fun NavGraphBuilder.mfaEditPhoneNumberScreen(
    viewModel: MFAEnrollmentViewModel, navController: NavHostController, mfaOmniture: MfaOmniture
) {
    // Each destination entry triggers fetchCountryData again, because the effect restarts whenever
    // the screen re-enters composition.
    composable(EditPhoneNumberRoute.route) {
        LaunchedEffect(Unit) {
            mfaOmniture.trackMfaEditPhoneNumberPage()
            // The form validates the number against the countries' rules.
            viewModel.fetchCountryData()
        }
        MFAEditPhoneNumberViewScreen(
            onSendVerificationClick = PhoneNumberSubmitHandler(viewModel, mfaOmniture, navController),
            viewModel = viewModel
        )
    }
}

private fun NavGraphBuilder.emailVerificationScreen(
    viewModel: MFAEnrollmentViewModel, navController: NavHostController, mfaOmniture: MfaOmniture
) {
    composable(EmailVerificationRoute.route) {
        LaunchedEffect(Unit) { EmailVerificationPageTracker(mfaOmniture)() }
        // The address is read once here and passed to both the view and the send action, so the
        // code goes to the address on screen.
        val userMail = viewModel.verificationTarget
        EmailVerificationView(
            emailId = userMail,
            onSendVerificationClick = EmailVerificationSendAction(viewModel, navController, userMail),
            onSkipClick = MfaSetupDismissAction(viewModel),
            onEditEmailAddressClick = EmailEnteredHandler(viewModel)
        )
    }
}

private fun NavGraphBuilder.mfaOTPVerifiedScreen(
    viewModel: MFAEnrollmentViewModel,
    navController: NavHostController,
    mfaOmniture: MfaOmniture
) {
    // Both arguments are typed Int, so navigating here needs numeric ordinals in both path
    // segments.
    composable(
        route = "${OTPVerifiedScreen.route}/{view_type}/{source_type}",
        arguments = listOf(
            navArgument("view_type") { type = NavType.IntType },
            navArgument("source_type") { type = NavType.IntType }
        )
    ) {
        val mfaSetupSuccessType = it.arguments?.let { args ->
            val mfaSetupTypeArgument = args.getInt("view_type")
            // view_type holds an enum ordinal, so reordering MFAVerificationViewTypes changes
            // which screen shows. An ordinal with no match falls back to MFAFlyDeltaApp.
            MFAVerificationViewTypes.values().firstOrNull { viewType ->
                viewType.ordinal == mfaSetupTypeArgument
            }
        } ?: MFAVerificationViewTypes.MFAFlyDeltaApp

        // As with view_type, source_type is matched by ordinal; a number outside OTPTargets, such
        // as a negative one, falls back to FlyDeltaApp.
        val mfaOtpFlowTargets = it.arguments?.let { args ->
            val otpSuccessDestinationArgument = args.getInt("source_type")
            OTPTargets.values().firstOrNull { otpTarget ->
                otpTarget.ordinal == otpSuccessDestinationArgument
            }
        } ?: OTPTargets.FlyDeltaApp
        // The action is invoked with the effect's CoroutineScope, so any work it launches is
        // cancelled when this entry leaves composition.
        LaunchedEffect(Unit) { OtpVerifiedAnalyticsAction(mfaOtpFlowTargets, mfaOmniture, viewModel)(this) }
        MFAVerifiedSuccessViewScreen(
            mfaVerificationType = mfaSetupSuccessType,
            onFinish = OtpVerifiedContinueAction(viewModel, mfaOtpFlowTargets, navController)
        )
    }

    // The verified screen of a pairing opened from a link. Its content follows the pairing
    // state, not arguments.
    composable(route = OTPVerifiedScreen.pairingRoute) {
        // Initial and Loading draw nothing; a failed pairing goes to the failure route.
        when (viewModel.pairingUiState.collectAsState().value) {
            is PairingUiState.Cancelled -> {
                // Tracked once while the state stays Cancelled; a later switch away and back
                // starts the effect again.
                LaunchedEffect(Unit) { mfaOmniture.trackMfaFDAppVerifiedPage() }
                MFAVerifiedSuccessViewScreen(
                    mfaVerificationType = MFAVerificationViewTypes.MFAFlyDeltaApp,
                    isShowBody = true,
                    onFinish = OtpVerifiedDoneAction(viewModel)
                )
            }

            is PairingUiState.Failed, is PairingUiState.SetupDevicePairingFailed -> {
                // The effect fires on entering a failed state; single-top navigation keeps a
                // repeat from stacking a second failure entry.
                LaunchedEffect(Unit) { navController.navigateTo(MfaFailureRoute.route) }
            }

            else -> {}
        }
    }
}

private fun NavGraphBuilder.pairFailureScreen(
    viewModel: MFAEnrollmentViewModel, navController: NavHostController
) {
    composable(route = MfaFailureRoute.route) {
        // The state is bound to a name so the smart cast exposes sdkError in the matching branch.
        when (val state = viewModel.pairingUiState.collectAsState().value) {
            is PairingUiState.SetupDevicePairingFailed -> {
                // ed stays null unless parsing below succeeds.
                var ed: PingSdkInternalError? = null
                // The SDK error may carry a JSON payload under "InternalError". A missing key or
                // unparsable JSON leaves ed null, so the view gets a null message instead of
                // crashing.
                val dataString =
                    state.sdkError.userInfo["InternalError"] as String?
                dataString?.let {
                    try {
                        // Any exception during parsing is swallowed, leaving ed null.
                        ed = JsonUtil.gson.fromJson(it, PingSdkInternalError::class.java)
                    } catch (e: Exception) {
                    }
                }
                // Only the first detail's message is shown; an empty or null details list yields
                // null.
                val errorMessage: String? = ed?.details?.firstOrNull()?.message
                MfaFailureView(
                    failureMessage = errorMessage,
                    onBackPressed = PairFailureDismissAction(viewModel, navController)
                )
            }

            else -> {
                // Every other state shows the view with no message, and back goes through the
                // cancel action instead of the dismiss action.
                MfaFailureView(
                    onBackPressed = PairFailureCancelAction(viewModel)
                )
            }
        }
    }
}

/**
 * Pushes route onto the back stack; when removeCurrent is true, the current entry is replaced
 * instead of stacked.
 */
fun NavHostController.navigateTo(
    route: String, removeCurrent: Boolean = false
) {
    navigate(route) {
        if (removeCurrent) {
            // popUpTo the previous entry's route is not inclusive, so it pops only what sits above
            // that entry. Example: stack A,B with B current, navigateTo(C, true) gives A,C. With
            // no previous entry nothing is popped.
            previousBackStackEntry?.destination?.route?.let { name ->
                popUpTo(name)
            }
        }
        // A route already on top is not pushed a second time.
        launchSingleTop = true
        // State saved earlier for this route is restored if navigation saved it.
        restoreState = true
    }
}
