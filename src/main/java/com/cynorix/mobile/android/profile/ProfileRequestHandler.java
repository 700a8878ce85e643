/*
 * Relays a profile request sent through ManageCartService to a caller's Handler and
 * ProfileResponseCallback. request stores both, then passes this object to sendProfile as the
 * response callback; each later onProgress, onJSONComplete or onError posts its own message code
 * (4865, 4864, 4866) to the stored handler along with the app component's payload. Since the
 * targets live in fields, a second request call replaces those of the first.
 */
package com.cynorix.mobile.android.profile;

import android.os.Handler;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.core.ManageCartService;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.util.HandlerMessenger;

import component.AppComponentProvider;

@Deprecated
public class ProfileRequestHandler implements SSRResponseCallback {

    private Handler handler;
    private ProfileResponseCallback callback;

    public void request(int requestType, ProfileDTO manageProfileRequestDTO, Handler handler, ProfileResponseCallback callback) {
        this.handler = handler;
        this.callback = callback;
        ManageCartService.sendProfile(requestType, manageProfileRequestDTO, this);
    }

    @Override
    public void onError(String errorMsg) {
        // Only error strings equal to these two names, ignoring case, flag an I/O failure, and the
        // flag is set before the error message is posted.
        if ("InterruptedException".equalsIgnoreCase(errorMsg)
                || "IOException".equalsIgnoreCase(errorMsg)) {
            callback.setHasIOException(true);
        }
        HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getPayload(), 4866);
    }

    @Override
    public void onJSONComplete(BaseResponse reply) {
        callback.onResponse(reply);
        HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getPayload(), 4864);

    }

    @Override
    public void onProgress() {
        HandlerMessenger.postMessage(handler, AppComponentProvider.getInstance().getPayload(), 4865);
    }
}
