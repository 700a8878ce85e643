package com.cynorix.mobile.android.cybedex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Contact Tracing Base Activity to inject through the {@link DorveVexInjector}
 */
abstract class DorveVexBaseActivity extends CybeDexActivity {
    /**
     * The entry point has been injected.
     */
    private boolean injected = false;

    /**
     * Registered in the constructor so injection runs when a context becomes available, ahead of
     * onCreate.
     */
    DorveVexBaseActivity() {
        super();
        _initHiltInternal();
    }

    /**
     * Registers an {@link OnContextAvailableListener} that runs the injection once a context is available
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context ctx) {
                inject();
            }
        });
    }

    /**
     * Injects the activity's dependencies once
     */
    @Override
    protected void inject() {
        // The parent's constructor also registers a listener that dispatches to this override.
        // This flag keeps the injection to a single call.
        if (!injected) {
            injected = true;
            ((DorveVexInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).injectDorveVexActivity(
                    (DorveVexActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
