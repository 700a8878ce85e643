package com.cynorix.mobile.android.checkin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import xm.c;

abstract class InjectableCheckInActivity extends OCIBaseActivity {

    private boolean injected = false;

    InjectableCheckInActivity() {
        // Registered in the constructor so injection runs as soon as a context is available,
        // before the activity's onCreate continues.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {

                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                }
        );
    }

    @Override
    protected void inject() {
        // The flag turns repeat calls into no-ops, so fields are injected only once even if inject
        // is reached again.
        if (!injected) {
            injected = true;

            CheckInPolarisInjector hiltEntryPoint = (CheckInPolarisInjector) ((c) xm.f.a(this)).generatedComponent();
            hiltEntryPoint.injectCheckInPolaris(
                    (CheckInPolaris) xm.f.a(this)
            );
        }
    }

}
