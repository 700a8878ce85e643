/*
 * Runs the request first, then checks only requests tagged with a RequestInfo2 whose type maps to
 * one of five listed request types. For those, JsonErrorTransformer decides whether the response
 * is an error, and an error becomes a thrown ErrorResponseException built from the body that
 * ResponseBodyReader reads. Untagged requests and other types get the response back unchanged.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.exceptions.ErrorResponseException;

import responses.ResponseBodyReader;
import networkerror.JsonErrorTransformer;
import ticket.RequestInfo2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ErrorResponseInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Proceeding comes first because the check needs the response; for the listed types,
        // callers then receive the exception instead of the error response.
        Response response = chain.proceed(chain.request());
        Object tag = chain.request().tag();

        // A null tag or a tag of another type fails instanceof and skips the check.
        if (tag instanceof RequestInfo2) {
            RequestType requestType = RequestType.getRequestType(((RequestInfo2) tag).getType());

            if (requestType == RequestType.V2
                    || requestType == RequestType.ACL
                    || requestType == RequestType.V4
                    || requestType == RequestType.SIGN_IN
                    || requestType == RequestType.SIGN_IN_WITH_RETRY) {

                JsonErrorTransformer errorTransformer = new JsonErrorTransformer();

                if (errorTransformer.isErrorResponse(response)) {
                    ResponseBodyReader reader = new ResponseBodyReader();
                    throw new ErrorResponseException(reader.readError(response));
                }
            }
        }

        return response;
    }
}
