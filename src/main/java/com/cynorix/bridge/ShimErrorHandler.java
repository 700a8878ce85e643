/*
 * Turns failed-request exceptions into ErrorResponse values. When the cause is an HTTP status
 * exception, the body is parsed as a JSON map, and its errorMessage, errorCode and errorHeader
 * fields, the status and the raw body go into the response. A body that does not parse gives an
 * absent result. Any other or null exception becomes a fixed network-error response, and the
 * overload taking a string and code returns absent.
 */
package com.cynorix.bridge;

import com.cynorix.apiclient.ErrorResponseResolver;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;

import logging.Logger2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpStatusCodeException;

public class ShimErrorHandler implements ErrorResponseResolver {
  public static final String TAG = ShimErrorHandler.class.getSimpleName();

  @Override
  public Optional<ErrorResponse> getErrorResponse(SpiceException e) {
    // Only an HttpStatusCodeException cause carries a body and status. Null or other exceptions
    // take the network branch, which has no HTTP status.
    if (isHttpException(e)) {
      return errorResponse(
          ((HttpStatusCodeException) e.getCause()).getResponseBodyAsString(),
          ((HttpStatusCodeException) e.getCause()).getStatusCode().value());
    } else {
      // No code, header or status is set, so callers get only the message and body text.
      ErrorResponse networkError = new ErrorResponse(null, "Network Error", null);
      networkError.setResponseBody("Network Error");
      return Optional.of(networkError);
    }
  }

  @Override
  public Optional<ErrorResponse> getErrorResponse(String errorResponse, int httpCode) {
    return Optional.absent();
  }

  @SuppressWarnings("unchecked")
  private Optional<ErrorResponse> errorResponse(String rawErrorResponse, int httpStatusCode) {
    Logger2.debug(TAG, rawErrorResponse);
    Map<String, String> map;
    try {
      ObjectMapper mapper = new ObjectMapper();

      map = mapper.readValue(rawErrorResponse, HashMap.class);
    } catch (IOException e) {
      Logger2.error(TAG, e);
      return Optional.absent();
    }

    // A key missing from the body leaves the matching response field null.
    String errorMessage = map.get("errorMessage");
    String exceptionClass = map.get("errorCode");
    String errorHeader = map.get("errorHeader");

    ErrorResponse errorResponse = new ErrorResponse(exceptionClass, errorMessage, errorHeader);
    // HttpStatus.valueOf accepts only codes the enum defines. Any other code throws
    // IllegalArgumentException out of this method.
    errorResponse.setHttpStatusCode(HttpStatus.valueOf(httpStatusCode));
    errorResponse.setResponseBody(rawErrorResponse);
    return Optional.of(errorResponse);
  }

  private boolean isHttpException(SpiceException e) {
    if (e == null) {
      return false;
    }

    return e.getCause() instanceof HttpStatusCodeException;
  }
}
