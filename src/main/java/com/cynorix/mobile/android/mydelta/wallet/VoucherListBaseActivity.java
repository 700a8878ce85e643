/*
 * Runs dependency injection for VoucherListActivity as soon as its context exists. The constructor
 * registers a context-available listener, and that listener calls inject(). inject() then gets the
 * generated component, casts it to VoucherListActivityInjector and passes this activity to it.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

abstract class VoucherListBaseActivity extends BaseActivity {

    private boolean injected = false;

    VoucherListBaseActivity() {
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
        // Because of the flag, only the first call injects; the cast works only when the concrete
        // class is VoucherListActivity.
        if (!injected) {
            injected = true;
            ((VoucherListActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((VoucherListActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
