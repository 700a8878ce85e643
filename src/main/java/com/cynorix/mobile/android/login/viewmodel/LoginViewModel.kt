/*
 * Runs a login screen's state and the login calls behind it. Form text lives in Compose state and
 * is checked by a MediatorLiveData. Credentials are sent by a manual login, a reshop account
 * check, or a replay of a stored session after biometric unlock. Async results reach the UI as
 * one-shot LoginState events through singleEvents. The loginFlow LiveData marks the reshop
 * (SkyMiles) and force-login (Guest) flows. The oauth_login flag, read once at construction,
 * chooses which login call is used and which biometric rules apply. loadLoginScreen sets the
 * screen up first; submitManualLogin and loginWithBiometric start logins.
 */
package com.cynorix.mobile.android.login.viewmodel

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.commons.biometric.Biometric
import com.cynorix.mobile.android.core.commons.encryption.DecryptedPassword
import com.cynorix.mobile.android.core.commons.encryption.EncryptedPassword
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.login.LoginFlow
import com.cynorix.mobile.android.login.LoginFormSection
import com.cynorix.mobile.android.login.LoginOmniture
import com.cynorix.mobile.android.login.LoginUiState
import com.cynorix.mobile.android.login.core.LoginManager
import com.cynorix.mobile.android.login.core.LoginUserRepository
import com.cynorix.mobile.android.login.core.UserSessionHolder
import app.banners.ConnectivityState
import app.login2.AlternateLoginFlows
import app.login2.LoginCredentials
import crypto.RsaKeyProvider
import app.login.state.LoginState
import io.reactivex.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import networkerror.NetworkErrorParser
import okhttp3.Interceptor
import okhttp3.ResponseBody
import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider
import toggles.FeatureFlagChecker
import tracking.AnalyticsTracker
import tracking.AnalyticsTracker2
import validation.ValidationUtils
import java.io.IOException

/**
 * secretManager is given to both password wrappers, the one built from typed text and the one
 * built from a stored biometric password, so both use one key provider.
 */
