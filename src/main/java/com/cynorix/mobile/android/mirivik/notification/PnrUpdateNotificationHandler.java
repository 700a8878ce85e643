package com.cynorix.mobile.android.mirivik.notification;

import android.content.Context;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.jobs.Job;

import java.util.Map;

/**
 * The job MiriVikInitializer schedules under "pnr_update": a push message carrying that key names
 * the record locator of a trip whose PNR changed, and the PNR is fetched again so the trip and
 * today mode show the change.
 */
public class PnrUpdateNotificationHandler implements Job {

    static final String PNR_UPDATE_KEY = "pnr_update";

    private final Context context;

    public PnrUpdateNotificationHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run(Map<String, String> data) {
        String recordLocator = data.get(PNR_UPDATE_KEY);
        if (recordLocator == null || recordLocator.isEmpty()) {
            return;
        }
        ((DeltaApplication) context).getItineraryManager().refreshPnrByRecordLocator(recordLocator);
    }
}
