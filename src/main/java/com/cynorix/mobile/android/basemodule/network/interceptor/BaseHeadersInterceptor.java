/*
 * Abstract base for OkHttp interceptors that rebuild the outgoing request with a fixed set of JSON
 * and device headers before passing it down the chain. Subclasses implement intercept themselves
 * and call proceedWithDefaultHeaders, and they can override extraHeaders to append more name-value
 * pairs after the defaults. The build version name and OS version come from the two providers
 * given to the constructor.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseHeadersInterceptor implements Interceptor {
    private appinfo.AppInfo2 buildInfoProvider;
    private appinfo.DeviceInfoProvider deviceInfoProvider;

    public BaseHeadersInterceptor(appinfo.AppInfo2 buildInfoProvider, appinfo.DeviceInfoProvider deviceInfoProvider) {
        this.buildInfoProvider = buildInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    protected Response proceedWithDefaultHeaders(Chain chain) throws IOException {
        // A null version name skips both version headers instead of failing, and the same string
        // fills both X-Build-Number and X-Application-Version.
        String versionName = buildInfoProvider.getBuildVersionName();

        Request.Builder newRequestBuilder = chain.request().newBuilder();
        newRequestBuilder
                .addHeader("Accept", "application/json")
                .addHeader("response-json", "true")
                .addHeader("X-Device-Name", "Android")
                .addHeader("X-OS-Version", deviceInfoProvider.getOsVersion());
        if (versionName != null) {
            newRequestBuilder
                    .addHeader("X-Build-Number", versionName)
                    .addHeader("X-Application-Version", versionName);
        }

        // addHeader appends, so an extra header whose name matches a default or an existing
        // request header is sent twice, not replaced.
        if (!extraHeaders().isEmpty()) {
            CollectionUtils.forEachEntry(entry -> addHeaderEntry(newRequestBuilder, entry), extraHeaders());
        }

        return chain.proceed(newRequestBuilder.build());
    }

    private static void addHeaderEntry(Request.Builder newRequestBuilder, Map.Entry<String, String> entry) {
        newRequestBuilder.addHeader(entry.getKey(), entry.getValue());
    }

    /**
     * The default empty map makes the extra-header step above a no-op.
     */
    protected Map<String, String> extraHeaders() {
        return new HashMap<>();
    }
}
