/*
 * Injects PassengerInformationActivity's dependencies through Hilt. The constructor registers a
 * listener that calls inject as soon as the activity's context becomes available.
 */
package com.cynorix.mobile.android.booking.passengerinformation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_PassengerInformationActivity extends BaseActivity {
    /**
     * Keeps injection from happening twice if inject is called again.
     */
    private boolean injected = false;

    Hilt_PassengerInformationActivity() {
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
        // The flag is set before injecting. The casts assume the running instance is both a
        // GeneratedComponentManager and a PassengerInformationActivity.
        if (!injected) {
            injected = true;
            ((PassengerInformationActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPassengerInformationActivity((PassengerInformationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
