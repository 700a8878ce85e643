/*
 * Chooses how error responses are parsed for a request's facade: the SHIM facade gets
 * ShimErrorHandler, and every other value, null included, gets the default ErrorResponseParser.
 */
package com.cynorix.form.builder.network;

import com.cynorix.apiclient.ErrorResponseParser;
import com.cynorix.apiclient.ErrorResponseResolver;
import com.cynorix.bridge.ShimErrorHandler;
import com.cynorix.form.builder.model.FacadeIdentifier;

/**
 * Return the appropriate error handler, depends on facade
 */
public class ErrorHandlerProvider {

    private FacadeIdentifier facadeIdentifier;

    public ErrorHandlerProvider(FacadeIdentifier facadeIdentifier) {
        this.facadeIdentifier = facadeIdentifier;
    }

    public ErrorResponseResolver createErrorHandler() {

        // The default is built first and is replaced only on an exact SHIM match.
        ErrorResponseResolver resolver = new ErrorResponseParser();

        if (this.facadeIdentifier == FacadeIdentifier.SHIM) {
            resolver = new ShimErrorHandler();
        }
        return resolver;
    }
}
