/*
 * Base activity that runs Dagger Hilt member injection for NonRevenueCheckInActivity the first
 * time a context becomes available. The constructor registers the listener, and inject looks up
 * the activity's component and calls injectNonRevenueCheckInActivity on it. The injected flag
 * turns any later call into a no-op.
 */
package com.cynorix.mobile.android.checkin.nonrevcheckin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NonRevenueCheckInActivity extends BaseActivity {

    private boolean injected = false;

    Hilt_NonRevenueCheckInActivity() {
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
            // Both casts require this object to be a NonRevenueCheckInActivity whose component
            // implements NonRevenueCheckInActivityInjector.
            NonRevenueCheckInActivityInjector injector = (NonRevenueCheckInActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            ((NonRevenueCheckInActivityInjector) injector).injectNonRevenueCheckInActivity((NonRevenueCheckInActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
