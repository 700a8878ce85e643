package app.assets;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

/**
 * The headers that identify the app on each request: the User-Agent (app name and version, Android
 * version, phone or tablet) and, when asked for, the kind of network the request goes out on.
 */
public class UserAgentFactory {

    public static final String USER_AGENT = "User-Agent";
    public static final String NETWORK_TYPE = "X-Network-Type";

    private final AppInfo2 appInfo;
    private final DeviceInfoProvider deviceInfo;
    private final Resources resources;
    private final boolean includeNetworkType;

    public UserAgentFactory(AppInfo2 appInfo, DeviceInfoProvider deviceInfo, Resources resources,
                            boolean includeNetworkType) {
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.resources = resources;
        this.includeNetworkType = includeNetworkType;
    }

    /** "name/version (Android osVersion; deviceType)". */
    public static String createUserAgent(String appName, String appVersionName, String osVersion, String deviceType) {
        return String.format(Locale.US, "%s/%s (Android %s; %s)", appName, appVersionName, osVersion, deviceType);
    }

    /** "tablet" on a screen at least 600dp wide at its narrowest, else "phone". */
    public String getDeviceType() {
        Configuration configuration = resources.getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    public String getUserAgent() {
        return createUserAgent(resources.getString(R.string.app_name), appInfo.getBuildVersionName(),
                deviceInfo.getOsVersion(), getDeviceType());
    }

    /** The headers for a request made now; the network type is left out when there is no network. */
    public Map<String, String> getHeaders(@Nullable ConnectivityManager connectivityManager) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(USER_AGENT, getUserAgent());
        if (includeNetworkType) {
            String networkType = networkType(connectivityManager);
            if (networkType != null) {
                headers.put(NETWORK_TYPE, networkType);
            }
        }
        return headers;
    }

    @Nullable
    private static String networkType(@Nullable ConnectivityManager connectivityManager) {
        if (connectivityManager == null) {
            return null;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if (capabilities == null) {
            return null;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        return "other";
    }
}
