/*
 * Adds up to two headers to each request from static HeaderConfig settings: a global header when
 * the config enables it, and a URL-specific header when HeaderUrlMatcher accepts the request URL.
 * The two checks are independent, so a request can get both headers, one or neither.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor;

import androidx.annotation.NonNull;

import headerconfig.HeaderConfig;
import headerconfig.HeaderUrlMatcher;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        if (HeaderConfig.isHeaderEnabled()) {
            builder.addHeader(HeaderConfig.getHeaderName(), HeaderConfig.getHeaderValue());
        }

        // The full URL string is matched, including scheme and query.
        if (HeaderUrlMatcher.matches(chain.request().url().toString())) {
            builder.addHeader(HeaderConfig.getUrlHeaderName(), HeaderConfig.getUrlHeaderValue());
        }

        Request request = builder.build();
        return chain.proceed(request);
    }
}
