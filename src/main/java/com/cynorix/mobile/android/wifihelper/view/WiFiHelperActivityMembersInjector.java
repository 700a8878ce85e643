package com.cynorix.mobile.android.wifihelper.view;

import om.b_2;

import app.wifisetup.WifiSetupHelper;

public final class WiFiHelperActivityMembersInjector implements b_2<WiFiHelperActivity> {

    /**
     * Assigns the field directly, so wifiConfigManager must stay non-private and in this package.
     */
    public static void injectWifiConfigManager(WiFiHelperActivity instance, WifiSetupHelper wifiConfigManager) {
        instance.wifiConfigManager = wifiConfigManager;
    }
}
