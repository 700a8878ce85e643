/*
 * Runs a login screen by checking a form's username, password and optional last name, then logging
 * in with the password or with biometrics, and reporting results as one-shot UI events, button
 * state and Compose state. startLogin fills the form and decides whether to offer or start
 * biometric login. onLoginClick checks the form and calls doLogin, which sends the wrapped
 * password to the repository and, on success, continues in onLoginContinue. onBiometricLogin
 * initializes the session and refreshes the token only when it has expired. Analytics timers
 * started at the beginning of a login are stopped through resetAnalytics on each outcome path.
 */
package com.cynorix.mobile.android.oauth.viewmodel

import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banners.ConnectivityState
import app.resourceids.LoginScreenEvents
import app.resourceids.LoginScreenForm
import app.resourceids.LoginUiState
import app.secrets.EncryptingSecretValue
import tracking.AnalyticsTracker
import tracking.ScreenTracker
import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics
import com.cynorix.mobile.android.core.commons.biometric.Biometric
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.LoginResult
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import crypto.RsaKeyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import login.state.LoginState
import toggles.FeatureFlagChecker
import validation.ValidationUtils

/**
 * View model in charge of dealing with the login input validation. It ensures that user input is in the expected format and contains valid credentials.
 */
class LoginViewModel(private val sessionManager: UserSessionManager, private val loginRepository: LoginRepository, private val togglesManager: FeatureFlagChecker, private val secretManager: RsaKeyProvider, private val analytics: LoginAnalytics, private val biometric: Biometric) : ViewModel() {
    /**
     * Set at the end of startLogin and passed to the repository by doLogin, so startLogin must run
     * before a manual login for it to take effect.
     */
    var isOneClickSignOn = false
        private set

    /**
     * The only Loading value written here comes from showBiometricLoading, and isLoading compares
     * against it.
     */
    private val mutableButtonState = MutableLiveData<LoginUiState>()
    val buttonState: LiveData<LoginUiState> = mutableButtonState

    /**
     * Every outcome, error, idle, progress or dismissal, is posted to this source through
     * emitUiEvent.
     */
    private val uiEventSource = SingleEvent<LoginState>()

    val uiEvents: SingleEvent<LoginState> = uiEventSource

    /**
     * Always replaced with a copy, so changing one flag keeps the others.
     */
    private val biometricStateHolder = mutableStateOf(LoginScreenEvents())

    /**
     * Holds the per-field ControlState that validateForm writes on each login attempt.
     */
    private val formStateFlow = MutableStateFlow(LoginInputValidationViewState())
    val formState: StateFlow<LoginInputValidationViewState> = formStateFlow.asStateFlow()

    private val formHolderState = mutableStateOf(LoginScreenForm())
    /**
     * Written only through setLoading; onLoginContinue sets it to true when the biometric prompt
     * should follow a manual login.
     */
    private val inProgress = mutableStateOf(false)

    /**
     * Minimal EBP feature flag
     */
    val isMinimalEbp: Boolean = togglesManager.isFeatureEnabled("minimal_ebp")

    /**
     * Property initializers and init blocks run in declaration order, so this runs after
     * isMinimalEbp is read and before isOauthLogin is read.
     */
    init {
        analytics.updateDeviceLanguageInfo()
    }

    /**
     * Oauth login feature flag
     */
    var isOauthLogin: Boolean = togglesManager.isFeatureEnabled("oauth_login")
        private set

    /**
     * Login screen state changes
     */
    val lastNameFieldDisplay = MediatorLiveData<Boolean>().apply {
        // Check if we need to show the last name field based on entered credentials
        viewModelScope.launch(Dispatchers.Main) {
            // Any change to the username recomputes showLastName from both fields, so the last
            // name field appears or hides as the user types.
            this@apply.addSource(formHolder.username) {
                formHolder.showLastName.value = ValidationUtils.isValidCredentials(
                    formHolder.username.value.toString(),
                    formHolder.password.value.toString()
                )
            }
            // Same check for password changes, so editing either field keeps showLastName current.
            this@apply.addSource(formHolder.password) {
                formHolder.showLastName.value = ValidationUtils.isValidCredentials(
                    formHolder.username.value.toString(),
                    formHolder.password.value.toString()
                )
            }
        }
    }

    /**
     * Stops the analytics timers before posting the error, so a failed attempt does not leave a
     * login timer running.
     */
    private fun showError(errorMessage: String?) {
        resetAnalytics()
        emitUiEvent(LoginState.LoginError(errorMessage))
    }

    /**
     * Without OAuth, the biometrics checkbox is saved as the preference before
     * shouldShowBiometricPrompt runs. That order matters: a checked box stores true, which makes
     * canUseBiometric false, so the prompt is skipped and the login completes as non-biometric.
     */
    private fun onLoginContinue() {
        resetAnalytics()
        if (!isOauthLogin) {
            updateBiometricPreference(formHolder.biometricsChecked.value == true)
        }
        if (shouldShowBiometricPrompt()) {
            setLoading(true)
        } else {
            trackLoginComplete(false)
            emitUiEvent(LoginState.Idle)
        }
    }

