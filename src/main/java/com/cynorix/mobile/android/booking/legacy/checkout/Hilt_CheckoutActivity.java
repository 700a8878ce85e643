/*
 * Base activity that injects the checkout activity's dependencies once a context is available. The
 * constructor registers a context-available listener that calls inject(). inject() casts the
 * activity to its generated component manager and hands the activity, cast to CheckoutActivity, to
 * the generated injector.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.bridge.AbstractNativeUiActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CheckoutActivity<T> extends AbstractNativeUiActivity<T> {

    private boolean injected = false;

    Hilt_CheckoutActivity() {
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
        // The flag limits injection to one run, even if inject() is reached again by a later
        // context callback or by a subclass.
        if (injected) {
            return;
        }
        injected = true;
        ((CheckoutActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCheckoutActivity(((CheckoutActivity) UnsafeCasts.unsafeCast(this)));
    }
}
