package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mirivik.services.MiriVikItineraryService;

import navigation.MiriVikOutwardNavigator;

import om.b_2;

/**
 * Each setter writes one ConnectedCabinActivity field directly and stores the given value as is,
 * null included. Those fields must stay visible within this package for these assignments to
 * compile.
 */
public final class ConnectedCabinActivity_MembersInjector implements b_2<ConnectedCabinActivity> {
    public static void injectEnvironmentManager(ConnectedCabinActivity instance, ToggleManager environmentManager) {
        instance.environmentManager = environmentManager;
    }

    public static void injectNameFieldValidator(ConnectedCabinActivity instance, NameValidator nameFieldValidator) {
        instance.nameFieldValidator = nameFieldValidator;
    }

    public static void injectSessionManager(ConnectedCabinActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectMiriVikItineraryService(ConnectedCabinActivity instance, MiriVikItineraryService miriVikItineraryService) {
        instance.miriVikItineraryService = miriVikItineraryService;
    }

    public static void injectMiriVikOutwardNavigator(ConnectedCabinActivity instance, MiriVikOutwardNavigator miriVikOutwardNavigator) {
        instance.miriVikOutwardNavigator = miriVikOutwardNavigator;
    }

}
