package com.cynorix.apiclient;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.services.bean.UserSession;

/**
 * Builds the user agent string from the app name, OS version, build version and device type.
 */
public class UserAgentProvider {

    public static String getUserAgent(){
        // Four comma-separated parts in fixed order: app name, "Android" with the OS version,
        // build version, and device type.
        return String.format("%s, Android %s, %s, %s", "Northwind Air Android", UserSession.getInstance().getAndroidOsVersion(), UserSession
                .getInstance().getAppBuildVersion(), DeltaApplication.tabletOrPhone());
    }
}
