package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** A key-value store on SharedPreferences; see {@link preferences.SharedPreferenceStore}. */
public class SharedPreferenceStore extends preferences.SharedPreferenceStore {

    public SharedPreferenceStore(SharedPreferences preferences) {
        super(preferences);
    }

    /** The app's default preferences file. */
    public static SharedPreferenceStore getInstance(Context context) {
        return getInstance(context, context.getPackageName() + "_preferences");
    }

    public static SharedPreferenceStore getInstance(Context context, String name) {
        return new SharedPreferenceStore(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static SharedPreferenceStore create(Context context) {
        return getInstance(context);
    }
}
