package com.cynorix.mobile.android.basemodule.commons.core;

/** The device's make, model and OS version; see {@link appinfo.DeviceInfoProvider}. */
public class DeviceInfo extends appinfo.DeviceInfoProvider {

    public static DeviceInfo get() {
        return new DeviceInfo();
    }
}
