/*
 * Base activity that injects its dependencies through Hilt once a context is available, reaching
 * the component through casts of itself.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableCheckInActivity extends OCIBaseActivity {

    /**
     * Guards against injecting twice if the listener fires again or inject is called directly.
     */
    private boolean injected = false;

    InjectableCheckInActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {

                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                }
        );
    }

    protected void inject() {
        if (!injected) {
            injected = true;

            // Both casts require the concrete activity to implement GeneratedComponentManager and
            // be a CheckInPolaris; otherwise a ClassCastException is thrown.
            CheckInPolarisInjector hiltEntryPoint = (CheckInPolarisInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            hiltEntryPoint.injectCheckInPolaris(
                    (CheckInPolaris) UnsafeCasts.unsafeCast(this)
            );
        }
    }

}
