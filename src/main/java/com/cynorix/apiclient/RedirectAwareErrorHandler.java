package com.cynorix.apiclient;

import java.io.IOException;

import httpclient.HttpResponseMessage;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.a_2;

public class RedirectAwareErrorHandler extends a_2 {

    /**
     * A response with no body or a 3xx status is always treated as an error. Otherwise the
     * superclass decides.
     */
    @Override
    public boolean a(HttpResponseMessage response) throws IOException {
        return response.getBody() == null ||
            response.getStatus().series() == HttpStatus.Series.REDIRECTION ||
            super.a(response);
    }

}
