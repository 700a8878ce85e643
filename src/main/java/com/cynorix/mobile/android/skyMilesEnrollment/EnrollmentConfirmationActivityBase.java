/*
 * Defers dependency injection of EnrollmentConfirmationActivity until the activity has a context.
 * The constructor registers a context-available listener, and that listener calls inject, which
 * passes the activity to the generated Hilt component's onActivityReady.
 */
package com.cynorix.mobile.android.skyMilesEnrollment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/** Hilt base that injects {@link EnrollmentConfirmationActivity} once a context is available. */
abstract class EnrollmentConfirmationActivityBase extends BaseActivity {

    /**
     * Set before the injection call, so a repeated context callback or a subclass calling inject
     * again does not inject twice.
     */
    private boolean injected = false;

    EnrollmentConfirmationActivityBase() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((EnrollmentActivityAware)
                            ((dagger.hilt.internal.GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this))
                                    .generatedComponent())
                    .onActivityReady((EnrollmentConfirmationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
