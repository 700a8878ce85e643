/*
 * A Dagger MembersInjector that assigns five dependency fields on ConnectedCabinActivity from
 * providers. injectMembers resolves each provider once per call, in declaration order, and passes
 * the result to a static helper. Each helper writes one field directly, so those fields must stay
 * visible within this package.
 */
package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator;

import com.cynorix.mobile.android.mirivik.di.contract.MiriVikOutwardNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectedCabinActivity_MembersInjector implements MembersInjector<ConnectedCabinActivity> {
    private final Provider<ToggleManager> environmentManagerProvider;

    private final Provider<NameValidator> nameFieldValidatorProvider;

    private final Provider<UserSessionManager> sessionManagerProvider;

    /**
     * Despite the field name, this provider supplies the navigator type from the services package.
     */
    private final Provider<MiriVikNavigator> miriVikItineraryServiceProvider;

    /**
     * A different MiriVikNavigator type, from the app.mirivik package, which is why it is written
     * fully qualified.
     */
    private final Provider<app.mirivik.MiriVikNavigator> miriVikOutwardNavigatorProvider;

    /**
     * Storing providers instead of instances defers object creation until injection.
     */
    public ConnectedCabinActivity_MembersInjector(Provider<ToggleManager> environmentManagerProvider, Provider<NameValidator> nameFieldValidatorProvider, Provider<UserSessionManager> sessionManagerProvider, Provider<MiriVikNavigator> miriVikItineraryServiceProvider, Provider<app.mirivik.MiriVikNavigator> miriVikOutwardNavigatorProvider) {
        this.environmentManagerProvider = environmentManagerProvider;
        this.nameFieldValidatorProvider = nameFieldValidatorProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.miriVikItineraryServiceProvider = miriVikItineraryServiceProvider;
        this.miriVikOutwardNavigatorProvider = miriVikOutwardNavigatorProvider;
    }

    @Override
    public void injectMembers(ConnectedCabinActivity instance) {
        // The order of these calls sets the order in which the providers are resolved.
        injectEnvironmentManager(instance, environmentManagerProvider.get());
        injectNameFieldValidator(instance, nameFieldValidatorProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
        injectMiriVikItineraryService(instance, miriVikItineraryServiceProvider.get());
        injectMiriVikOutwardNavigator(instance, miriVikOutwardNavigatorProvider.get());
    }

    /**
     * Direct field assignment, usable on its own without the providers.
     */
    public static void injectEnvironmentManager(ConnectedCabinActivity instance, ToggleManager environmentManager) {
        instance.environmentManager = environmentManager;
    }

    public static void injectNameFieldValidator(ConnectedCabinActivity instance, NameValidator nameFieldValidator) {
        instance.nameFieldValidator = nameFieldValidator;
    }

    public static void injectSessionManager(ConnectedCabinActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * Writes the services-package navigator into the field named for the itinerary service.
     */
    public static void injectMiriVikItineraryService(ConnectedCabinActivity instance, MiriVikNavigator miriVikItineraryService) {
        instance.miriVikItineraryService = miriVikItineraryService;
    }

    /**
     * Writes the app.mirivik navigator into miriVikOutwardNavigator.
     */
    public static void injectMiriVikOutwardNavigator(ConnectedCabinActivity instance, app.mirivik.MiriVikNavigator miriVikOutwardNavigator) {
        instance.miriVikOutwardNavigator = miriVikOutwardNavigator;
    }

}
