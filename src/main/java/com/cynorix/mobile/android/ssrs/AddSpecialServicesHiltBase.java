/*
 * Registers a context-available listener in the constructor so the AddSpecialServices activity is
 * injected from its generated component as soon as a context exists, and at most once.
 */
package com.cynorix.mobile.android.ssrs;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * This class serves to inject HILT dependencies into {@link AddSpecialServices}.
 */

abstract class AddSpecialServicesHiltBase extends SSRbaseActivity {
    /**
     * Guards inject so repeated callbacks or explicit calls do not inject again.
     */
    private boolean injected = false;
    AddSpecialServicesHiltBase() {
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
            // Set before injecting so a re-entrant call returns without injecting twice.
            injected = true;
            ((AddSpecialServicesInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((AddSpecialServices) UnsafeCasts.unsafeCast(this));
        }
    }
}
