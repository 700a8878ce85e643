/*
 * Injects the fields of CityDetailPeltaNiaActivity once its context exists. The constructor
 * registers a context-available listener that calls inject. inject casts this activity to a
 * component manager, takes its component as a CityDetailPeltaNiaActivityInjector and passes it the
 * concrete activity. The injected flag turns every later call into a no-op.
 */
package com.cynorix.mobile.android.citydetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.apiclient.SpiceActivity;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class CityDetailPeltaNiaBaseActivity extends SpiceActivity {
    private boolean injected = false;
    CityDetailPeltaNiaBaseActivity() {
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
        if(!injected) {
            injected = true;
            ((CityDetailPeltaNiaActivityInjector) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPeltaNiaActivity((CityDetailPeltaNiaActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
