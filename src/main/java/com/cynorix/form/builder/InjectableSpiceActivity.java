/*
 * Runs Hilt field injection for the wizard activity once a context is available. The constructor
 * registers a listener that calls inject, which casts this activity to its generated component and
 * injects it as a WizardActivity.
 */
package com.cynorix.form.builder;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.apiclient.SpiceActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableSpiceActivity extends SpiceActivity {
    private boolean injected = false;

    InjectableSpiceActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableSpiceActivity.this.inject();
            }
        });
    }

    protected void inject() {
        // The flag limits injection to a single run, even if inject is called again.
        if (!this.injected) {
            this.injected = true;
            ((WizardInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((WizardActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
