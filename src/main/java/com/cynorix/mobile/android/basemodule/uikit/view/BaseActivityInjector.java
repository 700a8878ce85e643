package com.cynorix.mobile.android.basemodule.uikit.view;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import java.util.Set;

import okhttp3.Interceptor;

import toggles.FeatureFlagChecker;

/**
 * Members injector for the fields that every {@link BaseActivity} receives: the app's interceptors,
 * the feature-flag checker and the environments (toggle) manager. The generated injectors of the
 * screens call these before their own members. Several names stand for one field because the
 * generated injectors name them so.
 */
public final class BaseActivityInjector {

    private BaseActivityInjector() {
    }

    public static void injectAppInterceptors(BaseActivity instance, Set<Interceptor> appInterceptors) {
        instance.appInterceptors = appInterceptors;
    }

    public static void injectInterceptors(BaseActivity instance, Set<Interceptor> appInterceptors) {
        injectAppInterceptors(instance, appInterceptors);
    }

    public static void injectTogglesManager(BaseActivity instance, FeatureFlagChecker togglesManager) {
        instance.togglesManager = togglesManager;
    }

    public static void injectFeatureFlagChecker(BaseActivity instance, FeatureFlagChecker togglesManager) {
        injectTogglesManager(instance, togglesManager);
    }

    public static void injectToggles(BaseActivity instance, FeatureFlagChecker togglesManager) {
        injectTogglesManager(instance, togglesManager);
    }

    public static void injectEnvironmentsManager(BaseActivity instance, ToggleManager environmentsManager) {
        instance.environmentsManager = environmentsManager;
    }

    public static void injectToggleManager(BaseActivity instance, ToggleManager environmentsManager) {
        injectEnvironmentsManager(instance, environmentsManager);
    }

    public static void injectEnvironments(BaseActivity instance, ToggleManager environmentsManager) {
        injectEnvironmentsManager(instance, environmentsManager);
    }
}
