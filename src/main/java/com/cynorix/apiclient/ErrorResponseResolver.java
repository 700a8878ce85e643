/*
 * Contract for deriving an ErrorResponse either from a raw response body with its HTTP status or
 * from a SpiceException. SessionRetryCallback treats a present result for a successful response as
 * an error body.
 */
package com.cynorix.apiclient;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;

public interface ErrorResponseResolver {

    Optional<ErrorResponse> getErrorResponse(String errorMessage, int statusCode);

    Optional<ErrorResponse> getErrorResponse(SpiceException e);

}
