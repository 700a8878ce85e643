/*
 * Stores two yes/no settings as the strings true or false under fixed keys and hands them back as
 * raw strings, with NO_VALUE passed as the fallback, so callers can tell an unset key from false.
 */
package com.cynorix.mobile.android;

import android.content.Context;

import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

public class LocationNotificationPrefs
{
    private final SharedPreferenceManager preferences;

    public LocationNotificationPrefs(Context context)
    {
        preferences = new SharedPreferenceManager(context);
    }

    public void setLocationAllowed(boolean allow)
    {
        // Boolean.toString(true) is "true", so this with true and allowLocation write identical
        // values; the same holds for setNotificationsEnabled(true) and enableNotifications.
        preferences.putString2("KEY_ALLOW_LOCATION", Boolean.toString(allow)).commit();
    }

    public String getLocationSetting()
    {
        return preferences.getString("KEY_ALLOW_LOCATION", SharedPreferenceManager.NO_VALUE);
    }

    public void setNotificationsEnabled(boolean enable)
    {
        preferences.putString2("KEY_GET_NOTIFICATIONS", Boolean.toString(enable)).commit();
    }

    public String getNotificationsSetting()
    {
        return preferences.getString("KEY_GET_NOTIFICATIONS", SharedPreferenceManager.NO_VALUE);
    }

    public void clearNotificationsSetting()
    {
        // Only the notification key has a clear method; the location key can be overwritten here
        // but not removed.
        preferences.remove2("KEY_GET_NOTIFICATIONS").commit();
    }


    public void enableNotifications()
    {
        preferences.putString2("KEY_GET_NOTIFICATIONS", "true").commit();
    }

    public void allowLocation()
    {
        preferences.putString2("KEY_ALLOW_LOCATION", "true").commit();
    }


}
