/*
 * Turns login-screen events into Android navigation. The help pages open DeltaEmbeddedWeb with a
 * page-type extra, and enrollment opens SkyMilesEnrollmentActivity. Login success, continuing as a
 * guest and leaving reshop verification start the home activity class returned by
 * HomeActivityLauncher. Reshop verification instead finishes the calling Activity with the session
 * id as its result. Two private helpers build the embedded-page and home intents, and the class
 * keeps no state besides constants.
 */
package com.cynorix.mobile.android.login.di.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.login.LoginNavigatorHelper;
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;
import app.navigation2.HomeActivityLauncher;
import com.cynorix.mobile.android.skyMilesEnrollment.SkyMilesEnrollmentActivity;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

/**
 * Implementation of {@link LoginOutwardNavigator}
 */
public class LoginOutwardNavigatorImpl implements LoginOutwardNavigator {

    // Page types understood by DeltaEmbeddedWeb
    private static final int PRIVACY_POLICY = 26;
    private static final int FORGOT_USERNAME = 72;
    private static final int FORGOT_PASSWORD = 73;
    private static final int LOGIN_HELP = 74;

    /**
     * Extra key under which the reshop session id goes back to whoever started this Activity for a
     * result.
     */
    private static final String EXTY_RESHOP_SESSION_ID = "com.cynorix.mobile.android.COMMON_RESULT";
    /**
     * Extra key that carries the page type to DeltaEmbeddedWeb.
     */
    private static final String LOAD_URL_TYPE = "loadUrl_Type";

    @Override
    public void onPrivacyPolicyClicked(Context context) {
        navigateToEmbeddedPage(context, PRIVACY_POLICY);
    }

    @Override
    public void onForgotLoginClicked(Context context) {
        navigateToEmbeddedPage(context, FORGOT_USERNAME);
    }

    @Override
    public void onForgotPasswordClicked(Context context) {
        navigateToEmbeddedPage(context, FORGOT_PASSWORD);
    }

    @Override
    public void onLoginUserAccountHelpClicked(Context context) {
        navigateToEmbeddedPage(context, LOGIN_HELP);
    }

    @Override
    public void onJoinSkyMilesClicked(Context context) {
        context.startActivity(new Intent(context, SkyMilesEnrollmentActivity.class));
    }

    @Override
    public void onContinueAsGuestClicked(Context context) {
        // Stored profile and PNR data are cleared first, so home opens without the signed-in
        // user's data.
        LoginNavigatorHelper.clearLoggedInUserProfileAndPnrData(context);
        navigateToNavigationDrawer(context, false);
    }

    @Override
    public void onLoginSuccess(Context context) {
        navigateToNavigationDrawer(context, false);
    }

    @Override
    public void onReshopAccountVerified(Context context, final String reshopSessionId) {
        Activity activity = (Activity) context;
        // Reuses the Intent that started this Activity as the result, so its original extras
        // return to the caller along with the session id.
        Intent returnIntent = activity.getIntent();
        returnIntent.putExtra(EXTY_RESHOP_SESSION_ID, reshopSessionId);
        // The result must be set before finish() for the caller to receive RESULT_OK and the
        // extra.
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }

    @Override
    public void exitReshopAccountVerification(Context context) {
        // Passes true, unlike the login and guest paths, so an existing home instance is reused
        // and the screens above it are closed.
        navigateToNavigationDrawer(context, true);
    }

    @Override
    public boolean onLoginFailure(Context context, String message) {
        // Always reports the failure as unhandled, leaving the caller to deal with the message.
        return false;
    }

    private void navigateToNavigationDrawer(Context context, final boolean flushPreviousInstances) {
        Intent intent = new Intent(context, HomeActivityLauncher.getHomeActivityClass());
        // Together, these flags bring an existing home activity in the task to the top and finish
        // the activities above it; without them, a new home instance is pushed on top.
        if (flushPreviousInstances)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void navigateToEmbeddedPage(Context context, final int loadType) {
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra(LOAD_URL_TYPE, loadType);
        context.startActivity(intent);
    }
}
