package com.cynorix.apiclient;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

import logging.Logger2;

/** Logs the status of each legacy request's answer against its URL. */
public class ResponseInterceptor implements ClientHttpRequestInterceptor {

    private static final String TAG = "ResponseInterceptor";

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        ClientHttpResponse response = execution.execute(request, body);
        Logger2.log(TAG, request.getURI() + " answered " + response.getRawStatusCode(), 4);
        return response;
    }
}
