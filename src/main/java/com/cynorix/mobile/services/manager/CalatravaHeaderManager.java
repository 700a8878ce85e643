/*
 * Posts a caller-built raw request to any API path through a V2 client. It sends the caller's
 * custom headers with a body whose media type comes from the caller's own Content-Type header.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import apiclient.ApiClientFactory;

import app.api.GenericPathApi;
import app.di.AppDependencies;
import com.cynorix.bridge.CalatravaRequestParameters;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import entrypoint.EntryPointAccessor;

public class CalatravaHeaderManager {

    private final GenericPathApi service;

    CalatravaHeaderManager(GenericPathApi service) {
        this.service = service;
    }

    public static CalatravaHeaderManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        return new CalatravaHeaderManager(
                ApiClientFactory.build(context, RequestType.V2, entryPoint.provideInterceptors())
                        .create(GenericPathApi.class));
    }

    public Observable<ResponseBody> sendRawRequest(CalatravaRequestParameters calatravaRequestParameters) {
        Map<String, String> headers = calatravaRequestParameters.getCustomHeaders();
        // Accept-Encoding is removed from the headers before they are sent.
        headers.remove("Accept-Encoding");
        // The body is labelled with whatever Content-Type value the caller put in the headers.
        RequestBody body = RequestBody.create(MediaType.parse((headers.get("Content-Type"))),
                calatravaRequestParameters.getBody());

        // The marker header is added only when a login session is required. Otherwise the headers
        // go out without any change beyond the removal above.
        if (calatravaRequestParameters.isLoginSessionRequired()) {
            headers.put("RequiresSessionCheck", "true");
        }

        return service.postGenericPath(calatravaRequestParameters.getApiPath(), body, headers);
    }
}
