/*
 * Base activity that performs one-time field injection for WhatsNewActivity. The constructor
 * registers a context-available listener. When that listener fires, inject() asks the generated
 * component for an ActivityInjector and passes this instance to it.
 */
package com.cynorix.mobile.android.whatsnew;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectingBaseActivity extends BaseActivity {

    private boolean injected = false;

    InjectingBaseActivity() {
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

    /**
     * The injected flag makes repeated calls do nothing. Both casts require this object to be a
     * WhatsNewActivity whose generated component implements ActivityInjector.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ActivityInjector activityInjector = (ActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            WhatsNewActivity activity = (WhatsNewActivity) UnsafeCasts.unsafeCast(this);
            activityInjector.inject(activity);
        }
    }
}
