/*
 * Reads and removes values in the app's private SharedPreferences, under a file name produced by
 * CircleProgressBar.decodeString. loadDeviceId keeps a per-install value: on first use it stores
 * the Base64 form of the current epoch milliseconds with a synchronous commit. After that it reads
 * the stored value back, decodes it and returns it. Before returning, it removes a further key
 * through removePref. All lookups and keys come from CircleProgressBar.decodeString.
 */
package app.dorlenor;

import logging.Logger2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyberfend.cyfsecurity.CircleProgressBar;


public class PrefsHelper {
    private static final String tag = "";

    /**
     * Edits only when the key exists; apply writes asynchronously.
     */
    public static void removePref(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CircleProgressBar.decodeString(""), Context.MODE_PRIVATE);
        if (sharedPreferences.contains(key)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    public static String currentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Returns the decoded stored value. It returns an empty string when the base context is null,
     * and the pre-decoded default if anything throws; the exception's message is logged as a
     * warning.
     */
    public static String loadDeviceId(Application inputContainer) {
        Application application = inputContainer;
        String token_value = CircleProgressBar.decodeString("");
        try {
            Context context = application.getBaseContext();
            if (context == null) {
                Logger2.warn(tag, CircleProgressBar.decodeString(""));
                return "";
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences(CircleProgressBar.decodeString(""), Context.MODE_PRIVATE);
            String temp_id = sharedPreferences.getString(CircleProgressBar.decodeString(""), "");
            // Only an absent or empty value triggers generation, so the first stored value stays
            // for later calls.
            if (temp_id.isEmpty()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                temp_id = currentTimeString();
                temp_id = Base64Util.base64Encode(temp_id);
                editor.putString(CircleProgressBar.decodeString(""), temp_id);
                editor.commit();
            }
            // Read again after the possible commit, so the freshly written value is what gets
            // decoded.
            temp_id = sharedPreferences.getString(CircleProgressBar.decodeString(""), CircleProgressBar.decodeString(""));
            temp_id = Base64Util.base64Decode(temp_id);
            token_value = temp_id;
            removePref(application, CircleProgressBar.decodeString(""));
        } catch (Exception e) {
            Logger2.warn(tag, e.getMessage());
        }
        return token_value;
    }
}
