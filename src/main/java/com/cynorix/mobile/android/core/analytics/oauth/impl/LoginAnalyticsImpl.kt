/*
 * Turns login-screen and related modal events into analytics calls built from string-keyed maps,
 * which are handed to doTrack or doTrackAction inherited from TrackingContext. trackLoginComplete
 * does the most work: it sorts the login id into a login method, maps the medallion code to a tier
 * name, picks PIN or password from the secret's length, adds events for biometrics, remember-me
 * and manual login, and then syncs the member number as an identity. The other tracking methods
 * each build a small map from fixed constants and send it. All lookup data lives in the companion
 * object, so instances keep no per-call state beyond what TrackingContext holds.
 */
package com.cynorix.mobile.android.core.analytics.oauth.impl

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.commons.util.LocaleUtils
import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics
import org.apache.commons.lang3.math.NumberUtils
import java.util.regex.Pattern

/**
 * All three constructor arguments go straight to TrackingContext, which supplies setPageName,
 * setChannel, setEvents, doTrack, doTrackAction and syncIdentityIdentifier used below.
 */
class LoginAnalyticsImpl constructor(
        context: Context,
        appAnalytics: TrackingConfig,
        trackerUtils: OmnitureTracker
) : TrackingContext(context, appAnalytics, trackerUtils), LoginAnalytics {

    companion object {
        private const val HOME_PAGE_NAME = "homepage"
        private const val NON_SKY_MILES = "non-skymiles"
        private const val KEY_SKYMILES_NUMBER = ("skymiles.number")
        private const val KEY_SKYMILES_MEDALLIONSTATUS = ("skymiles.medallionstatus")
        private const val LOG_IN_EVENT = "user.login"
        private const val SILVER_MEDALLION = "silver"
        private const val SKYMILES = "skymiles"
        private const val PLATINUM_MEDALLION = "platinum"
        /**
         * The test is strictly greater than, so a four-character secret still counts as a PIN and
         * only five or more count as a password.
         */
        private const val PASSWORD_LENGTH = 4
        private const val KEY_USER_LOGINMETHOD = ("user.loginmethod")
        private const val LOG_IN_ERROR = ("login.error")
        private const val MANUAL = "manual"
        private const val KEY_BIOMETRIC_LOGIN = "user.usebiometrics"
        private const val DIAMOND_MEDALLION = "diamond"
        private const val SKY_MILES_MEMBER = "base"
        private const val JOIN_SKYMILES_TAP = ("Login Page Join Skymiles Tap")
        private const val JOIN_SKYMILES_CHANNEL = ("sm enrollment")
        private const val EMAIL_ADDRESS = "email address"
        private const val KEY_LOGIN_FAILURE = ("login.failure")
        private const val LOGIN_FAILURE = "Login Failure"
        private const val GOLD_MEDALLION = "gold"
        private const val REMEMBER_ME_EVENT = "user.rememberuser"
        private const val USERNAME = "username"
        private const val AUTO = "auto"
        private const val CONTINUE_AS_GUEST_EVENT = ("user.guest")
        private const val KEY_USER_PINPASSWRD = ("user.pinpassword")
        private const val PIN_SUCCESSFUL_LOGIN = "pin + %s successful login"
        private const val SUCCESSFUL_LOGIN = "password + %s successful login"
        private const val FORGOT_LOGIN_TAP = ("Login: Forgot Login Tap")
        private const val FORGOT_PASSWORD_TAP = ("Login: Forgot Password Tap")
        private const val AUDIENCE_MANAGER_SKYMILES_IDENTIFIER = "SID"
        private const val CX_API_ERROR_MODAL_PRESENTED = "login:cx api failure:modal presented"
        private const val CX_API_ERROR_MODAL_LOGIN_TAPPED = "login:cx api failure:log in cta tap"
        private const val CX_API_ERROR_MODAL_MESSAGE = "We're sorry. We are unable to connect you to the Aerolink Onboard Wi-Fi with the Aerolink App. Please log in through Aerolink Onboard to get connected."
        private const val ERORR_COUNT = "error.count"
        private const val ERORR_MESSAGE = "error.message"
        private const val UPDATE_MODAL_PRESENTED = "app update required:modal presented"
        private const val UPDATE_MODAL_CLOSE_TAPPED = "app update required modal:close cta tap"
        private const val UPDATE_MODAL_UPDATE_NOW_TAPPED = "app update required modal:update now cta tap"

        /**
         * Built once with the companion object and only read afterwards, so every instance shares
         * the same code-to-tier table.
         */
        private val medallionStatusCodeDescriptionMap = HashMap<String, String>().apply {
            put("FF", SKY_MILES_MEMBER)
            put("FO", SILVER_MEDALLION)
            put("GM", GOLD_MEDALLION)
            put("PM", PLATINUM_MEDALLION)
            put("DM", DIAMOND_MEDALLION)
        }
    }

    /**
     * Any code not in the table, including an empty string from a null status, falls back to
     * NON_SKY_MILES, so the medallion key is always filled.
     */
    private fun getMedallionStatus(membershipStatusCode: String): String =
            if (medallionStatusCodeDescriptionMap.containsKey(membershipStatusCode)) {
                // The containsKey check means the lookup cannot be null here, so toString gives
                // the tier name itself, e.g. "GM" becomes "gold".
                medallionStatusCodeDescriptionMap[membershipStatusCode].toString()
            } else NON_SKY_MILES

    override fun trackLoginComplete(
            loginId: String?,
            autoLoggedIn: Boolean,
            password: String?,
            isBiometricLogin: Boolean,
            isRememberMeChecked: Boolean,
            skyMilesNumber: String?,
            medallionStatus: String?
    ) {
        // Every helper below writes into this one map, so it carries all login attributes in a
        // single doTrack call.
        val extraData = HashMap<String, String>().apply {
            setPageName(HOME_PAGE_NAME, this)
            setChannel("home", this)
            // A null loginId becomes empty and is classed as username, because it is neither all
            // digits nor a match for the email pattern.
            put(KEY_USER_LOGINMETHOD, getLoginMethod(loginId.orEmpty()))
            // Null number and status become empty strings, so the number key is present but empty
            // and the status becomes "non-skymiles".
            setSkyMilesAccountInfo(this, skyMilesNumber.orEmpty(), medallionStatus.orEmpty())
            setBiometricLoginData(isBiometricLogin, this)
            setRememberMeInfo(isRememberMeChecked, this)
            // The login event is added only for manual logins, so auto logins are told apart by
            // its absence and by the "auto" wording below.
            setLoginInfo(autoLoggedIn, this)
            // A null password becomes empty, length 0, and is reported as a PIN login.
            setLoginAuthenticationType(autoLoggedIn, getAuthenticationType(password.orEmpty()), this)
        }
        doTrack(HOME_PAGE_NAME, extraData)
        // The supplied skyMilesNumber is sent as the "SID" identifier, so the member number is
        // synced whether the user signed in with it, an email or a username.
        syncIdentityIdentifier(AUDIENCE_MANAGER_SKYMILES_IDENTIFIER, skyMilesNumber.orEmpty(), 0)
    }

    // Secrets longer than PASSWORD_LENGTH count as passwords, shorter ones as PINs.
    private fun getAuthenticationType(password: String): TrackingAuthenticationType {
        // For example "1234" has length 4 and gives PIN, while "12345" has length 5 and gives
        // PASSWORD.
        return if (password.length > PASSWORD_LENGTH)
            TrackingAuthenticationType.TRACKING_AUTHENTICATION_TYPE_PASSWORD
        else
            TrackingAuthenticationType.TRACKING_AUTHENTICATION_TYPE_PIN
    }

    private fun setLoginAuthenticationType(autoLoggedIn: Boolean, trackingAuthenticationType: TrackingAuthenticationType,
                                           data: HashMap<String, String>) {
        // Combined with the type below, an auto PIN login records "pin + auto successful login"
        // and a manual password login records "password + manual successful login".
        val autoInfo = if (autoLoggedIn) AUTO else MANUAL
        // Enum constants are singletons, so the identity check behaves the same as equality.
        if (trackingAuthenticationType === TrackingAuthenticationType.TRACKING_AUTHENTICATION_TYPE_PASSWORD) {
            val password = String.format(SUCCESSFUL_LOGIN, autoInfo)
            data[KEY_USER_PINPASSWRD] = password
        } else {
            val pin = String.format(PIN_SUCCESSFUL_LOGIN, autoInfo)
            data[KEY_USER_PINPASSWRD] = pin
        }
    }

    private fun setLoginInfo(autoLoggedIn: Boolean, data: MutableMap<String, String>) {
        if (!autoLoggedIn) {
            setEvents(LOG_IN_EVENT, data)
        }
    }

    private fun setRememberMeInfo(rememberMeChecked: Boolean, data: MutableMap<String, String>) {
        if (rememberMeChecked) {
            setEvents(REMEMBER_ME_EVENT, data)
        }
    }

    private fun setBiometricLoginData(isBiometricLogin: Boolean, data: MutableMap<String, String>) {
        if (isBiometricLogin) {
            setEvents(KEY_BIOMETRIC_LOGIN, data)
        }
    }

    /**
     * The number is stored as given and only the status goes through the tier lookup.
     */
    private fun setSkyMilesAccountInfo(data: MutableMap<String, String>, skyMilesNumber: String, medallionStatus: String) {
        setSkyMilesNumber(skyMilesNumber, data)
        setMedallionStatus(getMedallionStatus(medallionStatus), data)
    }

    private fun setSkyMilesNumber(skyMilesNumber: String, data: MutableMap<String, String>) {
        data[KEY_SKYMILES_NUMBER] = skyMilesNumber
    }

    private fun setMedallionStatus(medallionStatus: String, data: MutableMap<String, String>) {
        data[KEY_SKYMILES_MEDALLIONSTATUS] = medallionStatus
    }

    private fun getLoginMethod(user: String): String {
        return when {
            // The digits check comes first, so "12345678" is classed as skymiles even though it
            // could never match the email pattern anyway.
            NumberUtils.isDigits(user) -> SKYMILES
            isEmailValid(user) -> EMAIL_ADDRESS
            else -> USERNAME
        }
    }

    private fun isEmailValid(emailAddress: String): Boolean {
        val emailPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}"
        // The pattern is compiled again on every call because nothing caches it.
        val pattern = Pattern.compile(emailPattern)
        val matcher = pattern.matcher(emailAddress)
        return matcher.matches()
    }

    override fun trackJoinSkyMilesLink() {
        val actionData = HashMap<String, String>().apply {
            setChannel(JOIN_SKYMILES_CHANNEL, this)
        }
        // Only the channel is set, and the tap name is passed as the action name.
        doTrackAction(JOIN_SKYMILES_TAP, actionData)
    }

    override fun trackForgotPasswordLink() {
        // These two link taps send no extra data, only the action name.
        doTrackAction(FORGOT_PASSWORD_TAP, null)
    }

    override fun trackForgotLoginLink() {
        doTrackAction(FORGOT_LOGIN_TAP, null)
    }

    override fun trackLoginError(errorCode: String?, errorMessage: String?, loginId: String?) {
        val extraData: MutableMap<String, String> = HashMap()
        // The login id is classed the same way as on success, so failures and successes report
        // matching login-method values.
        val loginMethod = getLoginMethod(loginId.orEmpty())
        // Both parts are formatted into one string, e.g. code "401" and message "Bad credentials"
        // give "Code: 401, Message: Bad credentials".
        val loginError = String.format("Code: %s, Message: %s", errorCode, errorMessage)
        extraData[KEY_USER_LOGINMETHOD] = loginMethod
        extraData[LOG_IN_ERROR] = loginError
        // The failure event sits in the same map as the login method and the error text, and all
        // of it goes out as one action.
        setEvents(KEY_LOGIN_FAILURE, extraData)
        doTrackAction(LOGIN_FAILURE, extraData)
    }

    override fun trackContinueAsGuest() {
        // Uses the same page name and channel as trackLoginComplete, but only the guest event is
        // added, with no login or member data.
        val extraData = HashMap<String, String>().apply {
            setPageName(HOME_PAGE_NAME, this)
            setChannel("home", this)
            setEvents(CONTINUE_AS_GUEST_EVENT, this)
        }
        doTrack(HOME_PAGE_NAME, extraData)
    }

    override fun updateDeviceLanguageInfo() {
        // Reported on the home page with the same page and channel values, carrying the two locale
        // values from LocaleUtils.
        val map = HashMap<String, String>().apply {
            setPageName(HOME_PAGE_NAME, this)
            setChannel("home", this)
            put("primary.language", LocaleUtils.getLocaleTag())
            put("full.language", LocaleUtils.getLocale())
        }
        doTrack(HOME_PAGE_NAME, map)
    }

    /**
     * Internal to getAuthenticationType and setLoginAuthenticationType; it only chooses which
     * template fills the pin/password key.
     */
    enum class TrackingAuthenticationType {
        TRACKING_AUTHENTICATION_TYPE_PASSWORD,
        TRACKING_AUTHENTICATION_TYPE_PIN
    }

    override fun trackTokenCachingError() {
        // These maps allow null values so they can hold KEY_LINK_NAME from TrackingContext, and
        // the link name repeats the action name passed to doTrackAction.
        val actionData = HashMap<String, String?>().apply {
            put(TrackingContext.KEY_LINK_NAME, CX_API_ERROR_MODAL_PRESENTED)
            // The count is the fixed string "1" on each call; nothing here keeps a running total.
            put(ERORR_COUNT, "1")
            // The user-facing modal text is sent as the error message, so changing the modal
            // wording means changing this constant too.
            put(ERORR_MESSAGE, CX_API_ERROR_MODAL_MESSAGE)
        }
        doTrackAction(CX_API_ERROR_MODAL_PRESENTED, actionData)
    }

    override fun trackErrorAcknowledged() {
        val actionData = HashMap<String, String?>().apply {
            put(TrackingContext.KEY_LINK_NAME, CX_API_ERROR_MODAL_LOGIN_TAPPED)
        }
        doTrackAction(CX_API_ERROR_MODAL_LOGIN_TAPPED, actionData)
    }

    override fun trackAppUpdateModalUpdateNowButtonTapped() {
        // Each update-modal method sends one fixed link name as both the map entry and the action
        // name.
        val actionData = HashMap<String, String?>().apply {
            put(TrackingContext.KEY_LINK_NAME, UPDATE_MODAL_UPDATE_NOW_TAPPED)
        }
        doTrackAction(UPDATE_MODAL_UPDATE_NOW_TAPPED, actionData)
    }

    override fun trackAppUpdateModalCloseButtonTapped() {
        val actionData = HashMap<String, String?>().apply {
            put(TrackingContext.KEY_LINK_NAME, UPDATE_MODAL_CLOSE_TAPPED)
        }
        doTrackAction(UPDATE_MODAL_CLOSE_TAPPED, actionData)
    }

    override fun trackAppUpdateModalDisplayed() {
        // Pairs with the two tap methods above, which report the user's choice after this display
        // event.
        val actionData = HashMap<String, String?>().apply {
            put(TrackingContext.KEY_LINK_NAME, UPDATE_MODAL_PRESENTED)
        }
        doTrackAction(UPDATE_MODAL_PRESENTED, actionData)
    }
}
