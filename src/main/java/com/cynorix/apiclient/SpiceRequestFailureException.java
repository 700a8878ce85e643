package com.cynorix.apiclient;

import com.cynorix.mobile.services.bean.ErrorResponse;

/** A failed legacy request, carrying the error it failed with. */
public class SpiceRequestFailureException extends RuntimeException {

    private final ErrorResponse errorResponse;

    public SpiceRequestFailureException(ErrorResponse errorResponse) {
        super(errorResponse == null ? null : errorResponse.getErrorMessage());
        this.errorResponse = errorResponse;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }
}
