/*
 * Writes a WifiSetupHelper obtained from its Provider into WiFiHelperActivity's package-visible
 * wifiConfigManager field. injectMembers asks the provider for an instance on each call, and the
 * static method lets generated component code set the field directly.
 */
package com.cynorix.mobile.android.wifihelper.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.wifisetup.WifiSetupHelper;

public final class WiFiHelperActivityMembersInjector implements MembersInjector<WiFiHelperActivity> {
    private final Provider<WifiSetupHelper> wifiConfigManagerProvider;

    public WiFiHelperActivityMembersInjector(Provider<WifiSetupHelper> wifiConfigManagerProvider) {
        this.wifiConfigManagerProvider = wifiConfigManagerProvider;
    }

    @Override
    public void injectMembers(WiFiHelperActivity instance) {
        injectWifiConfigManager(instance, wifiConfigManagerProvider.get());
    }


    public static void injectWifiConfigManager(WiFiHelperActivity instance, WifiSetupHelper wifiConfigManager) {
        instance.wifiConfigManager = wifiConfigManager;
    }
}
