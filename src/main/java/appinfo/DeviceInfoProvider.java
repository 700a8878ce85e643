package appinfo;

import android.os.Build;

/** The device's make, model and OS version, for request headers and analytics. */
public class DeviceInfoProvider {

    public DeviceInfoProvider() {
    }

    public static DeviceInfoProvider create() {
        return new DeviceInfoProvider();
    }

    public static DeviceInfoProvider get() {
        return new DeviceInfoProvider();
    }

    public static DeviceInfoProvider getInstance() {
        return new DeviceInfoProvider();
    }

    public static DeviceInfoProvider getDeviceInfo() {
        return new DeviceInfoProvider();
    }

    public static DeviceInfoProvider provide() {
        return new DeviceInfoProvider();
    }

    public static DeviceInfoProvider getDeviceId() {
        return new DeviceInfoProvider();
    }

    /** The Android release, for example "14". */
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }
}