    /**
     * True only when the device can authenticate and the user has not yet enabled biometric login,
     * meaning it is worth offering.
     */
    private fun canUseBiometric(): Boolean {
        return biometric.canAuthenticate() && !biometric.isBiometricUserPreferenceEnabled()
    }

    private fun isEmailLogin(username: String): Boolean {
        return togglesManager.isFeatureEnabled("email_login") &&
                !TextUtils.isDigitsOnly(username)
    }

    /**
     * OAuth login always keeps the user logged in; otherwise the remember-me checkbox decides.
     */
    private fun shouldKeepLoggedIn(): Boolean {
        return if (isOauthLogin) true
        else formHolder.rememberMeChecked.value == true
    }

    /**
     * A hidden last name field always passes, so it never blocks login.
     */
    private fun isLastNameValid(): Boolean =
        if (formHolder.showLastName.value == true)
            ValidationUtils.isValidLastName(formHolder.lastname.value.toString())
        else true

    private fun isPasswordValid(): Boolean =
        ValidationUtils.isValidPasswordLength(formHolder.password.value.toString())

    private fun isUsernameValid(): Boolean {
        val username = formHolder.username.value.toString()
        return if (isEmailLogin(username)) ValidationUtils.isValidEmail(username)
        else ValidationUtils.isValidUsername(username)
    }

    /**
     * A token that has not expired is accepted without a network call. An expired one gets a
     * forced refresh, and success is tracked as a biometric login.
     */
    private suspend fun refreshSessionIfRequired() {
        if (!sessionManager.isTokenExpired) {
            resetAnalytics()
            sessionManager.userAuthenticated()
            emitUiEvent(LoginState.Idle)
        } else {
            val loginResult = loginRepository.refresh(
                isBiometric = true,
                isForceRefresh = true
            )
            when (loginResult) {
                is LoginResult.Failure -> {
                    showError(loginResult.error)
                }

                is LoginResult.Success -> {
                    trackLoginComplete(true)
                    emitUiEvent(LoginState.Idle)
                }
            }
        }
    }

    /**
     * Setting Loading makes isLoading true, which later stops shouldShowBiometricPrompt from
     * asking again during this flow.
     */
    private fun showBiometricLoading() {
        mutableButtonState.value = LoginUiState.Loading
        setBiometricState(
            biometricStateHolder.value.copy(
                createOptionsMenu = true
            )
        )
    }

    private fun setBiometricState(state: LoginScreenEvents) {
        biometricStateHolder.value = state
    }

    /**
     * Both branches need no prompt already shown and no loading. The OAuth branch ignores the
     * checkbox and stored preference, while the other needs the box unchecked and canUseBiometric.
     */
    private fun shouldShowBiometricPrompt(): Boolean {
        return if (isOauthLogin) biometric.canAuthenticate() &&
                !sessionManager.isBiometricPromptDisplayed() && !isLoading()
        else {
            formHolder.biometricsChecked.value != true &&
                    canUseBiometric() && !sessionManager.isBiometricPromptDisplayed()
                    && !isLoading()
        }
    }

    /**
     * Needs permission, hardware support and the stored preference; OAuth also needs a remember-me
     * token to refresh with.
     */
    private fun isBiometricLoginEnabled(): Boolean {
        val isBiometricAvailable = with(biometric) {
            permissionGranted() && canAuthenticate() && isBiometricUserPreferenceEnabled()
        }
        return if (isOauthLogin) {
            isBiometricAvailable && sessionManager.isRememberMeTokenAvailable
        } else {
            isBiometricAvailable
        }
    }

    /**
     * Only posts Loading when biometric login is possible; otherwise the screen stays on manual
     * entry.
     */
    private fun maybeStartBiometric() {
        if (isBiometricLoginEnabled()) {
            emitUiEvent(LoginState.Loading)
        }
    }

    /**
     * Paired with resetAnalytics, which stops these timers on every ending.
     */
    private fun trackBiometricLoginStart() {
        ScreenTracker.start("Login")
        AnalyticsTracker.start("Biometric Login")
    }

    private fun resetAnalytics() {
        AnalyticsTracker.stop()
        ScreenTracker.stop("Login")
    }

    private fun trackManualLoginStart() {
        ScreenTracker.start("Login")
        AnalyticsTracker.start("Manual Login")
    }

    private fun emitUiEvent(event: LoginState) {
        uiEventSource.value = event
    }

    /**
     * All three checks run before the update, so each field gets its own state. With a bad
     * username and a good password, username becomes ERROR, password NORMAL, and the result is
     * false.
     */
    private fun validateForm(): Boolean {
        val isUsernameValid = isUsernameValid()
        val isPasswordValid = isPasswordValid()
        val isLastNameValid = isLastNameValid()
        formStateFlow.update {
            it.copy(
                userNameValidationState = if (isUsernameValid) ControlState.NORMAL else ControlState.ERROR,
                passwordValidationState = if (isPasswordValid) ControlState.NORMAL else ControlState.ERROR,
                lastNameValidationState = if (isLastNameValid) ControlState.NORMAL else ControlState.ERROR,
            )
        }
        return isUsernameValid && isPasswordValid && isLastNameValid
    }

