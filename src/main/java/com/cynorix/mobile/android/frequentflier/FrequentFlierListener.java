package com.cynorix.mobile.android.frequentflier;

import android.os.Handler;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierDTO;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierResponse;
import com.cynorix.mobile.services.core.ManageCartService;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.util.HandlerMessenger;

import component.AppComponentProvider;

/**
 * Sends one add (600), delete (601) or edit (602) of a frequent flyer number for
 * {@link FrequentFlyerNumber} and reports to its handler: 801 while the request runs, 802 once it
 * answered (the screen then reads the response, or the network failure, that was handed to it).
 */
public class FrequentFlierListener implements SSRResponseCallback {

    private Handler handler;
    private FrequentFlyerNumber activity;

    public void submitFrequentFlierRequest(int actionCode, FrequentFlierDTO dto, Handler handler, FrequentFlyerNumber activity) {
        this.handler = handler;
        this.activity = activity;
        ManageCartService.sendFrequentFlier(actionCode, dto, this);
    }

    @Override
    public void onJSONComplete(BaseResponse response) {
        activity.setFFNResponse(response instanceof FrequentFlierResponse ? (FrequentFlierResponse) response : null);
        HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getRunningCount(), 802);
    }

    /** A request that never reached the service counts as a network failure. */
    @Override
    public void onError(String errorType) {
        if ("InterruptedException".equalsIgnoreCase(errorType) || "IOException".equalsIgnoreCase(errorType)) {
            activity.setHasIOException(true);
        }
    }

    @Override
    public void onProgress() {
        HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getRunningCount(), 801);
    }
}
