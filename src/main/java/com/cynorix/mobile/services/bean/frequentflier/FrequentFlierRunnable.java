package com.cynorix.mobile.services.bean.frequentflier;

import component.AppComponentProvider;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.RequestFactory;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;
import com.cynorix.mobile.services.util.ServiceRequestClient;

import logging.Logger2;

import java.io.IOException;

/**
 * Adds, changes or deletes a passenger's frequent flier number on a trip (ADD/EDIT/DELETE_FREQUENT_FLIER).
 * Like the other ServiceRunnables: onProgress, the call, then (after the runnable is reported
 * finished) onJSONComplete with the parsed answer, or with a default error when the call failed
 * (onError is told first). The service path is a reading of the service's name: review.
 */
public class FrequentFlierRunnable extends ServiceRunnable {

    private static final String TAG = FrequentFlierRunnable.class.getSimpleName();
    private final FrequentFlierDTO dto;

    public FrequentFlierRunnable(int method, FrequentFlierDTO dto, SSRResponseCallback requester) {
        setMethod(method);
        setRequester(requester);
        this.dto = dto;
        setInterfaceUri("/manageFrequentFlier");
    }

    @Override
    public void runPrivate() {
        getRequester().onProgress();
        String responseString = null;
        try {
            responseString = ServiceRequestClient.fetchUrl(getInterfaceUri(), RequestFactory.createFrequentFlierRequest(getMethod(), dto), "",
                    getConnectionTimeout(), getSocketTimeout());
            Thread.sleep(LOOP_INTERVAL);
        } catch (IOException e) {
            Logger2.log(TAG, e, 6);
            getRequester().onError(IO_EXCEPTION);
        } catch (InterruptedException e) {
            Logger2.log(TAG, e, 6);
            getRequester().onError(INTERRUPTED_EXCEPTION);
        }

        AppComponentProvider.getInstance().onRunnableFinished(this);

        BaseResponse response = responseString != null ? JSONResponseFactory.parseFFNResponse(responseString) : null;
        if (response == null) {
            response = new FrequentFlierResponse();
            response.setDefaultError();
        }
        getRequester().onJSONComplete(response);
    }
}
