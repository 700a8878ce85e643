package com.cynorix.apiclient;

import java.io.IOException;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/** Gives each legacy request the app's user agent unless the request names one itself. */
public class DefaultInterceptor implements ClientHttpRequestInterceptor {

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        HttpHeaders headers = request.getHeaders();
        if (headers.getFirst("User-Agent") == null) {
            headers.set("User-Agent", UserAgentProvider.getUserAgent());
        }
        return execution.execute(request, body);
    }
}
