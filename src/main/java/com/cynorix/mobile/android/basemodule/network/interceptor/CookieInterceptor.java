/*
 * Keeps a cookie store owned by this interceptor instance. Before sending, it fills in a cookie
 * header from the store when the request has none; after the response arrives, it feeds any
 * Set-Cookie values back into that same store together with the request that was sent. Each
 * instance creates its own DeltaCookieSpec, so cookies are shared only among calls that pass
 * through the same instance.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.network.cookie.AppCookieHandler;
import com.cynorix.mobile.android.basemodule.network.cookie.DeltaCookieSpec;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {
    private final DeltaCookieSpec cookieStore = new DeltaCookieSpec();

    private void storeResponseCookies(Request request, Map<String, List<String>> headers) {
        // Header names from toMultimap() are lower-cased
        if (headers.keySet().contains("set-cookie")) {
            List<String> cookies = headers.get("set-cookie");
            if (null != cookies) {
                AppCookieHandler responseCookieHandler = new AppCookieHandler();
                responseCookieHandler.receiveSetCookies(cookies, request, cookieStore);
            }
        }
    }

    private Request attachCookies(Request request) {
        Map<String, List<String>> headers = request.headers().toMultimap();
        List<String> requestCookies = headers.get("cookie");

        Request.Builder requestBuilder = request.newBuilder();
        // A request that already carries a cookie header is left as it is, so cookies the caller
        // set are kept; otherwise header() sets one cookie header from the handler's string.
        if (requestCookies == null) {
            AppCookieHandler cookieHandler = new AppCookieHandler();
            String cookieString = cookieHandler.cookieStringForRequestForCookieInterceptor(request, cookieStore);
            requestBuilder.header("cookie", cookieString);
        }
        return requestBuilder.build();
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        request = attachCookies(request);
        Response response = chain.proceed(request);

        // The request with attached cookies is passed, so the handler stores new cookies against
        // the URL they were actually sent to.
        storeResponseCookies(request, response.headers().toMultimap());

        return response;
    }
}
