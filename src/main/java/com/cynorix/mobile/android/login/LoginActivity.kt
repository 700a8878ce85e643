/*
 * Runs the login screen. It reads the launch extras, passes them to LoginViewModel, renders
 * LoginScreenView with itself as the event listener, and turns each LoginState the view model
 * emits into one action: moving on, an error or progress dialog, or a biometric step. Login errors
 * go first to LoginErrorHandler and fall back to dialogs built from a parsed network error.
 * Biometrics take two paths: a scan before login that calls loginWithBiometric, and an offer after
 * a manual login to enable biometrics, whose result is reported back before navigation. All
 * outward navigation goes through the injected LoginOutwardNavigator.
 */
package com.cynorix.mobile.android.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import basemodule.R as BaseModuleR
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.BaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.commons.biometric.Biometric
import com.cynorix.mobile.android.core.commons.biometric.BiometricCallback
import com.cynorix.mobile.android.core.commons.biometric.BiometricDialogModel
import com.cynorix.mobile.android.login.composables.LoginScreenView
import com.cynorix.mobile.android.login.core.UserSessionHolder
import com.cynorix.mobile.android.login.view.FooterClickListener
import com.cynorix.mobile.android.login.viewmodel.LoginViewModel
import com.google.android.material.snackbar.Snackbar
import errorhandling.LoginErrorHandler
import javax.inject.Inject
import login.LoginEventListener
import login.showErrorDialog
import app.login.state.LoginState
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator
import networkerror.NetworkErrorParser

/**
 * The activity of the login.
 *
 */
class LoginActivity : Hilt_LoginActivity(), BiometricCallback, LoginEventListener {

    @Inject
    lateinit var appThemeManager: ThemeResources

    @Inject
    lateinit var biometric: Biometric

    @Inject
    lateinit var environmentsManager: ToggleManager

    @Inject
    lateinit var loginOutwardNavigator: LoginOutwardNavigator

    @Inject
    lateinit var omniture: LoginOmniture

    @Inject
    lateinit var clickListener: FooterClickListener

    /**
     * Reads the reshop cache key from the launch intent. An absent extra gives an empty string,
     * not null, but an extra that is present can still hold null.
     */
    private val reShopKey: String?
        get() = if (intent.hasExtra("com.cynorix.mobile.android.reshop_cacheKey")) {
            intent.getStringExtra("com.cynorix.mobile.android.reshop_cacheKey")
        } else ""

    /**
     * Both flags have defaults, so an intent with no extras gives true && !false = true and the
     * guest and join links are required. The links are dropped only when the show-links extra is
     * false or the second flag is true.
     */
    private fun isGuestLoginAndJoinNowRequired() =
        intent.getBooleanExtra(SHOW_LINKS_EXTRA, true) && !intent.getBooleanExtra(
            "Delta Sync Experience", false
        )

    private fun shouldNavigateToConnectedCabin() =
        intent.getBooleanExtra("com.cynorix.mobile.android.navigate_to_login", false)

    /**
     * Error details take priority and use the OAuth message. Without details, the OAuth flag
     * chooses between the generic default login text and the error's own message.
     */
    private fun createErrorMessage(loginError: NetworkError): String {
        return if (!loginError.details.isNullOrEmpty()) {
            loginError.getOauthLoginErrorMessage(resources)
        } else {
            if (viewModel.getOauthLoginEnabled()) getString(BaseModuleR.string.default_login_error)
            else loginError.getErrorMessage(resources)
        }
    }

    /**
     * Offline errors that parse produce no dialog at all. Errors that cannot be parsed get a
     * generic title and an empty error code, and the OAuth flag decides which default message is
     * shown.
     */
    private fun handleNetworkError(error: Throwable) {
        val optNetworkError = NetworkErrorParser.resolve(error)
        if (optNetworkError.isPresent) {
            val loginError = optNetworkError.get()
            if (!loginError.isOfflineError()) {
                showErrorDialog(
                    createErrorMessage(loginError),
                    loginError.getErrorTitle(resources),
                    loginError.errorCode,
                    null
                )
            }
        } else {
            if (viewModel.getOauthLoginEnabled())
                showErrorDialog(
                    getString(BaseModuleR.string.default_login_error),
                    getString(BaseModuleR.string.generic_error_title),
                    "",
                    null
                )
            else
                showErrorDialog(
                    getString(BaseModuleR.string.tech_diff_error),
                    getString(BaseModuleR.string.generic_error_title),
                    "",
                    null
                )

        }
    }

    /**
     * The progress dialog is dismissed first so it never sits on top of an error dialog. The
     * network-error fallback runs only when LoginErrorHandler returns false.
     */
    private fun handleLoginError(error: Throwable) {
        CustomProgress.dismissProgress()
        val errorHandler = LoginErrorHandler(this, loginOutwardNavigator, environmentsManager)
        if (!errorHandler.handle(error)) {
            handleNetworkError(error)
        }
    }

