/*
 * Thin layer between the toggles screen and the toggle loader and toggle manager.
 */
package com.cynorix.mobile.android.settings;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import app.toggles.ServerSideTogglesLoader;

class TogglesSettingPresenter {

    private ServerSideTogglesLoader service;
    private ToggleManager environmentsManager;

    TogglesSettingPresenter(ServerSideTogglesLoader service, ToggleManager environmentsManager) {
        this.service = service;
        this.environmentsManager = environmentsManager;
    }

    void reloadIfEnvironmentChanged(String key) {
        // Compares the passed key with the current environment. The key must not be null, and a
        // fetch starts only when the two differ.
        boolean envChanged = !key.equals(environmentsManager.getEnvironment());
        if (envChanged) {
            service.fetchToggles(null);
        }
    }

    void setPersistentToggle(boolean b) {
        environmentsManager.setPersistentToggle(b);
    }
}
