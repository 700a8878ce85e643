/*
 * Receives messages sent from a paired wearable and records a page-view tracking event for each
 * one. The payload is decoded as UTF-8 only so it can be written to the debug log, and its content
 * does not change what gets tracked.
 */
package com.cynorix.mobile.services.notification;

import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.util.tracking.Omniture;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.UnsupportedEncodingException;

public class WearToPhoneService extends WearableListenerService {
    private static final String TAG = WearToPhoneService.class.getSimpleName();

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        String message;
        try {
            message = new String(messageEvent.getData(), "UTF-8");
            DLog.log(TAG, "Got data from wearable " + message, Log.DEBUG);
            new Omniture(this.getApplication()).trackWearEBPPageView();
        } catch (UnsupportedEncodingException e) {
            DLog.log(TAG, e, Log.ERROR);
        }
    }
}
