package com.cynorix.apiclient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A JSON request to the V3 mobile facade; its query parameters go on the URL.
 */
public abstract class MobileFacadeV3Request extends ApiRequest {

    @Override
    protected String serviceName() {
        return "v3";
    }

    @Override
    public String urlWithEndpoint() {
        String url = super.urlWithEndpoint();
        Map<String, String> queryParams = getQueryParams();
        if (queryParams == null || queryParams.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : queryParams.entrySet()) {
            builder.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
