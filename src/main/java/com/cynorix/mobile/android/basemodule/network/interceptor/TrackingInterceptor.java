/*
 * Adds the headers produced by UserAgentFactory for the current connectivity manager to each
 * request. It then reports the request's encoded path and two cookie values from the shared
 * CookieStoreManager to CrashTracker before sending. The tracking calls run before proceed, so
 * they are made even for requests that later fail.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor;

import android.net.ConnectivityManager;

import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.network.cookie.CookieStoreManager;

import app.assets.UserAgentFactory;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TrackingInterceptor implements Interceptor {
    private UserAgentFactory headerProvider;
    private ConnectivityManager connectivityManager;
    /**
     * Passed as the tag argument to both tracker calls.
     */
    public static final String TRACKING_TAG = "w";

    public TrackingInterceptor(UserAgentFactory headerProvider, ConnectivityManager connectivityManager) {
        this.headerProvider = headerProvider;
        this.connectivityManager = connectivityManager;
    }

    private Request addProviderHeaders(Request original) {
        Request.Builder requestBuilder = original.newBuilder();

        // The headers are fetched again for each request, so they reflect the connectivity at call
        // time; addHeader adds them alongside any existing headers of the same name.
        Map<String, String> headers = headerProvider.getHeaders(connectivityManager);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }

        return requestBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request defaultRequest = chain.request();
        Request protectedRequest = addProviderHeaders(defaultRequest);

        CookieStoreManager cookieStoreManager = CookieStoreManager.getInstance();
        // encodedPath keeps percent-encoding and drops the query, so /a%20b?x=1 gives /a%20b.
        String tag = protectedRequest.url().encodedPath();
        String tlthid = cookieStoreManager.getCookieValue("TLTHID");
        String tlrsid = cookieStoreManager.getCookieValue("TLTSID");

        // Hand the tracking session cookies and the request path to the tracker
        CrashTracker.trackTeaLeafData(
                TRACKING_TAG,
                tlthid,
                tlrsid
        );
        CrashTracker.trackAction(tag, TRACKING_TAG);
        return chain.proceed(protectedRequest);
    }
}
