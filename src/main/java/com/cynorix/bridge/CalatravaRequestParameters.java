/*
 * Holds one bridge request as strings received from the JavaScript side and derives typed values
 * from them on each call, with nothing cached. The flags are parsed with Boolean.parseBoolean. The
 * media type is re-parsed from the custom-headers JSON each time, and the request type both marks
 * v3 shim requests and selects the environment base URL that getApiPath strips. CalatravaAPIClient
 * uses isShimRequest and isJSONRequest to choose a transport.
 */
package com.cynorix.bridge;

import android.util.Log;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import logging.Logger2;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * Request parameters for calatrava APIs.
 *
 */
public class CalatravaRequestParameters {

    /**
     * Raw request fields; the outer class reads them directly.
     */
    private final Request request;

    static public class Request {

        private final String requestId;
        private final String url;
        private final String method;
        private final String body;
        private final String customHeaders;

        public Request(String requestId, String url, String method, String body, String customHeaders) {
            this.requestId = requestId;
            this.url = url;
            this.method = method;
            this.body = body;
            this.customHeaders = customHeaders;
        }
    }

    /**
     * URLs whose last path segment equals exactly supportedVersion skip session validation.
     */
    private static final List<String> requestsWithoutSessionValidation = Collections.singletonList("supportedVersion");
    private static final String REQUEST_TYPE_V3 = "v3";
    private final String loaderOptions;
    private final String dismissLoadingScreenAfterNetworkLoad;
    private final String executeInBackground;
    private final String requestType;
    private final String deviceResolution;

    public CalatravaRequestParameters(Request request, String loaderOptions, String dismissLoadingScreenAfterNetworkLoad, String executeInBackground, String requestType, String deviceResolution) {
        this.request = request;
        this.loaderOptions = loaderOptions;
        this.dismissLoadingScreenAfterNetworkLoad = dismissLoadingScreenAfterNetworkLoad;
        this.executeInBackground = executeInBackground;
        this.requestType = requestType;
        this.deviceResolution = deviceResolution;
    }

    /**
     * Takes the text after the last '/'. For example, .../config/supportedVersion gives
     * supportedVersion, so the method returns false. A query string stays part of the segment, so
     * supportedVersion?x=1 does not match. With no slash, the whole string is compared.
     */
    private boolean doesRequestNeedLogin(String requestUrl) {
        String url = requestUrl.substring(requestUrl.lastIndexOf('/') + 1);
        return !(requestsWithoutSessionValidation.contains(url));
    }

    public String getApiPath() {
        String baseUrl = DeltaApplication.getEnvironmentsManager().getServiceUrl(requestType.toLowerCase(Locale.US));

        String apiPath = "";
        if (!StringUtils2.isEmpty(baseUrl)) {
            apiPath = request.url.replace(baseUrl, "");
            if (!StringUtils2.isEmpty(apiPath) && apiPath.startsWith("/")) {
                apiPath = apiPath.substring(1);
            }
            if (StringUtils2.isEmpty(apiPath)) {
                apiPath = "";
            }
        }

        return apiPath;
    }

    public String getBody() {
        return request.body;
    }

    /**
     * Builds a new map on each call. Accept-Encoding is put after the loop, so it replaces any
     * caller-supplied value. If the JSON fails to parse, the method returns an empty map without
     * Accept-Encoding.
     */
    public Map<String, String> getCustomHeaders() {
        Map<String, String> customHeaders = new HashMap<>();
        JSONObject customHeadersJson;
        try {
            customHeadersJson = new JSONObject(request.customHeaders);

            Iterator<String> iterator = customHeadersJson.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                customHeaders.put(key, customHeadersJson.getString(key));
            }
            customHeaders.put("Accept-Encoding", "gzip");
        } catch (JSONException jsonException) {
            Logger2.log(CalatravaRequestParameters.class.getSimpleName(), jsonException, Log.DEBUG);
        }

        return customHeaders;
    }

    public String getDeviceResolution() {
        return deviceResolution;
    }

    public String getLoaderOptions() {
        return loaderOptions;
    }

    /**
     * Looks up the exact key "Content-Type", so a header spelled "content-type" is not seen.
     * Without that header the request counts as XML.
     */
    public MediaType getMediaType() {
        // Spring's parseMediaType throws InvalidMediaTypeException on a malformed header value.
        Map<String, String> customHeaders = getCustomHeaders();
        String contentType = customHeaders.get("Content-Type");
        return contentType != null ? MediaType.parseMediaType(contentType) : MediaType.APPLICATION_XML;
    }

    public HttpMethod getMethod() {
        return HttpMethod.valueOf(request.method);
    }

    /**
     * Returns only the path part, without host or query. URI.create throws
     * IllegalArgumentException on a URL that is not valid URI syntax.
     */
    public String getPath() {
        URI uri = URI.create(request.url);
        return uri.getPath();
    }

    public String getRequestId() {
        return request.requestId;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getRequestUrl() {
        return request.url;
    }

    /**
     * Returns the same value as getRequestUrl; isLoginSessionRequired reads it.
     */
    public String getUrlWithHostName() {
        return request.url;
    }

    /**
     * parseBoolean is true only for "true" in any case; null or any other text gives false.
     */
    boolean shouldDismissLoadingScreenAfterNetworkLoad() {
        return Boolean.parseBoolean(dismissLoadingScreenAfterNetworkLoad);
    }

    boolean isBackgroundCall() {
        return Boolean.parseBoolean(executeInBackground);
    }

    /**
     * For example, application/json;charset=UTF-8 has subtype json, and application/vnd.api+json
     * has subtype vnd.api+json; both end in json.
     */
    boolean isJSONRequest() {
        String mediaType = getMediaType().getSubtype();
        return mediaType.endsWith("json");
    }

    public boolean isLoginSessionRequired() {
        return doesRequestNeedLogin(this.getUrlWithHostName());
    }

    /**
     * Matches v3 in any case; a null request type gives false.
     */
    boolean isShimRequest() {
        return REQUEST_TYPE_V3.equalsIgnoreCase(getRequestType());
    }
}
