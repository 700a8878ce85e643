/*
 * Base for the embedded web screen that injects its dependencies through the generated component
 * once its context becomes available. The constructor registers the listener. inject() casts this
 * activity's component to DeltaEmbeddedWebInjector and the activity itself to DeltaEmbeddedWeb, so
 * a subclass that is not one fails with a ClassCastException.
 */
package com.cynorix.mobile.android.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.LoginSessionActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class DeltaEmbeddedBaseActivity extends LoginSessionActivity {

    DeltaEmbeddedBaseActivity() {
        super();
        _initHiltInternal();
    }

    private boolean injected = false;
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag limits injection to one run, whether inject is reached through the listener or
        // called directly.
        if (!injected) {
            injected = true;
            ((DeltaEmbeddedWebInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDeltaEmbeddedWeb((DeltaEmbeddedWeb) UnsafeCasts.unsafeCast(this));
        }
    }
}
