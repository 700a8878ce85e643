/*
 * Runs the login screen. initialize sends the launch intent's extras to LoginViewModel.startLogin
 * and shows any snackbar message. onCreate then renders LoginScreenView, passing this activity in
 * twice, and observes viewModel.uiEvents, which drives error dialogs, the progress dialog, the
 * biometric prompt and navigation. There are two biometric callbacks:
 * biometricCallbackBeforeLogin, used for the Loading state, starts a biometric login. The
 * activity's own callback methods save the biometric preference, record the result and navigate.
 * The screen is left through loginNavigation, or by finishing with a result for the caller.
 */
package com.cynorix.mobile.android.oauth.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import baseresources.BaseStrings
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.BaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics
import com.cynorix.mobile.android.core.commons.biometric.Biometric
import com.cynorix.mobile.android.core.commons.biometric.BiometricCallback
import com.cynorix.mobile.android.core.commons.biometric.BiometricDialogModel
import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.oauth.view.composables.LoginScreenView
import com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel
import com.google.android.material.snackbar.Snackbar
import app.resourceids.LoginActions
import loginmodule.LoginStrings
import login.state.LoginState

class LoginActivity : Hilt_LoginActivity(), LoginActions, BiometricCallback {

    /**
     * Compared with intent.action in initialize; a match passes true as the first argument of
     * startLogin.
     */
    private val ACTION_LOGOUT = "actionLogout"

    lateinit var sessionManager: UserSessionManager
    lateinit var loginNavigation: LoginNavigation
    lateinit var loginAnalytics: LoginAnalytics
    lateinit var biometric: Biometric
    lateinit var appThemeManager: ThemeResources

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Hides the progress dialog first so it never stays behind the error. The dialog is skipped
     * while the activity is finishing or destroyed, since there is then no live window for it. The
     * message is the error parsed as legacy HTML, or the default_login_error text when error is
     * null; the dialog title is always login_error_title.
     */
    private fun handleLoginError(error: String?) {
        CustomProgress.hideProgressDialog()
        if (!isFinishing && !isDestroyed) {
            val title = getString(BaseStrings.default_login_error)
            val message = error?.let {
                Html.fromHtml(error, Html.FROM_HTML_MODE_LEGACY)
            } ?: title
            DialogHelper.showMessageDialog(
                this@LoginActivity, message,
                getString(BaseStrings.login_error_title), BaseStrings.error_dialog_button, null
            )
        }
    }

    private fun initObservers() {
        // The observer is tied to this activity's lifecycle, so states arrive only while it is
        // active. A null value is ignored.
        viewModel.uiEvents.observe(this) { loginState ->
            when (loginState) {
                is LoginState.LoginError -> handleLoginError(loginState.error)
                is LoginState.ShowVerifyAccountError -> loginState.networkError?.let { showVerifyAccountError(it) }
                is LoginState.ShowProgressDialog -> showProgressDialog(loginState.showMessage)
                is LoginState.Dismissed -> DialogHelper.showInfoDialog(this@LoginActivity)
                is LoginState.Loading -> promptForBiometricScan(biometricCallbackBeforeLogin)
                is LoginState.Idle -> navigateToNextPage()
                null -> Unit
            }
        }
    }

    private fun initialize() {
        // Argument three tests only whether showLinks is present, while argument four reads its
        // value. For example, showLinks=false gives true for argument three and false for argument
        // four. A missing SKYMILES_NUMBER passes null.
        viewModel.startLogin(
            intent.action == ACTION_LOGOUT,
            intent.getStringExtra("SKYMILES_NUMBER"),
            intent.hasExtra(SHOW_LINKS_EXTRA),
            isGuestLoginAndJoinNowRequired(),
            intent.hasExtra("Delta Sync Experience")
        )
        showSnackBar(intent)
    }

    private fun shouldNavigateToConnectedCabin(): Boolean =
        intent.getBooleanExtra("com.cynorix.mobile.android.navigate_to_login", false)

    private fun showProgressDialog(showMessage: Boolean) {
        val message = if (showMessage) getString(LoginStrings.progress_message) else ""
        CustomProgress.showDialog(this, message, false)
    }

    private fun navigateToPreviousScreen() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun navigateToHomeScreen() {
        loginNavigation.onLoginSuccess()
        finish()
    }

    private fun navigateToConnectedCabin() {
        loginNavigation.navigateToMiriVik()
    }

    /**
     * With no extras, showLinks defaults to true and the Delta Sync flag to false, so this returns
     * true. Any Delta Sync Experience value of true makes it false.
     */
    private fun isGuestLoginAndJoinNowRequired(): Boolean {
        val showLinks = intent.getBooleanExtra(SHOW_LINKS_EXTRA, true)
        val fromDeltaSyncExperience =
            intent.getBooleanExtra("Delta Sync Experience", false)
        return showLinks && !fromDeltaSyncExperience
    }

    private fun showVerifyAccountError(networkError: NetworkError) {
        if (!isFinishing && !isDestroyed) {
            DialogHelper.showMessageDialog(
                this@LoginActivity, networkError.getErrorMessage(resources),
                networkError.getErrorTitle(resources),
                BaseStrings.error_dialog_button, null
            )
        }
    }

    /**
     * Cancels with an empty Intent, whereas onContinueAsGuestPurchaseMilesClicked cancels with the
     * launching intent.
     */
    override fun backPressed() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun joinNow() {
        with(loginAnalytics) { trackJoinSkyMilesLink() }
        loginNavigation.onJoinSkyMilesClicked(shouldNavigateToConnectedCabin())
    }

