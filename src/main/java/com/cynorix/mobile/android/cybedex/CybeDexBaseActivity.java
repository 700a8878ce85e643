package com.cynorix.mobile.android.cybedex;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Health Form Base Activity to inject through the {@link CybeDexInjector}
 */
abstract class CybeDexBaseActivity extends BaseActivity {
    /**
     * The entry point has been injected.
     */
    private boolean injected = false;

    /**
     * Registered in the constructor so injection runs as soon as a context is attached, before
     * onCreate.
     */
    CybeDexBaseActivity() {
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
    protected void inject() {
        // The flag stops a second injection on repeated context callbacks. Subclasses overriding
        // inject keep their own separate flag.
        if (!injected) {
            injected = true;
            ((CybeDexInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectCybeDexActivity((CybeDexActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