    /**
     * The Started state comes after a manual login and offers to enable biometrics. The Cancelled
     * state starts the pre-login scan with biometricCallbackBeforeLogin rather than with this
     * activity's own callbacks.
     */
    private fun initObservers() {
        viewModel.getEvents().observe(this) { loginState ->
            when (loginState) {
                is LoginState.Dismissed -> navigateToNextPage()
                is LoginState.LoginError -> handleLoginError(loginState.error)
                is LoginState.Started -> showPromptToEnableBiometric()
                is LoginState.Cancelled -> promptForBiometricScan(biometricCallbackBeforeLogin)
                is LoginState.ReShopAccountVerified -> reShopAccountVerified(loginState.response)
                is LoginState.ShowVerifyAccountError -> showVerifyAccountError(loginState.networkError)
                is LoginState.ShowProgressDialog -> showProgressDialog(loginState.showMessage)
                is LoginState.Completed -> DialogHelper.showInfoDialog(this)
                // The observed value is nullable, so a null event is ignored.
                null -> Unit
            }
        }
    }

    private fun initialize() {
        viewModel.applyInterceptors(appInterceptors)
        // The third argument tells whether the show-links extra is present at all, independent of
        // its value. The fourth argument is that value combined with the second flag.
        viewModel.loadLoginScreen(
            intent.getStringExtra("SKYMILES_NUMBER"),
            reShopKey,
            intent.hasExtra(SHOW_LINKS_EXTRA),
            isGuestLoginAndJoinNowRequired(),
        )
        showSnackBar(intent)
    }

