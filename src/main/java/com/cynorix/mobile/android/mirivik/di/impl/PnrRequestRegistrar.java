/*
 * Registers one LocalBroadcastManager receiver for the GET_ALL_PNRS and GET_PNR actions, and calls
 * the listener's onReady for either action. launchMiriVikScreen sets the receiver field, and
 * launchHomeScreen unregisters whatever that field holds, so a home call depends on an earlier
 * screen call.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.mirivik.MiriVikScreenLauncher;
import com.cynorix.mobile.android.mirivik.MiriVikListener;

public class PnrRequestRegistrar implements MiriVikScreenLauncher {

    private PnrRequestReceiver receiver;

    @Override
    public void launchMiriVikScreen(@NonNull Context context, @NonNull MiriVikListener listener) {
        // Both actions share one filter, and the receiver does not tell them apart.
        IntentFilter intentFilter = new IntentFilter("GET_ALL_PNRS");
        intentFilter.addAction("GET_PNR");
        // Replaces the stored receiver, first removing one left from an earlier call, so
        // launchHomeScreen removes the only one registered.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
        receiver = new PnrRequestReceiver(listener);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    @Override
    public void launchHomeScreen(Context context) {
        // Unregisters the receiver in the field but leaves the field set.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Inner non-static class, so each receiver also keeps a reference to its registrar.
     */
    private class PnrRequestReceiver extends BroadcastReceiver {

        private final MiriVikListener listener;

        public PnrRequestReceiver(MiriVikListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's action and extras are ignored.
            listener.onReady();
        }
    }
}
