/*
 * Keeps at most one LocalBroadcastManager receiver for the REMOVE_PNR action, and passes the pnr
 * extra of each broadcast to the listener from the latest call. launchMiriVikFlow builds the new
 * receiver, unregisters any earlier one held in the field, then stores and registers the new one.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.mirivik.MiriVikFlowLauncher;
import com.cynorix.mobile.android.mirivik.ValueListener;

/**
 * Registers a receiver that forwards removed PNRs to the given listener.
 */
public class RemovePnrRegistrar implements MiriVikFlowLauncher {

    private RemovePnrReceiver registeredReceiver;

    @Override
    public void launchMiriVikFlow(@NonNull Context context, @NonNull ValueListener listener) {
        // The receiver from the previous call is unregistered first, so one broadcast reaches
        // only the listener of the latest call.
        IntentFilter intentFilter = new IntentFilter("com.cynorix.mobile.android.REMOVE_PNR");
        RemovePnrReceiver receiver = new RemovePnrReceiver(listener);
        // The manager comes from this call's context, and both the unregister and the register go
        // through it.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        if (registeredReceiver != null) {
            manager.unregisterReceiver(registeredReceiver);
        }
        registeredReceiver = receiver;
        manager.registerReceiver(receiver, intentFilter);
    }

    /**
     * Inner class that holds the listener of the launchMiriVikFlow call that created it.
     */
    private class RemovePnrReceiver extends BroadcastReceiver {

        private final ValueListener listener;

        public RemovePnrReceiver(ValueListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Bundle.getString returns null when the pnr key is absent, and that null reaches the
            // listener unchanged.
            String pnr = intent.getExtras().getString("pnr");
            listener.onValueSelected(pnr);
        }
    }
}
