/*
 * A plain holder that Gson fills from the JSON given to HttpDispatcher.dispatch. It has getters
 * and no setters. headers and loaderOptions are raw maps, and HttpDispatcher reads a "title" from
 * loaderOptions.
 */
package com.cynorix.bridge.framework;

import java.util.Map;

public class HttpRequestParams {
    private String body;
    private String customHeaders;
    private Map headers;
    private Map loaderOptions;
    private String method;
    private String requestId;
    private String requestType;
    private String url;
    /**
     * Stays application/json when the JSON has no mediaType key, since Gson builds the object
     * through its default constructor.
     */
    private String mediaType = "application/json";

    public String getBody() {
        return this.body;
    }

    public String getCustomHeaders() {
        return this.customHeaders;
    }

    public Map getHeaders() {
        return this.headers;
    }

    public Map getLoaderOptions() {
        return this.loaderOptions;
    }

    public String getMediaType() {
        return this.mediaType;
    }

    public String getMethod() {
        return this.method;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getRequestType() {
        return this.requestType;
    }

    public String getUrl() {
        return this.url;
    }
}
