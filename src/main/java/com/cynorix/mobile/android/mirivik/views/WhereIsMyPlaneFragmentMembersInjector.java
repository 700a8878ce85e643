package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import app.mirivik.AircraftInfoLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets WhereIsMyPlaneFragment's injected fields: the aircraft info loader and the toggles.
 */
public final class WhereIsMyPlaneFragmentMembersInjector implements MembersInjector<WhereIsMyPlaneFragment> {
    private final Provider<AircraftInfoLoader> miriVikRecorderProvider;

    private final Provider<ToggleManager> environmentsManagerProvider;

    public WhereIsMyPlaneFragmentMembersInjector(Provider<AircraftInfoLoader> miriVikRecorderProvider,
                                                 Provider<ToggleManager> environmentsManagerProvider) {
        this.miriVikRecorderProvider = miriVikRecorderProvider;
        this.environmentsManagerProvider = environmentsManagerProvider;
    }

    @Override
    public void injectMembers(WhereIsMyPlaneFragment instance) {
        injectMiriVikRecorder(instance, miriVikRecorderProvider.get());
        injectEnvironmentsManager(instance, environmentsManagerProvider.get());
    }

    public static void injectMiriVikRecorder(WhereIsMyPlaneFragment instance, AircraftInfoLoader miriVikRecorder) {
        instance.miriVikWIMPDependencyUtils = miriVikRecorder;
    }

    public static void injectEnvironmentsManager(WhereIsMyPlaneFragment instance, ToggleManager environmentsManager) {
        instance.environmentsManager = environmentsManager;
    }
}
