package com.cynorix.mobile.android.payment.upsell;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.bridge.AbstractNativeUiActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The type parameter is passed straight through to AbstractNativeUiActivity.
 */
abstract class Hilt_PurchaseSummaryActivity<T> extends AbstractNativeUiActivity<T> {

    private boolean injected = false;

    Hilt_PurchaseSummaryActivity() {
        super();
        // Registered in the constructor so that injection runs when the context becomes available,
        // before onCreate reads the injected fields.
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
        if (injected) {
            return;
        }
        injected = true;
        ((PurchaseSummaryActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPurchaseSummaryActivity(((PurchaseSummaryActivity) UnsafeCasts.unsafeCast(this)));
    }
}
