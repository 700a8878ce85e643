package com.cynorix.mobile.services.bean.ssrs;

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
 * Adds, changes or deletes a special service request of a passenger, or saves it to (or drops it from) the profile (the SSR codes 501 to 506).
 * Like the other ServiceRunnables: onProgress, the call, then (after the runnable is reported
 * finished) onJSONComplete with the parsed answer, or with a default error when the call failed
 * (onError is told first). The service path is a reading of the service's name: review.
 */
public class SSRRunnable extends ServiceRunnable {

    private static final String TAG = SSRRunnable.class.getSimpleName();
    private final SSRDTO dto;

    public SSRRunnable(int method, SSRDTO dto, SSRResponseCallback requester) {
        setMethod(method);
        setRequester(requester);
        this.dto = dto;
        setInterfaceUri("/manageSSR");
    }

    @Override
    public void runPrivate() {
        getRequester().onProgress();
        String responseString = null;
        try {
            responseString = ServiceRequestClient.fetchUrl(getInterfaceUri(), RequestFactory.createSSRRequest(getMethod(), dto), "",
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

        BaseResponse response = responseString != null ? JSONResponseFactory.parseManagerSSRResponse(responseString) : null;
        if (response == null) {
            response = new ManageSSRResponse();
            response.setDefaultError();
        }
        getRequester().onJSONComplete(response);
    }
}
