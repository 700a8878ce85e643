package com.cynorix.mobile.android;

/**
 * Callbacks for navigation from splash.
 */
public interface SplashNavigationCallbacks {
    void navigateToContextualPage();
    void navigateToLoginPage();
}
