/*
 * Builds key-value maps of analytics data for login screens and passes them to the inherited
 * doTrack or doTrackAction. A successful login gathers page, channel, login method, session number
 * and tier, optional biometric, remember-me and manual-login events, and a pin-or-password label
 * into one map; most other methods send a single action with a fixed label. Session data is read
 * from the UserSessionHolder singleton at call time, so it reflects whatever session is stored
 * when tracking runs.
 */
package com.cynorix.mobile.android.login;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.commons.util.LocaleUtils;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.login.core.UserSessionHolder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Provide omniture tracking for the Login package
 */
@Deprecated
public class LoginOmniture extends TrackingContext {
    /**
     * Maps two-letter tier codes to lower-case tier names; codes not listed are reported as
     * "non-skymiles" by getMedallionStatus.
     */
    private static final HashMap<String, String> medallionNames = new HashMap<>();

    static {
        medallionNames.put("FF", "base");
        medallionNames.put("FO", "silver");
        medallionNames.put("GM", "gold");
        medallionNames.put("PM", "platinum");
        medallionNames.put("DM", "diamond");
    }

    enum TRACKING_AUTHENTICATION_TYPE {
        TRACKING_AUTHENTICATION_TYPE_PASSWORD,
        TRACKING_AUTHENTICATION_TYPE_PIN
    }

    /**
     * Classifies by length alone: more than 4 characters is a password and 4 or fewer a pin, so
     * "1234" gives pin and "abcde" password; a null string throws NullPointerException.
     */
    private TRACKING_AUTHENTICATION_TYPE getAuthenticationType(String loginId) {
        return loginId.length() > 4 ? TRACKING_AUTHENTICATION_TYPE.TRACKING_AUTHENTICATION_TYPE_PASSWORD : TRACKING_AUTHENTICATION_TYPE.TRACKING_AUTHENTICATION_TYPE_PIN;
    }

    public LoginOmniture(Context context) {
        super(context);
    }

    /**
     * Writes one "user.pinpassword" value, so a manual pin login reads "pin + manual successful
     * login".
     */
    private void putPinPasswordInfo(boolean autoLoggedIn, TRACKING_AUTHENTICATION_TYPE authenticationType, HashMap<String, String> data) {
        if (authenticationType == TRACKING_AUTHENTICATION_TYPE.TRACKING_AUTHENTICATION_TYPE_PASSWORD) {
            data.put("user.pinpassword", String.format("password + %s successful login", autoLoggedIn ? "auto" : "manual"));
        } else {
            data.put("user.pinpassword", String.format("pin + %s successful login", autoLoggedIn ? "auto" : "manual"));
        }

    }

    private void setSessionInfo(Map<String, String> data) {
        IUserSession session = UserSessionHolder.getInstance().getSession();
        // With no session the number and tier keys are left out of the map rather than sent empty.
        if (session != null) {
            setSkyMilesNumber(session.getSmNumber(), data);
            setMedallionStatus(getMedallionStatus(session.getMedallionStatus()), data);
        }
    }

    private String getLoginMethod(String userLoginId) {
        // All digits, such as "123456", gives "skymiles"; a string containing "@" gives "email
        // address"; anything else gives "username", including an empty string, since
        // NumberUtils.isDigits is false for it.
        return NumberUtils.isDigits(userLoginId) ? "skymiles" : userLoginId.contains("@") ? "email address" : "username";
    }

    private static String getMedallionStatus(String medallionStatus) {
        // A null or unlisted code, such as "XX", falls back to "non-skymiles".
        return medallionNames.containsKey(medallionStatus) ? medallionNames.get(medallionStatus) : "non-skymiles";
    }

    private void setBiometricLoginData(boolean userBiometricLogin, Map<String, String> data) {
        if (userBiometricLogin) {
            setEvents("user.usebiometrics", data);
        }
    }

    private void setLoginInfo(boolean autoLoggedIn, Map<String, String> data) {
        // The login event is added only for manual logins; auto logins are still tracked but
        // without it.
        if (!autoLoggedIn) {
            setEvents("user.login", data);
        }
    }

