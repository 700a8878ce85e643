package com.cynorix.bridge;

import com.cynorix.apiclient.ErrorResponseParser;
import com.cynorix.apiclient.ErrorResponseResolver;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * The default error handler for all calatrava requests. This class parses the response body of a failed request to
 * generate calatrava error response.
 *
 */
public class CalatravaDefaultErrorHandler implements ErrorResponseResolver {

    /**
     * Any code below 300 counts as success and yields no error. Redirects and all higher codes are
     * handed to the parser.
     */
    @Override
    public Optional<ErrorResponse> getErrorResponse(String responseHeaders, int responseCode) {
        if (responseCode < 300) {
            return Optional.absent();
        }

        return (new ErrorResponseParser()).getErrorResponse(responseHeaders,responseCode);
    }

    /**
     * Spice exceptions never produce an error response from this handler.
     */
    @Override
    public Optional<ErrorResponse> getErrorResponse(SpiceException spiceException) {
        return Optional.absent();
    }
}
