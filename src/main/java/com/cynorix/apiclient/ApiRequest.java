package com.cynorix.apiclient;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.octo.android.robospice.persistence.DurationInMillis;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * A request of the legacy (RoboSpice) client: its path on its service, cache key and duration,
 * method, media type, body and headers. {@link ApiSpiceRequest} sends it.
 */
public abstract class ApiRequest {

    /** The path of the endpoint on its service, e.g. "/checkin". */
    public abstract String url();

    /** The key the result is cached and de-duplicated under. */
    public abstract String cacheKey();

    /** The key of the service's base URL in the environment configuration. */
    protected String serviceName() {
        return "v1";
    }

    /** The full URL: the service's base URL of the current environment joined with {@link #url()}. */
    public String urlWithEndpoint() {
        ToggleManager environment = DeltaApplication.getEnvironmentsManager();
        String base = environment == null ? null : environment.getServiceUrl(serviceName());
        return join(base == null ? "" : base, url());
    }

    static String join(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        if (base.isEmpty() || path.contains("://")) {
            return path;
        }
        String trimmedBase = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return trimmedBase + (path.startsWith("/") ? path : "/" + path);
    }

    /** How long a cached result stays good; by default results are not reused. */
    public long cacheDuration() {
        return DurationInMillis.ALWAYS_EXPIRED;
    }

    public String getBody() {
        return null;
    }

    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    public MediaType getMediaType() {
        return MediaType.APPLICATION_JSON;
    }

    /** Headers of this request beyond the client's defaults. */
    public Map<String, String> getAdditionalHeaders() {
        return new HashMap<>();
    }

    /** The headers {@link ApiSpiceRequest} adds to the defaults. */
    public Map<String, String> getRequestHeaders() {
        return getAdditionalHeaders();
    }

    public Map<String, String> getQueryParams() {
        return new HashMap<>();
    }

    /** Whether the signed-in session is refreshed before this request is sent. */
    public boolean isLoginSessionRequired() {
        return false;
    }

    /** Whether a second request with the same cache key waits for the first instead of running. */
    public boolean isSingletonRequest() {
        return false;
    }
}
