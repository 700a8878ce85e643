/*
 * Sets the Cookie header on each outgoing request, using the session cookies that DeltaCookieSpec
 * matches against the request's host, path and scheme. The cookies are joined as "name=value;
 * name=value". Any Accept-Charset header is dropped before the request proceeds.
 */
package com.cynorix.apiclient;

import com.cynorix.mobile.android.basemodule.network.cookie.DeltaCookieSpec;
import com.cynorix.mobile.services.bean.UserSession;

import java.io.IOException;
import java.util.stream.Collectors;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.apache.hc.client5.http.cookie.Cookie;
import org.apache.hc.client5.http.cookie.CookieOrigin;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpRequest;

public class CookieHeaderInterceptor implements ClientHttpRequestInterceptor {

    private final DeltaCookieSpec cookieMatcher = new DeltaCookieSpec();

    private boolean isCookieApplicable(HttpRequest request, Cookie cookie) {
        return matchesCookie(request, cookie);
    }

    private static String formatCookie(Cookie cookie) {
        return String.format("%s=%s", cookie.getName(), cookie.getValue());
    }

    private boolean matchesCookie(HttpRequest request, Cookie cookie) {
        // The port is always 443 whatever the URI says; the origin is secure only when the scheme
        // is https.
        CookieOrigin origin = new CookieOrigin(request.getURI().getHost(),
                443,
                request.getURI().getPath(),
                "https".equalsIgnoreCase(request.getURI().getScheme()));
        return cookieMatcher.match(cookie, origin);
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution chain) throws IOException {
        HttpHeaders headers = request.getHeaders();

        // A cookie header that is already present is left untouched. When no stored cookie
        // matches, an empty value is added.
        if (headers.get("cookie") == null) {
            CookieHeaderInterceptor interceptor = this;
            headers.add("cookie", UserSession.getInstance().getCookieStore().getCookies().stream()
                    .filter(cookie -> interceptor.isCookieApplicable(request, cookie))
                    .map(cookie -> formatCookie(cookie))
                    .collect(Collectors.joining("; ")));
        }

        // Drops any Accept-Charset header, including one written by the String converter, before
        // execution.
        headers.remove("Accept-Charset");
        return chain.execute(request, body);
    }
}