class LoginViewModel(
    private val loginService: LoginManager,
    private val togglesManager: FeatureFlagChecker,
    private val omniture: LoginOmniture,
    private val loginDatabaseStorageManager: LoginUserRepository,
    private val loginSharedPrefManager: LoginSharedPrefManager,
    private val sessionManager: UserSessionManager,
    private val biometric: Biometric,
    private val reshopVerificationProvider: ReshopVerificationProvider,
    private val secretManager: RsaKeyProvider
) : ViewModel() {

    private val validator = ValidationUtils
    /**
     * Holds the last non-blank reshop key from handleReShopKey; an empty value means none was
     * given. It is passed into AlternateLoginFlows on submit.
     */
    private val reShopKey: MutableState<String> = mutableStateOf("")
    /**
     * Nothing in this class replaces this value, so every getFormFields call returns the same
     * LoginFormSection whose fields formValid observes.
     */
    private val formFields: MutableState<LoginFormSection> = mutableStateOf(LoginFormSection())
    private val uiState: MutableState<LoginUiState> = mutableStateOf(LoginUiState())
    /**
     * Written only through postValue, which applies the new value later on the main thread rather
     * than at once.
     */
    private val loginFlow: MutableLiveData<LoginFlow> = MutableLiveData()
    private val singleEvents = SingleEvent<LoginState>()
    /**
     * Same object as singleEvents, so getEvents exposes exactly what the ViewModel writes.
     */
    private val events = singleEvents
    /**
     * Set once in init; a later change of the flag is not seen by this instance.
     */
    private var oauthLoginEnabled: Boolean = false

    // Revalidates the form whenever the SkyMiles number, password or last name changes.
    private val formValid: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // addSource is called inside a coroutine on the main dispatcher, so the three sources are
        // registered when that coroutine runs, not during field initialisation.
        viewModelScope.launch(Dispatchers.Main) {
            addSource(getFormFields().smNumber) {
                val trimmedSkyMilesNumber = getFormFields().smNumber.value.toString()
                getFormFields().isSmNumberValid.value =
                    if (isEmailInputAllowed(trimmedSkyMilesNumber)) {
                        // With email input allowed, the text must pass the email check.
                        validator.isValidEmail(trimmedSkyMilesNumber)
                    } else {
                        validator.isValidUsername(trimmedSkyMilesNumber)
                    }
                // Each source callback recomputes requiresLastName from the current SkyMiles
                // number and password, so whichever field changes, the flag follows both.
                getFormFields().requiresLastName.value =
                    validator.isValidCredentials(trimmedSkyMilesNumber, getFormFields().password.value.toString())
                // The form is valid only when all three flags are true; the !! fails if
                // LoginFormSection leaves any flag null when a source first fires.
                value = getFormFields().isSmNumberValid.value!!
                        && getFormFields().isPasswordValid.value!!
                        && getFormFields().isLastNameValid.value!!
            }
            addSource(getFormFields().password) {
                val trimmedSkyMilesNumber = getFormFields().smNumber.value.toString()
                val trimmedPassword = getFormFields().password.value.toString()
                getFormFields().isPasswordValid.value = validator.isValidPasswordLength(trimmedPassword)
                getFormFields().requiresLastName.value =
                    validator.isValidCredentials(trimmedSkyMilesNumber, trimmedPassword)
                value = getFormFields().isSmNumberValid.value!!
                        && getFormFields().isPasswordValid.value!!
                        && getFormFields().isLastNameValid.value!!
            }
            addSource(getFormFields().lastName) {
                val trimmedSkyMilesNumber = getFormFields().smNumber.value.toString()
                val trimmedPassword = getFormFields().password.value.toString()
                // When no last name is required, isLastNameValid becomes !false, that is true, so
                // an unused last name never blocks the form.
                getFormFields().isLastNameValid.value = if (getFormFields().requiresLastName.value!!) {
                    validator.isValidLastName(getFormFields().lastName.value.toString())
                } else {
                    !getFormFields().requiresLastName.value!!
                }
                // requiresLastName is refreshed after isLastNameValid is set, so the last-name
                // check uses the flag left by the previous number or password change.
                getFormFields().requiresLastName.value =
                    validator.isValidCredentials(trimmedSkyMilesNumber, trimmedPassword)
                value = getFormFields().isSmNumberValid.value!!
                        && getFormFields().isPasswordValid.value!!
                        && getFormFields().isLastNameValid.value!!
            }
        }
    }

    /**
     * Runs at construction, before any screen call, so oauthLoginEnabled is fixed before
     * loadLoginScreen or any login reads it.
     */
    init {
        omniture.updateDeviceLanguageInfo()
        oauthLoginEnabled = togglesManager.isFeatureEnabled("oauth_login")
    }

    /**
     * Loads the stored session for the saved user id and feeds it to the given observer, which
     * then decides what happens next.
     */
    private fun fetchUserSession(userObserver: ResponseObserver<IUserSession>, isBiometric: Boolean) {
        val userId = loginSharedPrefManager.userId
        // Ids of zero or below mean no stored user; the session is not loaded.
        if (userId > 0) {
            loginDatabaseStorageManager.loadUserSession(userId).subscribe(userObserver)
        } else {
            CustomProgress.hideProgressDialog()
            // With no stored user, only the biometric path emits Completed; the SkyMiles-number
            // prefill path just hides the progress dialog.
            if (isBiometric) singleEvents.value = LoginState.Completed
        }
    }

    /**
     * A non-blank reshop key takes priority over force login; both set loading and post a flow,
     * and with neither nothing changes.
     */
    private fun handleReShopKey(reShopKey: String?, isForceLogin: Boolean) {
        if (!reShopKey.isNullOrBlank()) {
            this.reShopKey.value = reShopKey
            postLoginFlow(LoginFlow.SkyMiles)
            setUiState(getUiState().copy(isLoading = true))
        } else if (isForceLogin) {
            postLoginFlow(LoginFlow.Guest)
            setUiState(getUiState().copy(isLoading = true))
        }
    }

    /**
     * With a biometric prompt pending, tracking is left running and Started is emitted; otherwise
     * tracking ends here and the screen is told to dismiss.
     */
    private fun onLoginSuccess(shouldShowBiometricPrompt: Boolean) {
        if (shouldShowBiometricPrompt) {
            singleEvents.value = LoginState.Started
        } else {
            completeManualLogin()
            singleEvents.value = LoginState.Dismissed
        }
    }

    /**
     * Ends tracking before emitting the error, so timers started for this login are closed on
     * failure too.
     */
    private fun onLoginError(error: Throwable) {
        endLoginTracking()
        singleEvents.value = LoginState.LoginError(error)
    }

    /**
     * Reads keepLoggedIn with !!, so the form must hold a non-null value when this runs.
     */
    fun completeManualLogin(isBiometricLogin: Boolean = false) {
        val trimmedSmNumberInput: String = getFormFields().smNumber.value.toString()
        val trimmedPasswordInput: String = getFormFields().password.value.toString()
        val keepLoggedIn: Boolean = getFormFields().keepLoggedIn.value!!
        endLoginTracking()
        omniture.trackLoginSuccess(trimmedSmNumberInput, false, trimmedPasswordInput, isBiometricLogin, keepLoggedIn)
    }

    /**
     * Also clears the manual-or-biometric flag in shared preferences.
     */
    private fun endLoginTracking() {
        AnalyticsTracker.end("Login")
        AnalyticsTracker2.stop()
        loginSharedPrefManager.setManualOrBiometricLogin(false)
    }

    /**
     * fromBiometric is passed on as shouldShowBiometricPrompt: true sends a successful login to
     * Started, false to Dismissed.
     */
    private fun createLoginObserver(fromBiometric: Boolean): ResponseObserver<IUserSession> {
        return object : ResponseObserver<IUserSession>() {
            override fun onNext(userSession: IUserSession) {
                onLoginSuccess(fromBiometric)
            }

            override fun onError(error: Throwable) {
                onLoginError(error)
            }
        }
    }

    /**
     * Rebuilds credentials from the stored session and its encrypted biometric password, then logs
     * in with createLoginObserver(false) so success dismisses without another prompt. With OAuth
     * the session is first put in UserSessionHolder and its forced-refresh mark cleared.
     */
    private fun createBiometricObserver(): ResponseObserver<IUserSession> {
        return object : ResponseObserver<IUserSession>() {
            override fun onNext(userSession: IUserSession) {
                val password = EncryptedPassword(userSession.biometricPassword, secretManager)
                val loginCredentials = LoginCredentials(userSession.username, userSession.lastName, password)
                val observer = createLoginObserver(false)
                if (oauthLoginEnabled) {
                    UserSessionHolder.getInstance().setSession(userSession)
                    UserSessionHolder.getInstance().setForceRefreshed(false)
                    loginService.login(loginCredentials, userSession.keepLoggedIn, false).subscribe(observer)
                } else {
                    loginService.loginAndSubscribe(loginCredentials, userSession.keepLoggedIn).subscribe(observer)
                }
            }

            override fun onError(error: Throwable) {
                onLoginError(error)
            }
        }
    }

    /**
     * Prefills the SkyMiles number from the stored session; that write fires the smNumber source
     * in formValid. A failed load only hides progress.
     */
    private fun createSmNumberObserver(): ResponseObserver<IUserSession> {
        return object : ResponseObserver<IUserSession>() {
            override fun onNext(userSession: IUserSession) {
                getFormFields().smNumber.value = userSession.smNumber
            }

            override fun onError(e: Throwable) {
                CustomProgress.hideProgressDialog()
            }
        }
    }

    /**
     * Duplicate requests are dropped silently. Other errors become ShowVerifyAccountError, using
     * the parsed NetworkError when one resolves and a generic network failure otherwise.
     */
    private fun createVerificationObserver(): Observer<ResponseBody> {
        return object : ResponseObserver<ResponseBody>() {
            override fun onError(e: Throwable) {
                if (e is DuplicateRequestException) {
                    return
                }
                val networkError = if (NetworkErrorParser.resolve(e).isPresent) {
                    NetworkErrorParser.resolve(e).get()
                } else {
                    NetworkError.networkFailureError()
                }
                singleEvents.value = LoginState.ShowVerifyAccountError(networkError)
            }

            override fun onNext(responseBody: ResponseBody) {
                try {
                    // An empty body emits nothing. An IOException while reading is logged and then
                    // goes through onError like a failed request.
                    val verificationResponse = responseBody.string()
                    if (verificationResponse.isNotEmpty()) {
                        singleEvents.value = LoginState.ReShopAccountVerified(verificationResponse)
                    }
                } catch (ex: IOException) {
                    ErrorLogger.logError(
                        javaClass.simpleName,
                        ex
                    )
                    onError(ex)
                }
            }
        }
    }

    private fun postLoginFlow(loginFlow: LoginFlow?) {
        this.loginFlow.postValue(loginFlow)
    }

    private fun trackBiometricLoginStart() {
        AnalyticsTracker.start("Login")
        AnalyticsTracker2.start("Biometric Login")
    }

    /**
     * All three must hold: permission granted, device able to authenticate, and the user
     * preference enabled.
     */
    private fun canUseBiometric(): Boolean {
        return with(biometric) {
            permissionGranted() && canAuthenticate() && isBiometricUserPreferenceEnabled()
        }
    }

    /**
     * Decides whether a successful manual login goes to the biometric prompt. With OAuth the
     * device only needs to authenticate. Without it the user preference must be off, for example
     * canAuthenticate true and preference false gives true. In both cases the prompt must not have
     * been shown before and the login must not be forced.
     */
    private fun shouldLoginWithBiometric(alternateLoginFlows: AlternateLoginFlows): Boolean {
        return if (oauthLoginEnabled) {
            biometric.canAuthenticate() && !loginSharedPrefManager.isBiometricPromptDisplayed() && !alternateLoginFlows.isForceLogin
        } else {
            isBiometricOnlyAvailable() && !loginSharedPrefManager.isBiometricPromptDisplayed() && !alternateLoginFlows.isForceLogin
        }
    }

    /**
     * With OAuth a stored refresh token is also required.
     */
    private fun canLoginWithBiometric(): Boolean {
        return if (oauthLoginEnabled) {
            canUseBiometric() && loginSharedPrefManager.isOAuthRefreshTokenAvailable
        } else {
            canUseBiometric()
        }
    }

    /**
     * Makes no login call; when eligible it starts biometric tracking and emits Cancelled for the
     * UI to act on.
     */
    private fun tryBiometricLogin() {
        if (canLoginWithBiometric()) {
            trackBiometricLoginStart()
            singleEvents.value = LoginState.Cancelled
        }
    }

    /**
     * Stored OAuth tokens are removed before either path. The reshop path sends the plain password
     * and cache key to verification with no tracking. The normal path starts tracking, and ?.
     * skips subscribing if loginAndSubscribe returns null.
     */
    private fun submitLogin(
        userName: String,
        lastName: String,
        plainTextPassword: String,
        keepLoggedIn: Boolean,
        alternateLoginFlows: AlternateLoginFlows,
    ) {
        val password = DecryptedPassword(plainTextPassword, secretManager)
        val loginCredentials = LoginCredentials(userName, lastName, password)
        loginSharedPrefManager.removeOAuthTokens()
        if (alternateLoginFlows.isReshop) {
            val request = reshopVerificationProvider.verifyReshopAccount(
                userName,
                plainTextPassword,
                alternateLoginFlows.cacheKey
            )
            request.subscribe(createVerificationObserver())
        } else {
            trackManualLoginStart()
            val observer = createLoginObserver(shouldLoginWithBiometric(alternateLoginFlows))
            loginService.loginAndSubscribe(
                loginCredentials,
                keepLoggedIn
            )?.subscribe(observer)
        }
    }

    private fun trackManualLoginStart() {
        AnalyticsTracker.start("Login")
        AnalyticsTracker2.start("Manual Login")
    }

    /**
     * Order matters: the number is set or fetched first, then links and reshop or guest flow, then
     * UI flags, and biometric eligibility last.
     */
    fun loadLoginScreen(smNUmber: String?, reShopKey: String?, isForceLogin: Boolean, showLinks: Boolean) {
        handleSkyMilesNumber(smNUmber)
        getFormFields().showLinks.value = showLinks
        handleReShopKey(reShopKey, isForceLogin)
        updateLoginFlowState()
        tryBiometricLogin()
    }

    /**
     * Offline, only Completed is emitted. Online, progress is shown and a last name is sent only
     * when required. With OAuth, keepLoggedIn and the biometric choice are forced to true,
     * whatever the form holds.
     */
    fun submitManualLogin() {
        if (ConnectivityState.getInstance().isOnline) {
            singleEvents.value = LoginState.ShowProgressDialog(true)
            val trimmedSkyMilesNumber = getFormFields().smNumber.value.toString()
            val trimmedLastName =
                if (getFormFields().requiresLastName.value!!) getFormFields().lastName.value.toString() else ""
            val trimmedPassword = getFormFields().password.value.toString()
            val keepLoggedIn = if (oauthLoginEnabled) true else getFormFields().keepLoggedIn.value!!
            val biometricAuth: Boolean =
                if (oauthLoginEnabled) true else getFormFields().isBiometricChecked.value!!
            submitLogin(
                trimmedSkyMilesNumber,
                trimmedLastName,
                trimmedPassword,
                keepLoggedIn,
                AlternateLoginFlows(
                    reShopKey.value,
                    loginFlow.value == LoginFlow.SkyMiles,
                    loginFlow.value == LoginFlow.Guest,
                    biometricAuth
                )
            )
        } else {
            singleEvents.value = LoginState.Completed
        }
    }

    fun setBiometricEnabled(isEnabled: Boolean) {
        biometric.updateBiometricUserPreference(isEnabled)
    }

    /**
     * A non-empty number goes straight into the form; null or empty loads the stored session to
     * prefill it instead.
     */
    fun handleSkyMilesNumber(skyMilesNumber: String?) {
        if (skyMilesNumber.isNullOrEmpty().not()) {
            getFormFields().smNumber.value = skyMilesNumber
        }
        if (skyMilesNumber.isNullOrEmpty()) {
            fetchUserSession(createSmNumberObserver(), false)
        }
    }

    /**
     * The biometric-only UI flag is updated only outside the reshop and guest flows.
     */
    fun updateLoginFlowState() {
        if (loginFlow.value != LoginFlow.SkyMiles && loginFlow.value != LoginFlow.Guest) {
            setUiState(
                getUiState().copy(isBiometricOnly = isBiometricOnlyAvailable())
            )
        }
    }

    fun loginWithBiometric() {
        // Unlike submitManualLogin, progress is requested before the connectivity check, so
        // offline it is followed directly by Completed.
        singleEvents.value = LoginState.ShowProgressDialog(true)
        if (ConnectivityState.getInstance().isOnline) {
            fetchUserSession(createBiometricObserver(), true)
        } else {
            singleEvents.value = LoginState.Completed
        }
    }

    /**
     * Email input needs the email_login flag and text that is not all digits. For example, 12345
     * gives false and is checked as a username. Empty text counts as digits-only, so it gives
     * false too.
     */
    fun isEmailInputAllowed(text: String): Boolean {
        return (togglesManager.isFeatureEnabled("email_login") && !TextUtils.isDigitsOnly(text))
    }

    /**
     * True when the device can authenticate but the user has not enabled the biometric preference.
     */
    fun isBiometricOnlyAvailable() =
        biometric.canAuthenticate() && biometric.isBiometricUserPreferenceEnabled().not()

    /**
     * Hands the interceptors to loginService, which owns them from then on.
     */
    fun applyInterceptors(interceptors: Set<Interceptor>) {
        loginService.setInterceptors(interceptors)
    }

    /**
     * Stored in shared preferences and read by shouldLoginWithBiometric, so once true it stops the
     * prompt being offered again.
     */
    fun setBiometricPromptShown(isBiometricPromptDisplayed: Boolean) {
        loginSharedPrefManager.setBiometricPromptDisplayed(isBiometricPromptDisplayed)
    }

    private fun setUiState(state: LoginUiState) {
        uiState.value = state
    }

    fun isAlternateLoginFlow(): Boolean {
        // Both the SkyMiles (reshop) and Guest (force login) flows count.
        return loginFlow.value == LoginFlow.SkyMiles || loginFlow.value == LoginFlow.Guest
    }

    fun getFormFields() = formFields.value

    fun getLoginFlow(): LiveData<LoginFlow> = loginFlow

    fun getEvents() = events

    fun getUiState() = uiState.value

    /**
     * MediatorLiveData follows its sources only while it has active observers, so validity is
     * computed only while the UI observes this.
     */
    fun getFormValid() = formValid

    fun getOauthLoginEnabled() = oauthLoginEnabled
}
