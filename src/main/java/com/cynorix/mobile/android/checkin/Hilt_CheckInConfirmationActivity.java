package com.cynorix.mobile.android.checkin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects CheckInConfirmationActivity's dependencies once a context is available.
 * inject() casts this to CheckInConfirmationActivity, so only that class may extend it.
 */
public abstract class Hilt_CheckInConfirmationActivity extends OCIBaseActivity {

    private boolean injected = false;

    Hilt_CheckInConfirmationActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Add an OnContextAvailableListener to ensure injection happens once the context is available
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CheckInConfirmationActivity.this.inject();  // Call inject when context is available
            }
        });
    }

    protected void inject() {
        // The flag makes injection run at most once, even if inject() is reached more than once.
        if (!injected) {
            injected = true;

            // Obtain the generated injector from the component manager
            CheckInConfirmationActivity_GeneratedInjector component = ((CheckInConfirmationActivity_GeneratedInjector)
                    ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent());

            // Cast and inject the activity
            component.injectCheckInConfirmationActivity(
                    (CheckInConfirmationActivity) UnsafeCasts.unsafeCast(this)
            );
        }
    }

}
