/*
 * Spice-based base activity that injects the legacy UpgradePreferenceActivity once, when its
 * context first becomes available. It uses UpgradePreferenceLegacyComponent, which fills fields
 * such as sessionManager before showProfile reads them.
 */
package com.cynorix.mobile.android.mydelta.profile.legacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.apiclient.SpiceActivity;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_UpgradePreferenceSpiceActivity extends SpiceActivity {
    private boolean injected = false;

    Hilt_UpgradePreferenceSpiceActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        // The flag is set before injecting, so any later call returns without injecting again.
        if (!injected) {
            injected = true;
            ((UpgradePreferenceLegacyComponent) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UpgradePreferenceActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
