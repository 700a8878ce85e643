package com.cynorix.mobile.android.login.di.contract;

import android.content.Context;

/**
 * Provides definitions of various events required for navigation outside of Login Package.
 * The web pages are opened by their embedded-web page types: 26 privacy policy, 72 forgot login,
 * 73 forgot password, 74 login/account help.
 */
public interface LoginOutwardNavigator {

    /** Join SkyMiles; retainCart is passed on to the enrollment screen. */
    void navigateToSkyMilesEnrollment(Context context, boolean retainCart);

    /** A login failure's callback; true when it was handled here. */
    boolean handleCallback(Context context, String callBack);

    void openWebPageType26(Context context);

    void openWebPageType72(Context context);

    void openWebPageType73(Context context);

    void openWebPageType74(Context context);

    void navigateToMiriVik(Context context);

    /** Continue as guest: signs out, then opens home. */
    void logoutAndNavigateHome(Context context);

    /** After a successful login. */
    void navigateToHome(Context context);

    /** Leaves reshop account verification for an existing home screen, keeping the cart. */
    void navigateToHomeRetainingCart(Context context);

    /**
     * Called once the reshop account is verified; the session id goes back to whichever screen
     * started the verification.
     */
    void finishWithResult(Context context, String result);
}
