/*
 * Injects SSRActivity's dependencies once, when a context first becomes available, by casting this
 * to the generated component manager and calling SSRActivityInjector on the result.
 */
package com.cynorix.mobile.android.ssrs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * This class serves to inject HILT dependencies into {@link SSRActivity}.
 */

abstract class SSRActivityHiltBase extends SSRbaseActivity {
    /**
     * True after the first inject call; later context callbacks or subclass calls then do nothing.
     */
    private boolean injected = false;
    SSRActivityHiltBase() {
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
        if (!injected) {
            // The flag is set before the injector runs, so re-entry cannot inject twice.
            injected = true;
            ((SSRActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((SSRActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
