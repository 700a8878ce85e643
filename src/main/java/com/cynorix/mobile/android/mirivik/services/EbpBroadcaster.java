/*
 * Sends in-process local broadcasts that tell listeners an ebp is ready to render, or that
 * retrieval failed, with the failure intent carrying an error message extra.
 */
package com.cynorix.mobile.android.mirivik.services;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EbpBroadcaster {
    private final Context appContext;

    public EbpBroadcaster(Context context) {
        // Holding the application context instead of the passed one keeps a shorter-lived context,
        // such as an Activity, from being retained.
        this.appContext = context.getApplicationContext();
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }

    /**
     * Callers in this package pass an empty string when no message was resolved.
     */
    public void broadcastFailure(String errorMessage) {
        Intent ebpFailure = new Intent("com.cynorix.mobile.android.renderEbpFailure");
        ebpFailure.putExtra("com.cynorix.mobile.android.ebpRetrievalFailed", errorMessage);
        broadcast(ebpFailure);
    }

    public void broadcastEbpReady() {
        Intent intent = new Intent("com.cynorix.mobile.android.renderEbp");
        broadcast(intent);
    }

}
