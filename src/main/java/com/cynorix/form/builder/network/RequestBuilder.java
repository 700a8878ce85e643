/*
 * Builds a fluent request for a server validation call: the constructor fixes facade, method and
 * URL, setBody and setQueryParams may follow in either order, and build returns the request. Only
 * the SHIM facade yields a request, an anonymous MobileFacadeV3Request; any other facade makes
 * build return null.
 */
package com.cynorix.form.builder.network;

import com.cynorix.apiclient.ApiRequest;
import com.cynorix.apiclient.MobileFacadeV3Request;
import com.cynorix.form.builder.model.FacadeIdentifier;
import com.cynorix.form.builder.model.Method;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;

/**
 * Builds V3 facade requests for the Wizard.
 */
public class RequestBuilder {

    private FacadeIdentifier facadeIdentifier;

    private Method method;

    private String url;

    private String body;

    private Map<String, String> queryParams;


    public RequestBuilder(FacadeIdentifier facadeIdentifier, Method method, String url) {
        // Starts with an empty map so getQueryParams returns a map even if setQueryParams is never
        // called.
        this.queryParams = new HashMap<>();
        this.facadeIdentifier = facadeIdentifier;
        this.method = method;
        this.url = url;
    }

    private HttpMethod buildHttpMethod() {
        HttpMethod httpMethod = null;

        // Only GET and POST map to Spring HttpMethod values; any other Method leaves the result
        // null.
        switch (this.method) {
            case GET:
                httpMethod = HttpMethod.GET;
                break;
            case POST:
                httpMethod = HttpMethod.POST;
                break;
            default:
                break;
        }

        return httpMethod;
    }

    private MobileFacadeV3Request buildRequest() {
        // The anonymous request reads the builder's fields on every call instead of copying them,
        // so calling setBody or setQueryParams after build still changes what the built request
        // returns.
        return new MobileFacadeV3Request() {

            @Override
            public String cacheKey() {
                // Appending the current time in milliseconds, as in "v3Request.<url>.<millis>",
                // means two calls a millisecond apart give different keys for the same URL.
                return String.format("v3Request.%s.%s", url, new Date().getTime());
            }

            @Override
            public String getBody() {
                return body;
            }

            @Override
            public HttpMethod getHttpMethod() {
                return buildHttpMethod();
            }

            @Override
            public Map<String, String> getQueryParams() {
                return queryParams;
            }

            @Override
            public String url() {
                return url;
            }
        };
    }

    public ApiRequest build() {
        ApiRequest request = null;

        switch (this.facadeIdentifier) {
            case SHIM:
               request =  buildRequest();
               break;
            default:
                break;

        }
        return request;
    }

    public RequestBuilder setBody(Object body) {
        // The body is kept as the Gson JSON string produced at this moment, not as the object
        // itself.
        this.body = new Gson().toJson(body);
        return this;
    }

    public RequestBuilder setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }
}
