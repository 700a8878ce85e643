package com.cynorix.mobile.services.bean.info;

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
 * Fetches reference data by name (GET_INFO), e.g. the loyalty programs.
 * Like the other ServiceRunnables: onProgress, the call, then (after the runnable is reported
 * finished) onJSONComplete with the parsed answer, or with a default error when the call failed
 * (onError is told first). The service path is a reading of the service's name: review.
 */
public class InfoRunnable extends ServiceRunnable {

    private static final String TAG = InfoRunnable.class.getSimpleName();
    private final InfoDTO dto;

    public InfoRunnable(int method, InfoDTO dto, SSRResponseCallback requester) {
        setMethod(method);
        setRequester(requester);
        this.dto = dto;
        setInterfaceUri("/getInfo");
    }

    @Override
    public void runPrivate() {
        getRequester().onProgress();
        String responseString = null;
        try {
            responseString = ServiceRequestClient.fetchUrl(getInterfaceUri(), RequestFactory.createInfoRequest(dto), "",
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

        BaseResponse response = responseString != null ? JSONResponseFactory.parseInfoResponse(responseString) : null;
        if (response == null) {
            response = new InfoResponse();
            response.setDefaultError();
        }
        getRequester().onJSONComplete(response);
    }
}
