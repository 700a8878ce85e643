/*
 * Base activity that injects the upgrade preference activity once, when its context first becomes
 * available. The constructor registers the listener, and inject() takes the component from this
 * instance's generatedComponent() and passes it the activity cast to UpgradePreferenceActivity.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UpgradePreferenceActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_UpgradePreferenceActivity() {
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
        // The flag is set before injecting, so repeated calls do nothing.
        if (!injected) {
            injected = true;
            ((UpgradePreferenceActivityComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UpgradePreferenceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
