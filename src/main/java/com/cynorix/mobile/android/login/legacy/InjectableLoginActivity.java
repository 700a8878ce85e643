/*
 * Hooks injection into login startup: a listener registered in the constructor calls inject() when
 * the Context becomes available during onCreate, before subclass onCreate code reads injected
 * fields. inject() asks the activity, which must implement GeneratedComponentManager, for its
 * component and injects itself as a LoginActivity, and the flag limits this to one run.
 */
package com.cynorix.mobile.android.login.legacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class InjectableLoginActivity extends BaseActivity {

    private boolean injected = false;

    InjectableLoginActivity() {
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

    protected void inject() {
        if (!injected) {
            injected = true;
            LoginActivityComponent injector = (LoginActivityComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
