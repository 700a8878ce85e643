package com.cynorix.apiclient;

import org.springframework.http.HttpStatus;

/** The answer of an {@link ApiSpiceRequest}: its body text and HTTP status. */
public class SpiceResponseEntity {

    private final String body;
    private final HttpStatus statusCode;

    public SpiceResponseEntity(String body, HttpStatus statusCode) {
        this.body = body;
        this.statusCode = statusCode;
    }

    public String getBody() {
        return body;
    }

    public HttpStatus getStatusCode() {
        return statusCode;
    }
}
