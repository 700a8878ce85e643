/*
 * Base activity that injects its dependencies once, when the activity's context first becomes
 * available. The constructor registers the listener, and inject() takes the component from this
 * instance's generatedComponent() and passes the activity to it.
 */
package com.cynorix.mobile.android.mydelta.accountactivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_AccountActivityBase extends BaseActivity {
    private boolean injected = false;

    Hilt_AccountActivityBase() {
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
        // The flag is set before injecting, so any later call returns without injecting twice.
        if (!injected) {
            injected = true;
            ((ActivityDetailsComponent) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ActivityDetails) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
