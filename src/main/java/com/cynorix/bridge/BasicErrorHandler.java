/*
 * Turns spice exceptions into ErrorResponse values: when the cause is an HttpStatusCodeException,
 * the response body becomes the message and the HTTP status the code; any other exception, null
 * included, yields "Network Error" with code -2. The overload taking a body and code always
 * returns absent. Each response built is also logged at debug level.
 */
package com.cynorix.bridge;

import com.cynorix.apiclient.ErrorResponseResolver;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;

import logging.Logger2;

import org.springframework.web.client.HttpStatusCodeException;

public class BasicErrorHandler implements ErrorResponseResolver {

    public static final String TAG = "BasicErrorHandler";

    private Optional<ErrorResponse> errorResponse(final String message, final int statusCode) {
        Logger2.debug(TAG, message);
        // The status becomes a string, so 404 is stored as "404", with null as the third field.
        return Optional.of(new ErrorResponse(String.valueOf(statusCode), message, null));
    }

    private boolean isHttpException(SpiceException spiceException) {
        if (spiceException == null) {
            return false;
        }
        Throwable cause = spiceException.getCause();
        return cause != null && cause instanceof HttpStatusCodeException;
    }

    @Override
    public Optional<ErrorResponse> getErrorResponse(String responseBody, final int responseCode) {
        return Optional.absent();
    }

    @Override
    public Optional<ErrorResponse> getErrorResponse(SpiceException spiceException) {

        if (isHttpException(spiceException)) {
            return errorResponse(
                    ((HttpStatusCodeException) spiceException.getCause()).getResponseBodyAsString(),
                    ((HttpStatusCodeException) spiceException.getCause()).getStatusCode().value());
        }
        return errorResponse("Network Error", -2);
    }
}