    private void setMedallionStatus(String medallionStatus, Map<String, String> data) {
        data.put("skymiles.medallionstatus", medallionStatus);
    }

    private void setRememberMeInfo(boolean userRememberMe, Map<String, String> data) {
        if (userRememberMe) {
            setEvents("user.rememberuser", data);
        }
    }

    private void setSkyMilesNumber(String skyMilesNumber, Map<String, String> data) {
        data.put("skymiles.number", skyMilesNumber);
    }

    /**
     * userLoginId must not be null, since getLoginMethod calls contains on it when it is not all
     * digits; the pin-or-password label is derived from enteredPassword instead, and the identity
     * sync runs only after the page track.
     */
    public void trackLoginSuccess(String userLoginId, boolean autoLoggedIn, String enteredPassword, boolean userBiometricLogin, boolean userRememberMe) {
        HashMap<String, String> data = new HashMap<>();

        setPageName("homepage", data);
        setChannel("home", data);

        data.put("user.loginmethod", getLoginMethod(userLoginId));

        setSessionInfo(data);
        setBiometricLoginData(userBiometricLogin, data);
        setRememberMeInfo(userRememberMe, data);
        setLoginInfo(autoLoggedIn, data);
        putPinPasswordInfo(autoLoggedIn, getAuthenticationType(enteredPassword), data);

        doTrack("homepage", data);
        syncIdentityIdentifier("SID", userLoginId, 0);
    }

    public void trackAppUpdateModalCloseButtonTapped() {
        final HashMap<String, String> data = new HashMap<>();
        data.put(TrackingContext.KEY_LINK_NAME, "app update required modal:close cta tap");
        doTrackAction("app update required modal:close cta tap", data);
    }

    public void trackAppUpdateModalDisplayed() {
        final HashMap<String, String> data = new HashMap<>();
        data.put(TrackingContext.KEY_LINK_NAME, "app update required:modal presented");
        doTrackAction("app update required:modal presented", data);
    }

    public void trackAppUpdateModalUpdateNowButtonTapped() {
        final HashMap<String, String> data = new HashMap<>();
        data.put(TrackingContext.KEY_LINK_NAME, "app update required modal:update now cta tap");
        doTrackAction("app update required modal:update now cta tap", data);
    }

    public void trackContinueAsGuest() {
        HashMap<String, String> data = new HashMap<>();
        setPageName("homepage", data);
        setChannel("home", data);
        setEvents("user.guest", data);
        doTrack("homepage", data);
    }

    public void trackForgotLoginLink() {
        doTrackAction("Login: Forgot Login Tap", null);
    }

    public void trackForgotPasswordLink() {
        doTrackAction("Login: Forgot Password Tap", null);
    }

    public void trackJoinSkyMilesLink() {
        HashMap<String, String> data = new HashMap<>();
        setChannel("sm enrollment", data);
        doTrackAction("Login Page Join Skymiles Tap", data);
    }

    public void trackLoginError(String statusCode, String statusMessage, String loginId) {
        HashMap<String, String> data = new HashMap<>();
        String loginMethod = getLoginMethod(loginId);

        // The error text embeds both values verbatim, so "401" and "Bad credentials" give "Code:
        // 401, Message: Bad credentials".
        String error = String.format("Code: %s, Message: %s", statusCode, statusMessage);
        data.put("user.loginmethod", loginMethod);
        data.put("login.error", error);
        setEvents("login.failure", data);

        doTrackAction("Login Failure", data);
    }

    public void updateDeviceLanguageInfo() {
        HashMap<String, String> data = new HashMap<>();
        setPageName("homepage", data);
        setChannel("home", data);
        // Sends both the locale tag from LocaleUtils and the full default Locale string, such as
        // "en_US", alongside the homepage page name and channel.
        data.put("primary.language", LocaleUtils.getLocaleTag());
        data.put("full.language", java.util.Locale.getDefault().toString());
        doTrack("homepage", data);
    }
}
