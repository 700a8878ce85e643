/*
 * String key-value store backed by a named shared-preference file and exposed to script as
 * storage. A missing key reads as an empty string.
 */
package com.cynorix.bridge;

import android.content.Context;

import preferences.SharedPreferenceStore;

public class Storage {

    private static final String KERNEL_SHARED_PREF = "KEY_KERNEL";
    private final SharedPreferenceStore sharedPreferences;

    public Storage(Context context) {
        // Uses the application context so the store does not hold on to an activity.
        sharedPreferences = SharedPreferenceStore.getInstance(context.getApplicationContext(), KERNEL_SHARED_PREF);
    }

    public String get(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void set(String key, String value) {
        sharedPreferences.putString(key, value);
    }

    public void clear(String key) {
        sharedPreferences.remove(key);
    }

}
