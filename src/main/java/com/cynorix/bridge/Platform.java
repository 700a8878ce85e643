/*
 * Gives script a set of device and session facts as plain values or JSON strings: a device
 * description built once at construction, the session cookies for the service's root domain, login
 * status, toggles, connection type, camera support and a per-member random device ID. RhinoService
 * puts one instance in the JS scope as nativePlatform, so each public method can be called from
 * script. Methods that return JSON build a new object on each call and rethrow a JSONException as
 * a RuntimeException. The only state kept between calls is the cached device ID and the member
 * number it was loaded for.
 */
package com.cynorix.bridge;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.services.bean.UserSession;

import org.apache.hc.client5.http.cookie.Cookie;

import logging.Logger2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class Platform {

    private static final String TAG = Platform.class.getSimpleName();
    /**
     * Prefix of the preference key for the device ID. The member number is appended after an
     * underscore, so each member gets a separate entry.
     */
    public static final String AMEX_AUTH_DEVICE_ID = "AMEX_AUTH_DEVICE_ID";
    public static final String OS = "Android";
    /**
     * Computed once in the constructor and returned unchanged by getIdentifier.
     */
    private String identifier;
    private Application application;
    private UserSessionManager sessionManager;
    /**
     * Cache for getAmexAuthId. It is valid only while the session's member number equals
     * lastSmNumber.
     */
    private String amexAuthId;
    private String lastSmNumber;

    public Platform(Application app, UserSessionManager sessionManager) {
        this.application = app;
        identifier = generateIdentifier(app);
        this.sessionManager = sessionManager;
    }

    /**
     * Produces "OS release, manufacturer product", for example "Android 13, maker model". It
     * appends ", 5.1" only when the package version name is non-empty.
     */
    private String generateIdentifier(Application app) {
        String name = String.format("%s %s, %s %s", OS, Build.VERSION.RELEASE, Build.MANUFACTURER, Build.PRODUCT);

        String version = "";
        try {
            version = app.getPackageManager().getPackageInfo(app.getApplicationInfo().packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is logged, and the version stays empty, so
            // the name has no version part.
            Logger2.logThrowable(TAG, e, 6);
        }

        if (!TextUtils.isEmpty(version)) {
            name = String.format("%s, %s", name, version);
        }
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Keeps the last two labels of the service host with a leading dot, so api.example.com gives
     * .example.com. A host with fewer than two labels, or a malformed URL, gives an empty string.
     */
    private String getRootDomain() {
        String rootDomain = "";
        try {
            String host = new URL(DeltaApplication.getEnvironmentsManager().getServiceUrl("shopbook")).getHost();
            String[] domain = host.split("\\.");

            if (domain.length >= 2) {
                rootDomain = String.format(".%s.%s",
                        domain[domain.length - 2],
                        domain[domain.length - 1]);
            }
        } catch (MalformedURLException ignored) {
        }

        return rootDomain;
    }

    /**
     * Copies name, value, domain and path of each stored cookie whose domain exactly equals the
     * fixed domain or the computed root domain, as {"cookies":[...]}. With no match the array is
     * empty, and a cookie set for a subdomain is not included because the match is exact.
     */
    public String getCredentials() {
        JSONObject data = new JSONObject();

        try {
            JSONArray cookies = new JSONArray();
            String rootDomain = getRootDomain();

            for (Cookie cookie : UserSession.getInstance().getCookieStore().getCookies()) {
                String domain = cookie.getDomain();
                if (StringUtils.equals(domain, ".cynorix.com") || StringUtils.equals(domain, rootDomain)) {
                    JSONObject cookieData = new JSONObject();
                    cookieData.put("name", cookie.getName());
                    cookieData.put("value", cookie.getValue());
                    cookieData.put("domain", domain);
                    cookieData.put("path", cookie.getPath());
                    cookies.put(cookieData);
                }
            }
            data.put("cookies", cookies);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return data.toString();
    }

    public boolean toggleFor(String prefKey) {
        return DeltaApplication.getEnvironmentsManager().isAppToggleOn(application, prefKey);
    }

    public String getConnectionType() {
        return DeltaApplication.getConnectionType(application);
    }

    /**
     * Despite the name, returns a JSON string such as {"isLoggedIn":false} rather than a boolean.
     */
    public String isUserLoggedIn() {
        JSONObject data = new JSONObject();
        try {
            boolean isLoggedIn = sessionManager.isUserSessionAvailable();
            data.put("isLoggedIn", isLoggedIn);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return data.toString();
    }

    public boolean isCameraSupported() {
        return application.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Returns an empty string when there is no session. Otherwise it reuses the cached ID unless
     * the member number changed or nothing is cached. In that case it reads the preference stored
     * for that member, and if none exists it creates a random UUID and stores it, so a member
     * keeps one ID across restarts.
     */
    public String getAmexAuthId() {
        if (!sessionManager.isUserSessionAvailable()) {
            return "";
        }

        IUserSession session = sessionManager.getUserSession();

        // Objects.equals tolerates the null lastSmNumber of the first call. The null check on
        // amexAuthId forces a load on that first call.
        if (!Objects.equals(lastSmNumber, session.getSmNumber()) || amexAuthId == null) {
            lastSmNumber = session.getSmNumber();
            SharedPreferenceManager sharedPref = new SharedPreferenceManager(application.getApplicationContext());
            amexAuthId = sharedPref.getString(AMEX_AUTH_DEVICE_ID + "_" + lastSmNumber, null);

            if (amexAuthId == null) {
                amexAuthId = UUID.randomUUID().toString();
                sharedPref.putString2(AMEX_AUTH_DEVICE_ID + "_" + lastSmNumber, amexAuthId).apply();
            }
        }

        return amexAuthId;
    }
}