    /**
     * Fields are read before the coroutine starts, so edits made while the request runs do not
     * change it.
     */
    private fun doLogin() {
        trackManualLoginStart()
        // Only trimmed when sent; validation saw the untrimmed value.
        val username = formHolder.username.value.toString()
        val lastName =
            if (formHolder.showLastName.value == true) formHolder.lastname.value.toString() else ""
        val plainTextPassword = formHolder.password.value.toString()
        val keepLoggedIn = shouldKeepLoggedIn()
        viewModelScope.launch {
            // The plain password is wrapped together with the RSA key provider before it reaches
            // the repository.
            val encryptedPassword = EncryptingSecretValue(plainTextPassword, secretManager)
            val loginResult = loginRepository.login(
                username.trim(), lastName, encryptedPassword, keepLoggedIn,
                isOneClickSignOn
            )
            when (loginResult) {
                is LoginResult.Failure -> {
                    showError(loginResult.error)
                }

                is LoginResult.Success -> {
                    onLoginContinue()
                }
            }
        }
    }

    /**
     * Reads the Compose state on each access; formHolderState is never reassigned here, so this
     * always returns the same form.
     */
    val formHolder: LoginScreenForm
        get() = formHolderState.value

    fun getInProgress(): Boolean = inProgress.value == true

    val biometricState: LoginScreenEvents
        get() = biometricStateHolder.value

    /**
     * True only while the button state is Loading.
     */
    fun isLoading(): Boolean =
        buttonState.value == LoginUiState.Loading

    /**
     * Force login shows loading and skips biometric checks. A logout action still offers the
     * biometric option but does not start biometric login on its own.
     */
    fun startLogin(
        isLogoutAction: Boolean,
        skyMilesNumber: String?,
        isForceLogin: Boolean,
        showLinks: Boolean,
        isOneClickSignOnFlow: Boolean
    ) {
        setSkyMilesNumber(skyMilesNumber)
        formHolder.showLinks.value = showLinks
        if (isForceLogin) {
            showBiometricLoading()
        } else {
            showBiometricOption()
            if (!isLogoutAction) {
                maybeStartBiometric()
            }
        }
        isOneClickSignOn = isOneClickSignOnFlow
    }

    /**
     * Offline, nothing is checked and Dismissed is posted. Invalid input only updates the field
     * states, with no event.
     */
    fun onLoginClick() {
        if (ConnectivityState.getInstance().isOnline) {
            if (validateForm()) {
                emitUiEvent(LoginState.ShowProgressDialog(true))
                doLogin()
            }
        } else {
            emitUiEvent(LoginState.Dismissed)
        }
    }

    /**
     * A null or empty number falls back to the stored session's number, or "" when there is no
     * session.
     */
    fun setSkyMilesNumber(skyMilesNumber: String?) {
        formHolder.username.value =
            if (skyMilesNumber.isNullOrEmpty()) sessionManager.userSession?.smNumber
                ?: "" else skyMilesNumber
    }

    fun setBiometricPromptDisplayed(isBiometricPromptDisplayed: Boolean) {
        sessionManager.setBiometricPromptDisplayed(isBiometricPromptDisplayed)
    }

    fun setLoading(inProgress: Boolean) {
        this.inProgress.value = inProgress
    }

    fun showBiometricOption() {
        setBiometricState(
            biometricStateHolder.value.copy(
                isBiometric = canUseBiometric()
            )
        )
    }

    /**
     * Form values are read before the timers stop, and nothing is reported when there is no user
     * session. The second argument is always false.
     */
    fun trackLoginComplete(isBiometricLogin: Boolean) {
        val username = formHolder.username.value.toString()
        val password = formHolder.password.value.toString()
        val rememberMeChecked = formHolder.rememberMeChecked.value == true
        resetAnalytics()
        val userSession = sessionManager.userSession
        userSession?.run {
            val profileId = this.smNumber
            val medallionStatus = this.medallionStatus
            analytics.trackLoginComplete(
                username,
                false,
                password,
                isBiometricLogin,
                rememberMeChecked,
                profileId,
                medallionStatus
            )
        }
    }

    fun updateBiometricPreference(isEnabled: Boolean) {
        biometric.updateBiometricUserPreference(isEnabled)
    }

    /**
     * The progress dialog is posted before the connectivity check, so going offline shows it and
     * then posts Dismissed.
     */
    fun onBiometricLogin() {
        emitUiEvent(LoginState.ShowProgressDialog(true))
        if (ConnectivityState.getInstance().isOnline) {
            trackBiometricLoginStart()
            // initialize user session and login.
            viewModelScope.launch {
                // Awaiting here makes session initialization finish before
                // refreshSessionIfRequired reads the token state.
                async {
                    sessionManager.initializeUserSession(isOauthLogin)
                }.await()
                refreshSessionIfRequired()
            }
        } else {
            emitUiEvent(LoginState.Dismissed)
        }
    }
}
