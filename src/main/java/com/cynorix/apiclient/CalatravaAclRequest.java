package com.cynorix.apiclient;

import com.cynorix.bridge.CalatravaRequestParameters;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

import java.util.Map;

/**
 * A JSON request of the hybrid (Calatrava) pages, sent through the legacy client as the page asked
 * for it: its full URL, method, body, content type and headers.
 */
public class CalatravaAclRequest extends ACLRequest {

    private final CalatravaRequestParameters parameters;

    public CalatravaAclRequest(CalatravaRequestParameters parameters) {
        this.parameters = parameters;
    }

    /** The page's full URL (a URL with a scheme is used as it is). */
    @Override
    public String url() {
        return parameters.getRequestUrl();
    }

    @Override
    public String cacheKey() {
        return "calatravaAclRequest." + parameters.getRequestId();
    }

    @Override
    public String getBody() {
        return parameters.getBody();
    }

    @Override
    public HttpMethod getHttpMethod() {
        return parameters.getMethod();
    }

    @Override
    public MediaType getMediaType() {
        return parameters.getMediaType();
    }

    @Override
    public Map<String, String> getAdditionalHeaders() {
        return parameters.getCustomHeaders();
    }

    @Override
    public boolean isLoginSessionRequired() {
        return parameters.isLoginSessionRequired();
    }
}
