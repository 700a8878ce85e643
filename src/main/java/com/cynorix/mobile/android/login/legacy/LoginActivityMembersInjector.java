/*
 * Static helpers assign each dependency straight into LoginActivity's package-private fields,
 * which is why they sit in the same package. They must run before LoginActivity.onCreate, which
 * uses loginService and appThemeManager at once; an unset field there fails with a
 * NullPointerException.
 */
package com.cynorix.mobile.android.login.legacy;

import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.login.core.LoginManager;
import com.cynorix.mobile.android.login.view.FooterClickListener;

import inject.MembersInjector;
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;
import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {

    public static void injectAppThemeManager(LoginActivity instance, ThemeResources appThemeManager) {
        instance.appThemeManager = appThemeManager;
    }

    /**
     * biometric is read by initBiometric at the end of onCreate and by the biometric prompt code,
     * so it must be set.
     */
    public static void injectBiometric(LoginActivity instance, Biometric biometric) {
        instance.biometric = biometric;
    }

    public static void injectClickListener(LoginActivity instance, FooterClickListener clickListener) {
        instance.clickListener = clickListener;
    }

    public static void injectLoginNavigator(LoginActivity instance, LoginOutwardNavigator loginOutwardNavigator) {
        instance.loginOutwardNavigator = loginOutwardNavigator;
    }

    /**
     * loginService receives the activity's interceptors in onCreate before the presenter is built
     * around it.
     */
    public static void injectLoginService(LoginActivity instance, LoginManager loginService) {
        instance.loginService = loginService;
    }

    public static void injectReshopVerificationProvider(LoginActivity instance, ReshopVerificationProvider reshopVerificationProvider) {
        instance.reshopVerificationProvider = reshopVerificationProvider;
    }

    public static void injectSessionManager(LoginActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
