package com.cynorix.mobile.android.basemodule.commons.storage;

import android.content.Context;
import android.content.SharedPreferences;

import preferences.SharedPreferenceStore;

/** The app's default preferences; see {@link SharedPreferenceStore}. */
public class SharedPref extends SharedPreferenceStore {

    public SharedPref(SharedPreferences preferences) {
        super(preferences);
    }

    public static SharedPref getSharedPreference(Context context) {
        return new SharedPref(context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }
}
