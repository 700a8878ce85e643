/*
 * Base widget receiver that injects itself once, on the first broadcast, through the generated
 * component for the context cast to MiriVikWidgetInjector. Injection happens before
 * AppWidgetProvider dispatches the broadcast, so update callbacks already see injected fields.
 */
package com.cynorix.mobile.android.homewidget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

abstract class InjectingAppWidgetProvider extends AppWidgetProvider {

    // Volatile for double-checked locking in inject().
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((MiriVikWidgetInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((MiriVikAppWidgetProvider) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }
}
