/*
 * Spring response error handler that also treats a missing body or any 3xx status as an error, in
 * addition to the default client and server error checks. The checks short-circuit left to right,
 * so the body is read before the status.
 */
package com.cynorix.apiclient;

import java.io.IOException;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.DefaultResponseErrorHandler;

public class RedirectAwareErrorHandler extends DefaultResponseErrorHandler {

    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        return response.getBody() == null ||
            response.getStatusCode().series() == HttpStatus.Series.REDIRECTION ||
            super.hasError(response);
    }

}
