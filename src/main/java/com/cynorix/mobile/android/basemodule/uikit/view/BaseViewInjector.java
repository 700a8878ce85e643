package com.cynorix.mobile.android.basemodule.uikit.view;

import java.util.Set;

import okhttp3.Interceptor;

import toggles.FeatureFlagChecker;

/**
 * Members injector for the fields that every {@link BaseFragment} receives: the feature-flag
 * checker and the app's interceptors. The generated injectors of the fragments call these before
 * their own members.
 */
public final class BaseViewInjector {

    private BaseViewInjector() {
    }

    public static void injectTogglesManager(BaseFragment instance, FeatureFlagChecker togglesManager) {
        instance.togglesManager = togglesManager;
    }

    public static void injectAppInterceptors(BaseFragment instance, Set<Interceptor> appInterceptors) {
        instance.appInterceptors = appInterceptors;
    }
}
