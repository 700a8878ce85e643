/*
 * Base activity that injects WiFiHelperActivity's members through its generated component once a
 * Context is available.
 */
package com.cynorix.mobile.android.wifihelper.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltWiFiHelperActivity extends BaseActivity {

    HiltWiFiHelperActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires from the activity's onCreate before the subclass's super.onCreate
        // call returns. Injected fields are therefore set before any later code in onCreate uses
        // them.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltWiFiHelperActivity.this.inject();
            }
        });
    }

    private boolean injected = false;

    protected void inject() {
        // The flag makes injection run at most once, even if inject() is called again.
        if (!injected) {
            injected = true;
            ((WiFiHelperActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((WiFiHelperActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
