/*
 * Fills a PassengerInformationActivity's injected fields from five providers. The constructor, or
 * create, stores the providers. injectMembers then asks each provider for a value and writes it.
 * Three values go to base-activity fields through BaseActivityInjector, and the session manager
 * and name validator are assigned straight to the activity's own fields. Each static inject method
 * can also be called alone to set one field.
 */
package com.cynorix.mobile.android.booking.passengerinformation;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import javax.inject.Provider;

// Dependency Injection using Dagger Hilt
public final class PassengerInformationActivity_MembersInjector implements MembersInjector<PassengerInformationActivity> {
    /**
     * Every provider is queried on each injectMembers call, so whether two activities share an
     * instance depends on the provider.
     */
    private final Provider<Set<Interceptor>> appInterceptorsProvider;

    private final Provider<FeatureFlagChecker> togglesManagerProvider;

    private final Provider<ToggleManager> environmentsManagerProvider;

    private final Provider<UserSessionManager> sessionManagerProvider;

    private final Provider<NameValidator> nameFieldValidatorProvider;

    public PassengerInformationActivity_MembersInjector(Provider<Set<Interceptor>> appInterceptorsProvider, Provider<FeatureFlagChecker> togglesManagerProvider, Provider<ToggleManager> environmentsManagerProvider, Provider<UserSessionManager> sessionManagerProvider, Provider<NameValidator> nameFieldValidatorProvider) {
        this.appInterceptorsProvider = appInterceptorsProvider;
        this.togglesManagerProvider = togglesManagerProvider;
        this.environmentsManagerProvider = environmentsManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.nameFieldValidatorProvider = nameFieldValidatorProvider;
    }

    /**
     * Static factory, equivalent to calling the constructor.
     */
    public static MembersInjector<PassengerInformationActivity> create(Provider<Set<Interceptor>> appInterceptorsProvider, Provider<FeatureFlagChecker> togglesManagerProvider, Provider<ToggleManager> environmentsManagerProvider, Provider<UserSessionManager> sessionManagerProvider, Provider<NameValidator> nameFieldValidatorProvider) {
        return new PassengerInformationActivity_MembersInjector(appInterceptorsProvider, togglesManagerProvider, environmentsManagerProvider, sessionManagerProvider, nameFieldValidatorProvider);
    }

    public static void injectNameFieldValidator(PassengerInformationActivity instance, NameValidator nameFieldValidator) {
        // Writes the field directly, so the activity's field must not be private.
        instance.nameFieldValidator = nameFieldValidator;
    }

    public static void injectSessionManager(PassengerInformationActivity instance,
                                            UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    @Override
    public void injectMembers(PassengerInformationActivity instance) {
        // Base-class fields are set first, then the activity's own. Every get() happens here, not
        // when the injector is built.
        BaseActivityInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
        BaseActivityInjector.injectTogglesManager(instance, togglesManagerProvider.get());
        BaseActivityInjector.injectEnvironmentsManager(instance, environmentsManagerProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
        injectNameFieldValidator(instance,nameFieldValidatorProvider.get());
    }
}
