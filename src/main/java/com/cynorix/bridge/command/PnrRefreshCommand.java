/*
 * Refreshes a booking by confirmation number and tells the bridge when it is done. execute keeps
 * the callback and reads "confirmationNumber". refreshPnr then registers a one-shot local receiver
 * for "GET_PNR" and asks the application's itinerary manager to refresh the PNR and trips. The
 * first matching broadcast unregisters the receiver and invokes the callback.
 */
package com.cynorix.bridge.command;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.bridge.NativeCommand;
import com.cynorix.bridge.nativeflow.NativeFlowCallBack;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class PnrRefreshCommand implements NativeCommand {

    private final static String TAG = PnrRefreshCommand.class.getSimpleName();
    /**
     * Copied by each receiver when it is registered, so each fires the callback from its own
     * execute.
     */
    private VoidCallback callback;

    @Override
    public void execute(Context context, String json, NativeFlowCallBack callback) {
        // Must be stored before refreshPnr runs, since refreshPnr reads this field.
        this.callback = callback;

        try {
            JSONObject getConfirmationNumber = new JSONObject(json);
            refreshPnr(getConfirmationNumber.getString("confirmationNumber"), context);
        } catch (JSONException e) {
            // With malformed JSON or no "confirmationNumber", no receiver is registered, so the
            // callback never fires.
            Logger2.log(TAG, e, 6);
        }
    }

    private void refreshPnr(String pnr, Context context) {
        final VoidCallback receiverCallback = callback;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                receiverCallback.invoke();
            }
        };
        // Registered before the refresh starts, so a broadcast sent during the refresh is not
        // missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("GET_PNR"));
        ((DeltaApplication) context.getApplicationContext()).getItineraryManager().refreshPnrAndTrips(pnr, TripIdentifier.PNR);
    }
}
