package com.cynorix.mobile.services.bean;

import android.app.Activity;
import android.os.Build;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.cookie.CookieStoreManager;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import appinfo.AppInfo2;
import entrypoint.EntryPointAccessor;

/**
 * The legacy services' view of the running session: the cookies the services share, values that
 * one screen hands to the next (sharedData, e.g. the receipt that was tapped), the connection type
 * that the splash screen records, and the device and app facts that go into request headers.
 */
public final class UserSession {

    private static final UserSession INSTANCE = new UserSession();

    private final Map<String, Object> sharedData = Collections.synchronizedMap(new HashMap<>());

    private volatile String connectionType;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getSharedData() {
        return sharedData;
    }

    public CookieStoreManager getCookieStore() {
        return CookieStoreManager.getInstance();
    }

    public String getCookieValue(String cookieName) {
        return getCookieStore().getCookieValue(cookieName);
    }

    public void removeCookies() {
        getCookieStore().clearCookies();
    }

    /** "Wi-Fi", "Wireless", or "" when not connected (DeltaApplication.getConnectionType). */
    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPhoneMaker() {
        return Build.MANUFACTURER;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getAppBuildVersion() {
        return new AppInfo2(DeltaApplication.getAppContext()).getBuildVersionName();
    }

    public long getAppBuildVersionCode() {
        return new AppInfo2(DeltaApplication.getAppContext()).getBuildVersionCode();
    }

    /** The screen in front, by its class name; "" when none is. */
    public String getScreenLocation() {
        DeltaApplication application = DeltaApplication.getInstance();
        Optional<Activity> activity = application == null ? Optional.absent() : application.getCurrentActivity();
        return activity.isPresent() ? activity.get().getClass().getSimpleName() : "";
    }

    /** The signed-in customer's primary email address, or null when no one is signed in. */
    public String getEmailAddress() {
        IUserSession session = EntryPointAccessor.get(DeltaApplication.getAppContext(), DomainEntryPoints.class)
                .userSessionManager().getUserSession();
        return session == null ? null : session.getPrimaryEmailAddress();
    }
}
