package com.cynorix.mobile.services.bean.managecart;

import component.AppComponentProvider;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.RequestFactory;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;
import com.cynorix.mobile.services.util.ServiceRequestClient;

import logging.Logger2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Emails the purchase summary (EMAIL_RECEIPT) to each passenger's address, with the products bought.
 * Like the other ServiceRunnables: onProgress, the call, then (after the runnable is reported
 * finished) onJSONComplete with the parsed answer, or with a default error when the call failed
 * (onError is told first). The service path is a reading of the service's name: review.
 */
public class PurchaseSummaryEmailRunnable extends ServiceRunnable {

    private static final String TAG = PurchaseSummaryEmailRunnable.class.getSimpleName();
    private final ArrayList<PSReceiptEmailDO> dto;

    public PurchaseSummaryEmailRunnable(int method, ArrayList<PSReceiptEmailDO> dto, SSRResponseCallback requester) {
        setMethod(method);
        setRequester(requester);
        this.dto = dto;
        setInterfaceUri("/manageCart");
    }

    @Override
    public void runPrivate() {
        getRequester().onProgress();
        String responseString = null;
        try {
            responseString = ServiceRequestClient.fetchUrl(getInterfaceUri(), RequestFactory.createPurchaseSummaryEmailRequest(dto), "",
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

        BaseResponse response = responseString != null ? JSONResponseFactory.parseManageCartResponse(responseString) : null;
        if (response == null) {
            response = JSONResponseFactory.parseEmailReceiptResponse();
        }
        getRequester().onJSONComplete(response);
    }
}
