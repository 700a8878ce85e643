/*
 * Wraps the rest of the chain so that a thrown exception becomes a synthetic response with code
 * 400 and the exception text as its message, instead of propagating. For a real response on a
 * request tagged with RequestInfo2, the error transformer chosen for its request type decides
 * whether the response is an error, and if it is, the PopupPinger is told about the request. The
 * response is returned in both cases.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;

import networkerror.ErrorTransformerFactory;
import networkerror.PopupPinger;
import ticket.RequestInfo2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FailureReportingInterceptor implements Interceptor {
    private PopupPinger errorListener;

    public FailureReportingInterceptor(PopupPinger errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;

        try {
            // Any Exception is caught here, including IOException from network failures, so this
            // interceptor never rethrows.
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            // Turn the failure into a synthetic 400 response carrying the exception text
            ResponseBody body = null;
            try {
                body = ResponseBody.create(e.toString(), null);
            } catch (Exception ignored) {
            } finally {
                if (body != null) {
                    body.close();
                }
            }

            // The synthetic response reuses the request's own headers as its headers and has no
            // handshake, network, cache or prior response.
            return new Response(chain.request(), Protocol.HTTP_2, e.toString(), 400,
                    null, chain.request().headers(), body, null, null,
                    null, chain.connectTimeoutMillis(), System.currentTimeMillis(), null);
        }

        // Synthetic responses return early above, so only real responses reach the popup check.
        Object tag = chain.request().tag();
        if (tag instanceof RequestInfo2) {
            RequestType requestType = RequestType.getRequestType(((RequestInfo2) tag).getType());
            if (ErrorTransformerFactory.forRequestType(requestType).isErrorResponse(response)) {
                errorListener.sendPopup(chain.request());
            }
        }
        return response;
    }
}
