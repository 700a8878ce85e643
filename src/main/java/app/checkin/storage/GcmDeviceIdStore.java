package app.checkin.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

/**
 * GCM Device Id Store.
 *
 * Used to manage storing and fetching the GCM Device Id.
 */
public class GcmDeviceIdStore {

    private final SharedPreferences preferences;

    public GcmDeviceIdStore(Context context) {
        preferences = context.getSharedPreferences("KEY_DELTA", Context.MODE_PRIVATE);
    }

    /**
     * Gets the GCM Device Id.
     * @return The stored GCM Device Id.
     */
    public String getGcmDeviceId() {
        return preferences.getString("KEY_GCM_DEVICE_ID", SharedPreferenceManager.NO_VALUE);
    }

    /**
     * Clears the stored GCM Device Id.
     */
    public void clearGcmDeviceId() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("KEY_GCM_DEVICE_ID");
        editor.apply();
    }

    /**
     * Update the GCM Device Id in the store.
     * @param gcmDeviceId GCM Device Id.
     */
    public void setGcmDeviceId(String gcmDeviceId) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("KEY_GCM_DEVICE_ID", gcmDeviceId);
        editor.apply();
    }
}
