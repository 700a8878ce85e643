/*
 * Component contract that performs member injection into WiFiHelperActivity when
 * HiltWiFiHelperActivity calls inject.
 */
package com.cynorix.mobile.android.wifihelper.view;

public interface WiFiHelperActivityComponent {
    void inject(WiFiHelperActivity targetClass);
}
