package com.cynorix.mobile.android.basemodule.uikit.view;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import java.util.Set;

import okhttp3.Interceptor;

import toggles.FeatureFlagChecker;

/**
 * Members injector for the fields that every {@link BaseActivity} receives: the app's interceptors,
 * the feature-flag checker and the environments (toggle) manager. The generated injectors of the
 * screens call these before their own members.
 */
public final class BaseActivityInjector {

    private BaseActivityInjector() {
    }

    public static void injectAppInterceptors(BaseActivity instance, Set<Interceptor> appInterceptors) {
        instance.appInterceptors = appInterceptors;
    }

    public static void injectTogglesManager(BaseActivity instance, FeatureFlagChecker togglesManager) {
        instance.togglesManager = togglesManager;
    }

    public static void injectEnvironmentsManager(BaseActivity instance, ToggleManager environmentsManager) {
        instance.environmentsManager = environmentsManager;
    }
}
