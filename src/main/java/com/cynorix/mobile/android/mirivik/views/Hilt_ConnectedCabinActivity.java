/*
 * An abstract base for ConnectedCabinActivity that injects its dependencies once a context is
 * available. The constructor registers a listener, and on its first call the listener casts this
 * activity to a component manager, gets the generated injector and injects it. A flag turns any
 * later call into a no-op.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ConnectedCabinActivity extends BaseActivity {
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    Hilt_ConnectedCabinActivity() {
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
        // The flag is set before injecting, so repeated context callbacks inject only once.
        if (!injected) {
            injected = true;
            ((ConnectedCabinActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((ConnectedCabinActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

}
