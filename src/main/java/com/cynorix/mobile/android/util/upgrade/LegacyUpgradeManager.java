package com.cynorix.mobile.android.util.upgrade;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

/**
 * Upgrade Manager which manages legacy upgrades.
 */
@Deprecated
public class LegacyUpgradeManager {

    private Context context;

    public LegacyUpgradeManager(Context context) {
        this.context = context;
    }

    /**
     * Perform upgrade actions: hands the current version name to the what's new upgrade manager.
     */
    @Deprecated
    public void doUpgrade(int versionCode, String versionName) {
        // Hands the bundled what's-new version string and the running version name to the
        // what's-new manager, which uses preferences tied to the application context.
        new WhatsNewUpgradeManager(new SharedPreferenceManager(context.getApplicationContext()))
                .manage(context.getResources().getString(R.string.whats_new_version), versionName);
    }
}
