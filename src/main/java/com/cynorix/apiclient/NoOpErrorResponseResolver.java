/*
 * Resolver that never recognizes an error: both lookups return absent. With it,
 * SessionRetryCallback.onRequestSuccess never evicts a cached response.
 */
package com.cynorix.apiclient;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;

public class NoOpErrorResponseResolver implements ErrorResponseResolver {

    @Override
    public Optional<ErrorResponse> getErrorResponse(String errorMessage, int statusCode) {
        return Optional.absent();
    }

    @Override
    public Optional<ErrorResponse> getErrorResponse(SpiceException e) {
        return Optional.absent();
    }

}
