/*
 * Sends requests to any API path through a V3 client. One method sends a path-only request with
 * the session-check flag as its own argument. The other posts a JSON body together with the
 * caller's custom headers.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import apiclient.ApiClientFactory;

import app.api.RequestedPathApi;
import app.di.AppDependencies;
import com.cynorix.bridge.CalatravaRequestParameters;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import entrypoint.EntryPointAccessor;

public class CalatravaJsonManager {

    private RequestedPathApi service;

    CalatravaJsonManager(RequestedPathApi service) {
        this.service = service;
    }

    public static CalatravaJsonManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        return new CalatravaJsonManager(
                ApiClientFactory.build(context, RequestType.V3, entryPoint.provideInterceptors())
                        .create(RequestedPathApi.class));
    }

    public Observable<ResponseBody> sendRequest(CalatravaRequestParameters calatravaRequestParameters) {
        // A session-free request passes null rather than "false" for this argument.
        String requiresSessionCheck = calatravaRequestParameters.isLoginSessionRequired() ? "true" : null;
        return service.getRequestedPath(requiresSessionCheck, calatravaRequestParameters.getApiPath());
    }

    /**
     * The body is always typed application/json, and the caller's Content-Type is removed so the
     * headers cannot state a different type.
     */
    public Observable<ResponseBody> sendJsonRequest(CalatravaRequestParameters calatravaRequestParameters) {
        Map<String, String> headers = calatravaRequestParameters.getCustomHeaders();
        headers.remove("Accept-Encoding");
        headers.remove("Content-Type");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                calatravaRequestParameters.getBody());

        // Same marker as above, added only when a login session is required.
        if (calatravaRequestParameters.isLoginSessionRequired()) {
            headers.put("RequiresSessionCheck", "true");
        }

        return service.postRequestedPath(calatravaRequestParameters.getApiPath(), body, headers);
    }
}
