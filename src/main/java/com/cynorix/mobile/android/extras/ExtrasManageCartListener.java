/*
 * Runs a cart request through ManageCartService and relays its outcome. Each submit method stores
 * the method code, progress Handler and callback in fields, then passes this object to the service
 * as its response callback. On completion, responses for method codes 1906 and 1908 go to the
 * callback. Each callback posts a complete, progress or error code to the Handler. Because request
 * state lives in fields, a second submit overwrites the Handler and callback of the first.
 */
package com.cynorix.mobile.android.extras;

import component.AppComponentProvider;

import android.os.Handler;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.managecart.ManageCartDTO;
import com.cynorix.mobile.services.bean.managecart.PSReceiptEmailDO;
import com.cynorix.mobile.services.bean.managecart.RetrieveCartResponse;
import com.cynorix.mobile.services.core.ManageCartService;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.util.HandlerMessenger;

import logging.Logger2;

import java.util.ArrayList;

@Deprecated
public class ExtrasManageCartListener implements SSRResponseCallback {
    private int method;
    private ExtrasManageCartCallback extrasManageCartCallback;
    private Handler progressHandler;

    @Override
    public void onJSONComplete(BaseResponse baseResponse) {
        switch (method) {
        // For 1906 the response is cast to RetrieveCartResponse, so any other type throws
        // ClassCastException here. Unknown codes skip the callback but still post completion.
        case 1906:
            extrasManageCartCallback.setCartResponse(((RetrieveCartResponse) baseResponse));
            break;
        case 1908:
            extrasManageCartCallback.setCartResponse((baseResponse));
            break;
        }
        HandlerMessenger.postMessage(progressHandler, AppComponentProvider.get().getId(), ExtrasConstants.ON_EXTRAS_REQUEST_COMPLETE);
    }

    @Override
    public void onProgress() {
        HandlerMessenger.postMessage(progressHandler, AppComponentProvider.get().getId(), ExtrasConstants.ON_EXTRAS_REQUEST_PROGRESS);

    }

    @Override
    public void onError(String message) {
        Logger2.log(getClass().getSimpleName(), "In ExtrasListener onFailure, message: " + message, 6);
        // Only these two messages, compared ignoring case, set the I/O flag; the error code is
        // posted in every case.
        if ("InterruptedException".equalsIgnoreCase(message) || "IOException".equalsIgnoreCase(message))
            extrasManageCartCallback.setHasCartIOException(true);
        HandlerMessenger.postMessage(progressHandler, AppComponentProvider.get().getId(), ExtrasConstants.ON_EXTRAS_REQUEST_ERROR);
    }

    public void submitRetrieveCartRequest(int method, ManageCartDTO manageCartDTO,
                                          Handler progressHandler,
                                          ExtrasManageCartCallback extrasManageCartCallback) {

        // The fields are set before the service call, since the response methods read them.
        this.method = method;
        this.progressHandler = progressHandler;
        this.extrasManageCartCallback = extrasManageCartCallback;

        ManageCartService.retrieveCart(method, manageCartDTO, this);
    }

    public void submitPurchaseSummaryEmailRequest(int method, ArrayList<PSReceiptEmailDO> psReceiptEmailDOs, Handler progressHandler, ExtrasManageCartCallback extrasManageCartCallback) {
        this.method = method;
        this.progressHandler = progressHandler;
        this.extrasManageCartCallback = extrasManageCartCallback;
        ManageCartService.sendPurchaseSummaryEmail(method, psReceiptEmailDOs, this);
    }
}