    /**
     * Checks in priority order: the connected-cabin extra, then viewModel.isLoading(), which
     * returns RESULT_OK to the caller, and otherwise home. Only the connected-cabin path leaves
     * this activity open.
     */
    override fun navigateToNextPage() {
        CustomProgress.hideProgressDialog()
        if (shouldNavigateToConnectedCabin())
            navigateToConnectedCabin()
        else if (viewModel.isLoading()) {
            navigateToPreviousScreen()
        } else {
            navigateToHomeScreen()
        }
    }

    /**
     * Any biometric error or failure only records an unsuccessful login; the user stays on this
     * screen.
     */
    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        viewModel.trackLoginComplete(false)
    }

    override fun onAuthenticationFailed() {
        viewModel.trackLoginComplete(false)
    }

    /**
     * The preference is saved and success is tracked before navigation, which may finish the
     * activity.
     */
    override fun onAuthenticationSucceeded() {
        viewModel.updateBiometricPreference(true)
        viewModel.trackLoginComplete(true)
        navigateToNextPage()
    }

    override fun onContactUsClicked() {
        loginNavigation.onContactUsClicked()
    }

    override fun onContinueAsGuestClicked() {
        with(loginAnalytics) { trackContinueAsGuest() }
        loginNavigation.onContinueAsGuestClicked()
    }

    override fun onContinueAsGuestPurchaseMilesClicked() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * The theme is set before any content is built. startLogin runs before the observer is
     * attached; the observer then receives whatever state the view model currently holds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(appThemeManager.getDefaultStyle())
        initialize()
        setContent {
            LoginScreenView(viewModel, this@LoginActivity, this@LoginActivity)
        }
        initObservers()
    }

    /**
     * No menu is inflated here; the returned flag only decides whether the options menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean = viewModel.biometricState.createOptionsMenu

    override fun onEBoardingPassButtonClicked() {
        loginNavigation.onEBoardingPassButtonClicked()
    }

    override fun onForgotLoginClicked() {
        with(loginAnalytics) { trackForgotLoginLink() }
        loginNavigation.onForgotLoginClicked()
    }

    override fun onForgotPasswordClicked() {
        with(loginAnalytics) { trackForgotPasswordLink() }
        loginNavigation.onForgotPasswordClicked()
    }

    /**
     * The title is passed as a resource id, while the message and button text are resolved
     * strings.
     */
    fun onInfoIconClicked() {
        val builder =
            BaseAlertDialog.Builder(this)
        with(builder) {
            setTitle(LoginStrings.info_dialog_title)
            setMessage(getString(LoginStrings.info_dialog_message))
            setPositiveButton(getString(LoginStrings.info_dialog_button), null)
            show()
        }
    }

    override fun onLoginUserAccountHelpClicked() {
        loginNavigation.onLoginUserAccountHelpClicked()
    }

    /**
     * setIntent is not called, so the intent property still returns the launching intent. Other
     * methods keep reading the original extras; only the snackbar and SkyMiles number use the new
     * ones.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showSnackBar(intent)
        viewModel.setSkyMilesNumber(intent.getStringExtra("SKYMILES_NUMBER"))
    }

    override fun onPrivacyPolicyClicked() {
        loginNavigation.onPrivacyPolicyClicked()
    }

    override fun onResume() {
        super.onResume()
        // finish() does not return early, so showBiometricOption still runs even when a session
        // already exists.
        if (sessionManager.isUserSessionAvailable()) finish()
        viewModel.showBiometricOption()
    }

    override fun promptForBiometricScan(biometricCallback: BiometricCallback) {
        // When checkBiometrics returns false, nothing is shown and neither callback is invoked.
        if (biometric.checkBiometrics()) {
            val title = getString(LoginStrings.biometric_title)
            val subtitle = getString(LoginStrings.biometric_subtitle)
            val cancelBtnTxt = getString(LoginStrings.biometric_cancel)
            val biometricDialogModel =
                BiometricDialogModel(title, subtitle, "", cancelBtnTxt, false, false)
            biometric.getBiometricPromptInfo(
                this,
                biometricDialogModel, biometricCallback
            )
        }
    }

    // The extra holds a string resource id; "0" or no extras means nothing to show
    private fun showSnackBar(intent: Intent) {
        // The resource id travels as a string. For example, TOAST_MESSAGE=2131 becomes "2131",
        // which toInt turns back into 2131 for getString.
        var toasterMessage = ""
        val extras = intent.extras
        when {
            extras?.containsKey("TOAST_MESSAGE") == true -> {
                toasterMessage =
                    extras.getInt("TOAST_MESSAGE").toString()
            }
            // Without TOAST_MESSAGE, this reads the int stored under the empty key. getInt returns
            // 0 when that key is absent, and the check below filters that out.
            extras != null -> {
                toasterMessage = extras.getInt("").toString()
            }
        }
        when {
            // The content root is asserted non-null, so this assumes the content view already
            // exists, as it does after setContent.
            toasterMessage.isNotEmpty() && toasterMessage != "0" -> {
                Snackbar.make(
                    findViewById<View>(android.R.id.content)!!,
                    getString(toasterMessage.toInt()), Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * This is initialized when the activity is constructed, before onCreate, so it is ready when a
     * Loading state arrives. All three outcomes hide the progress dialog, but only success
     * continues with onBiometricLogin.
     */
    private val biometricCallbackBeforeLogin = object : BiometricCallback {
        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
            CustomProgress.hideProgressDialog()
        }

        override fun onAuthenticationFailed() {
            CustomProgress.hideProgressDialog()
        }

        override fun onAuthenticationSucceeded() {
            CustomProgress.hideProgressDialog()
            viewModel.onBiometricLogin()
        }
    }

    companion object {
        /**
         * The same key is read by presence in initialize and by value in
         * isGuestLoginAndJoinNowRequired.
         */
        const val SHOW_LINKS_EXTRA = "showLinks"
    }
}
