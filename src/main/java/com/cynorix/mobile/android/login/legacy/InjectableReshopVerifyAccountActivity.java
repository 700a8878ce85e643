/*
 * Adds field injection to the reshop verification screen: a constructor-registered listener calls
 * inject() when the Context becomes available during onCreate. Because this override replaces the
 * parent's inject(), the listener the parent also registers lands here, and the injected flag
 * makes that second call do nothing.
 */
package com.cynorix.mobile.android.login.legacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class InjectableReshopVerifyAccountActivity extends LoginActivity {

    private boolean injected = false;

    InjectableReshopVerifyAccountActivity() {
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
            ReshopVerifyAccountComponent injector = (ReshopVerifyAccountComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectReshopVerifyAccountActivity((ReshopVerifyAccountActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
