package device;

/** The device's make, model and OS version; see {@link appinfo.DeviceInfoProvider}. */
public class DeviceInfoProvider extends appinfo.DeviceInfoProvider {

    public static DeviceInfoProvider get() {
        return new DeviceInfoProvider();
    }

    public static DeviceInfoProvider getDeviceInfo() {
        return new DeviceInfoProvider();
    }
}
