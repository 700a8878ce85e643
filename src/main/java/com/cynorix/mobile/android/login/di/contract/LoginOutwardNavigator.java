package com.cynorix.mobile.android.login.di.contract;

import android.content.Context;

/**
 * Provides definitions of various events required for navigation outside of Login Package
 */
public interface LoginOutwardNavigator {

    void onPrivacyPolicyClicked(Context context);

    void onForgotLoginClicked(Context context);

    void onForgotPasswordClicked(Context context);

    void onLoginUserAccountHelpClicked(Context context);

    void onJoinSkyMilesClicked(Context context);

    void onContinueAsGuestClicked(Context context);

    void onLoginSuccess(Context context);

    /**
     * Called once the reshop account is verified; the session id goes back to whichever screen
     * started the verification.
     */
    void onReshopAccountVerified(Context context, String reshopSessionId);

    void exitReshopAccountVerification(Context context);

    boolean onLoginFailure(Context context, String message);
}
