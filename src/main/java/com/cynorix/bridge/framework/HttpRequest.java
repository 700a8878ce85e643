/*
 * Adapts the bridge's HttpRequestParams to the ApiRequest form the HTTP client consumes. Each
 * override reads straight from the params. The request id serves as the cache key, and the given
 * URL is used as is for both url and urlWithEndpoint.
 */
package com.cynorix.bridge.framework;

import com.cynorix.apiclient.ApiRequest;

import logging.Logger2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

public class HttpRequest extends ApiRequest {
    private HttpRequestParams httpRequestParams;

    public HttpRequest(HttpRequestParams paramsArg) {
        this.httpRequestParams = paramsArg;
    }

    @Override
    public String cacheKey() {
        return this.httpRequestParams.getRequestId();
    }

    @Override
    public Map<String, String> getAdditionalHeaders() {
        Map<String, String> headers = this.httpRequestParams.getHeaders();
        if (headers == null)
            return new HashMap<>();
        // Removes the key from the params' own map rather than a copy; the content type is
        // reported separately through getMediaType.
        headers.remove("Content-Type");
        return headers;
    }

    @Override
    public String getBody() {
        return this.httpRequestParams.getBody();
    }

    public Map<String, String> getCustomHeaders() {
        Map<String, String> headersMap = new HashMap<>();
        try {
            // Copies the headers into a JSONObject and reads each value back as a string.
            // Accept-Encoding is then set to gzip, replacing any value the caller gave.
            JSONObject headers = new JSONObject(this.httpRequestParams.getHeaders());
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = headers.getString(key);
                headersMap.put(key, value);
            }
            headersMap.put("Accept-Encoding", "gzip");
        } catch (JSONException e) {
            Logger2.log(HttpRequest.class.getSimpleName(), e, 3);
        }
        return headersMap;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.valueOf(this.httpRequestParams.getMethod());
    }

    @Override
    public MediaType getMediaType() {
        return MediaType.parseMediaType(this.httpRequestParams.getMediaType());
    }

    public String getRequestType() {
        return this.httpRequestParams.getRequestType();
    }

    @Override
    public String url() {
        return this.httpRequestParams.getUrl();
    }

    @Override
    public String urlWithEndpoint() {
        return this.httpRequestParams.getUrl();
    }
}
