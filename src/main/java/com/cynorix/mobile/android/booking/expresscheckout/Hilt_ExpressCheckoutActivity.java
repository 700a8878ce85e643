/*
 * Base activity that delays Dagger Hilt field injection until the activity's context is available.
 * The constructor registers a context listener, and that listener calls inject, which asks the
 * activity's component to inject the activity once.
 */
package com.cynorix.mobile.android.booking.expresscheckout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.bridge.AbstractNativeUiActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ExpressCheckoutActivity<T> extends AbstractNativeUiActivity<T> {
    /**
     * Guards inject so that repeated context callbacks or direct calls inject at most once.
     */
    private boolean injected = false;

    Hilt_ExpressCheckoutActivity() {
        super();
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
            injected = true;
            ((ExpressCheckoutActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectExpressCheckoutActivity((ExpressCheckoutActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
