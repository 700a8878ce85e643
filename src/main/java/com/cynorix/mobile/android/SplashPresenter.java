/*
 * Chooses the splash destination: an existing session goes to the contextual page only when
 * biometric login is unavailable; in every other case the session is cleared and the login page
 * opens.
 */
package com.cynorix.mobile.android;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

/**
 * Decides where to navigate from the splash screen.
 */
public class SplashPresenter {
    private final UserSessionManager sessionManager;
    private final SplashNavigationCallbacks navigator;
    private final Biometric biometric;

    public SplashPresenter(SplashNavigationCallbacks navigator, Biometric biometric, UserSessionManager sessionManager) {
        this.navigator = navigator;
        this.biometric = biometric;
        this.sessionManager = sessionManager;
    }

    private boolean isBiometricLoginAvailable() {
        // All three checks must pass; && stops at the first false, so later checks are skipped.
        return biometric.permissionGranted() && biometric.canAuthenticate() && biometric.isBiometricUserPreferenceEnabled();
    }

    public void routeFromSplash(){
        // Example: session present, permission granted, can authenticate and preference enabled
        // gives true here, so the else branch clears the session and routes to login.
        if (sessionManager.isUserSessionAvailable() && !isBiometricLoginAvailable()) {
            navigator.navigateToContextualPage();
        } else {
            ErrorLogger.e("Clear session on moving login page from splash");
            sessionManager.clearUserSession();
            navigator.navigateToLoginPage();
        }
    }
}
