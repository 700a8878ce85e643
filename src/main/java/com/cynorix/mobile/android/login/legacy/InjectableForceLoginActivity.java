/*
 * Adds field injection to the force-login screen: the constructor registers a listener that calls
 * inject() once a Context is available, which androidx dispatches during onCreate. This inject()
 * overrides the parent's, so the parent's listener also ends up here, and the injected flag turns
 * the second call into a no-op.
 */
package com.cynorix.mobile.android.login.legacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class InjectableForceLoginActivity extends LoginActivity {

    private boolean injected = false;

    InjectableForceLoginActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ForceLoginComponent injector = (ForceLoginComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectForceLoginActivity((ForceLoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