    /**
     * The delegate is lazy, so declaring it after the members that use it is fine; it is first
     * read inside initialize during onCreate.
     */
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before anything is composed, so the Compose content and dialogs
        // pick up the style.
        setTheme(appThemeManager.getDefaultStyle())
        initialize()
        setContent {
            LoginScreenView(
                viewModel = viewModel,
                loginCallbacks = this@LoginActivity
            )
        }
        // Observers start after the screen is loaded, so the view model has its inputs before any
        // state is handled.
        initObservers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns the UI state's flag without inflating any items. Returning false keeps the
        // options menu from being shown.
        return viewModel.getUiState().shouldShowMenu()
    }

    /**
     * Android does not replace getIntent() here, so reShopKey and the other intent readers keep
     * reading the original launch intent. Only the snackbar and the number come from the new
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showSnackBar(intent)
        val skyMilesNumber = intent.getStringExtra("SKYMILES_NUMBER")
        viewModel.handleSkyMilesNumber(skyMilesNumber)
    }

    override fun onResume() {
        super.onResume()
        // An existing session outside the SkyMiles login flow closes this screen.
        if (UserSessionHolder.getInstance()
                .hasSession() && viewModel.getLoginFlow() != LoginFlow.SkyMiles
        ) {
            finish()
        }
        // This runs even when finish() was called just above.
        viewModel.updateLoginFlowState()
    }

    private fun showVerifyAccountError(networkError: NetworkError) {
        DialogHelper.showMessageDialog(
            this,
            networkError.getErrorMessage(resources),
            networkError.getErrorTitle(resources),
            BaseModuleR.string.dialog_ok,
            null
        )
    }

    private fun navigateToConnectedCabin() {
        loginOutwardNavigator.navigateToMiriVik(this)
    }

    private fun navigateToHomeScreen() {
        loginOutwardNavigator.navigateToHome(this)
        finish()
    }

    /**
     * The verification response is handed back to the caller through the navigator.
     */
    private fun reShopAccountVerified(response: String?) {
        loginOutwardNavigator.finishWithResult(this, response)
    }

    private fun showSnackBar(intent: Intent) {
        // The extra holds the resource id of the message to show.
        var toastMessage = ""
        // Bundle.getInt returns 0 for a missing key, so a missing extra becomes "0". The check
        // below treats "0" as "no message".
        intent.extras.apply {
            toastMessage = if (this?.containsKey("TOAST_MESSAGE") == true) {
                this.getInt("TOAST_MESSAGE").toString()
            } else if (this != null) {
                this.getInt("").toString()
            } else ""
        }

        // For example, an extra holding a string resource id is shown as that text; a value of 0
        // or no extras at all shows nothing.
        if (toastMessage.isNotEmpty() && toastMessage != "0") {
            Snackbar.make(
                findViewById(android.R.id.content),
                getString(toastMessage.toInt()),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Navigates to next activity depending on the login flow.
     */
    private fun navigateToNextPage() {
        CustomProgress.dismissProgress()
        when {
            // The order matters: the connected-cabin extra wins over the alternate flow. Only the
            // home branch calls finish(); the connected-cabin branch leaves this activity running.
            shouldNavigateToConnectedCabin() -> navigateToConnectedCabin()
            viewModel.isAlternateLoginFlow() -> navigateToPreviousScreen()
            else -> navigateToHomeScreen()
        }
    }

    private fun navigateToPreviousScreen() {
        // Returns the original launch intent, with its extras, to the caller as the OK result.
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showProgressDialog(showMessage: Boolean) {
        // When showMessage is false the progress dialog appears with an empty message.
        val message = if (showMessage) getString(R.string.loading_logging_in)
        else ""
        CustomProgress.showProgress(this, message, false)
    }

    override fun onContactUsClicked() {
        clickListener.onContactUsClicked(this)
    }

    override fun onPrivacyPolicyClicked() {
        loginOutwardNavigator.openWebPageType26(this)
    }

    override fun onLoginUserAccountHelpClicked() {
        loginOutwardNavigator.openWebPageType74(this)
    }

    override fun onForgotLoginClicked() {
        omniture.trackForgotLoginLink()
        loginOutwardNavigator.openWebPageType72(this)
    }

    override fun onForgotPasswordClicked() {
        omniture.trackForgotPasswordLink()
        loginOutwardNavigator.openWebPageType73(this)
    }

    override fun onContinueAsGuestClicked() {
        omniture.trackContinueAsGuest()
        loginOutwardNavigator.logoutAndNavigateHome(this)
    }

    override fun joinNow() {
        omniture.trackJoinSkyMilesLink()
        // The connected-cabin flag is passed on so enrollment can continue to the same destination
        // as a login would.
        loginOutwardNavigator.navigateToSkyMilesEnrollment(this, shouldNavigateToConnectedCabin())
    }

    override fun onContinueAsGuestPurchaseMilesClicked() {
        // Cancels with the original intent, while backPressed below cancels with an empty Intent,
        // so the caller can tell the two exits apart.
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    override fun exitReShopAccountVerification() {
        loginOutwardNavigator.navigateToHomeRetainingCart(this)
    }

    override fun backPressed() {
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    private fun promptForBiometricScan(biometricCallback: BiometricCallback) {
        // When checkBiometrics returns false, no prompt is shown and no callback of either kind
        // runs.
        if (biometric.checkBiometrics()) {
            val alertBiometricModel =
                BiometricDialogModel(
                    getString(R.string.biometric_title),
                    getString(R.string.biometric_subtitle), "",
                    getString(R.string.biometric_cancel), false, false
                )
            biometric.getBiometricPromptInfo(this, alertBiometricModel, biometricCallback)
        }
    }

    /**
     * Used only for the scan before login. On success it signs in through the view model. Errors
     * and failures only dismiss the progress dialog and leave the user on the login screen.
     */
    private val biometricCallbackBeforeLogin: BiometricCallback = object : BiometricCallback {
        override fun onAuthenticationSucceeded() {
            CustomProgress.dismissProgress()
            viewModel.loginWithBiometric()
        }

        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
            CustomProgress.dismissProgress()
        }

        override fun onAuthenticationFailed() {
            CustomProgress.dismissProgress()
        }
    }

    /**
     * This callback belongs to the enable-after-login scan. Success turns biometrics on and
     * reports the manual login as completed with true. Both failure paths report false. Every
     * outcome then moves on through navigateToNextPage.
     */
    override fun onAuthenticationSucceeded() {
        viewModel.setBiometricEnabled(true)
        viewModel.completeManualLogin(true)
        navigateToNextPage()
    }

    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        viewModel.completeManualLogin(false)
        navigateToNextPage()
    }

    override fun onAuthenticationFailed() {
        viewModel.completeManualLogin(false)
        navigateToNextPage()
    }

    private fun showPromptToEnableBiometric() {
        // Marked as shown before the dialog opens. Declining completes the manual login without
        // biometrics and moves on; confirming starts a scan whose result arrives in this
        // activity's own callbacks.
        viewModel.setBiometricPromptShown(true)
        DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
            viewModel.completeManualLogin(false)
            navigateToNextPage()
        }.let { negativeLister ->
            DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                promptForBiometricScan(this)
            }.let { positiveListener ->
                BaseAlertDialog.Builder(this)
                    .setTitle(R.string.enable_biometric_title)
                    .setMessage(getString(R.string.enable_biometric_message))
                    .setPositiveButton(getString(R.string.enable_biometric_confirm), positiveListener)
                    .setNegativeButton(getString(R.string.enable_biometric_decline), negativeLister)
                    .show()
            }
        }
    }

    /**
     * Shows the same title and message as the enable offer, with a single dismiss button and no
     * action.
     */
    fun onInfoIconClicked() {
        BaseAlertDialog.Builder(this)
            .setTitle(R.string.enable_biometric_title)
            .setMessage(getString(R.string.enable_biometric_message))
            .setPositiveButton(getString(R.string.biometric_info_dismiss), null)
            .show()
    }

    companion object {
        /**
         * Read with a default of true in isGuestLoginAndJoinNowRequired, and tested for presence
         * in initialize.
         */
        const val SHOW_LINKS_EXTRA = "showLinks"
    }
}
