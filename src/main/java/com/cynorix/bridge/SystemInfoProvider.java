/*
 * Reports the device name and the app and OS versions to script, reading the versions from the
 * UserSession singleton on every call.
 */
package com.cynorix.bridge;

import com.cynorix.mobile.services.bean.UserSession;

public class SystemInfoProvider {

    private static final String DEVICE_NAME = "Android";

    public String deviceName() {
        return DEVICE_NAME;
    }

    public String appVersion() {
        return UserSession.getInstance().getAppBuildVersion();
    }

    public String buildNumber() {
        // Converts the numeric build code to text, so 412 becomes "412".
        return String.valueOf(UserSession.getInstance().getAppBuildVersionCode());
    }

    public String OSVersion() {
        return UserSession.getInstance().getAndroidOsVersion();
    }

}
