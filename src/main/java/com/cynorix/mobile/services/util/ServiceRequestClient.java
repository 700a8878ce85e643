/*
 * Sends a string request body to a service endpoint through Apache HttpClient and returns the
 * response body text, or null when the status is not 200 or a non-IO error is caught. fetchUrl and
 * fetchWithDefaultTimeouts check connectivity first. executeRequest then calls sendHttpRequest,
 * which builds a new client for the call, copies the UserSession cookies into a per-request store,
 * sets the headers from buildHeaders and buffers the body. Session cookie ids are reported to
 * ErrorLogger after each send. When the dev menu is enabled, 200 responses and production failures
 * also go to the request logger.
 */
package com.cynorix.mobile.services.util;

import android.util.Log;

import androidx.annotation.NonNull;

import com.cynorix.apiclient.UserAgentProvider;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.services.NoInternetConnectionException;
import com.cynorix.mobile.services.bean.UserSession;

import security.SslContextProvider;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;

import org.apache.hc.client5.http.cookie.BasicCookieStore;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactoryBuilder;
import org.apache.hc.core5.http.ClassicHttpRequest;
import org.apache.hc.core5.pool.PoolConcurrencyPolicy;
import org.apache.hc.core5.pool.PoolReusePolicy;
import org.springframework.http.HttpStatus;

import requestlog.RequestLogger;
import requestlogmodels.LoggedRequest;
import org.apache.hc.client5.http.config.ConnectionConfig;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.core5.http.protocol.BasicHttpContext;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.apache.hc.core5.util.Timeout;
import org.apache.hc.client5.http.cookie.Cookie;
import request.ServiceUrl;
import devmenu.DevMenuHelper;
import org.apache.hc.core5.http.io.entity.BufferedHttpEntity;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;

import logging.Logger2;

public class ServiceRequestClient {
    private static final String logTag = "";

    /**
     * Returns null for a null or non-200 response and for any caught non-IO exception; an
     * IOException is logged and rethrown so callers see network failures.
     */
    private static String executeRequest(ServiceUrl requestBuilder, String xmlRequest, String deltaTransaction, int connTimeout, int readTimeout) throws IOException {
        String xmlResponse = null;
        try {
            CloseableHttpResponse httpResponse = sendHttpRequest(requestBuilder, xmlRequest, deltaTransaction, connTimeout, readTimeout);
            // Report the session cookie ids that belong to this request
            UserSession userSession = UserSession.getInstance();
            // Runs after every completed send, whatever the status, but is skipped when sending
            // throws.
            ErrorLogger.logSessionIds(logTag, userSession.getCookieValue("TLTHID"), userSession.getCookieValue("TLTSID"));
            if (httpResponse != null && httpResponse.getCode() == HttpStatus.OK.value()) {
                // The entity was buffered in sendHttpRequest, so it is still readable although the
                // client is already closed; the body is decoded as UTF-8.
                xmlResponse = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                logDebug(String.format(Locale.US, "response: %s", xmlResponse));
                // A 200 response is tracked with its body and an empty fault message.
                sendTrackingEvent(requestBuilder.toString(), DeltaApplication.getEnvironmentsManager().getEnvironment(), xmlResponse, HttpStatus.OK.value(), ServicesConstants.EMPTY_STRING);
            }
        } catch (IOException e) {
            logError(requestBuilder.toString(), e);
            throw e;
        } catch (Exception e) {
            logError(requestBuilder.toString(), e);
        }
        return xmlResponse;
    }


    /**
     * Wraps the raw URL in a ServiceUrl; both timeouts are in milliseconds.
     */
    public static String fetchUrl(String url, String xmlRequest, String deltaTransaction, int connTimeout, int readTimeout) throws IOException {
        return executeWithConnectivityCheck(ServiceUrl.fromUrl(url), xmlRequest, deltaTransaction, connTimeout, readTimeout);
    }

    public static String fetchWithDefaultTimeouts(ServiceUrl requestBuilder, String xmlRequest, String deltaTransaction) throws IOException {
        // Defaults are 30000 ms (30 s) to connect and 90000 ms (90 s) for reading and for waiting
        // on the pool.
        return executeWithConnectivityCheck(requestBuilder, xmlRequest, deltaTransaction, 30000, 90000);
    }

    private static String executeWithConnectivityCheck(ServiceUrl requestBuilder, String xmlRequest, String deltaTransaction, int connTimeout, int readTimeout) throws IOException {
        // Checked before any client is built, so an offline call throws
        // NoInternetConnectionException with no request sent and nothing logged here.
        if (!DeltaApplication.isConnectedToInternet()) {
            throw new NoInternetConnectionException();
        }
        return executeRequest(requestBuilder, xmlRequest, deltaTransaction, connTimeout, readTimeout);
    }

    /**
     * Outside the production environment nothing is reported. Each reported failure is tracked
     * with status 500 and the exception message as its body, whatever its actual cause.
     */
    private static void logError(String request, Exception e) {
        final ToggleManager toggleManager = DeltaApplication.getEnvironmentsManager();
        if (toggleManager.isProductionEnv()) {
            ErrorLogger.logException(logTag, e);
            sendTrackingEvent(request, toggleManager.getEnvironment(), e.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR.value(), "Fetch Failed");
        }
    }

    private static void sendTrackingEvent(String request, String env, String response, int responseStatusCode, String faultMessage) {
        // Events are only recorded while the dev menu is enabled
        boolean isDevMenu = new DevMenuHelper().isEnabled();
        if (!isDevMenu) {
            return;
        }
        // An IOException from record is logged and swallowed rather than failing the request.
        final RequestLogger devLogger = RequestLogger.Companion.getInstance(DeltaApplication.getInstance());
        final LoggedRequest trackingEvent = new LoggedRequest.Builder()
                .url(request)
                .environment(env)
                .method("GET")
                .responseBody(response)
                .statusCode(responseStatusCode)
                .errorMessage(faultMessage)
                .build();
        try {
            devLogger.record(trackingEvent);
        } catch (IOException e) {
            Logger2.logException(logTag, e);
        }
    }

    /**
     * Builds a value of the form "Android <os>, <maker> <model>", with ", <appVersion>" appended
     * only when the build version is non-null; null OS, maker or model values appear as the text
     * null.
     */
    private static String buildClientInfoHeader() {
        String clientInfoHeader = "Android " + UserSession.getInstance().getAndroidOsVersion() +
                ", " + UserSession.getInstance().getPhoneMaker() + " " + UserSession.getInstance().getPhoneModel();

        String appVersion = UserSession.getInstance().getAppBuildVersion();
        if (appVersion != null)
            clientInfoHeader += ", " + appVersion;

        return clientInfoHeader;
    }

    private static CloseableHttpResponse sendHttpRequest(ServiceUrl requestBuilder, String xmlRequest, String deltaTransaction, int connTimeout, int readTimeout) throws IOException, RuntimeException {

        logDebug(String.format(Locale.US, "request: %s", xmlRequest));

        // connTimeout limits connecting; readTimeout is used both for leasing a connection from
        // the pool and for waiting on the response.
        RequestConfig connectionConfig = RequestConfig.custom().setConnectTimeout(Timeout.ofMilliseconds(connTimeout)).setConnectionRequestTimeout(
                Timeout.ofMilliseconds(readTimeout)).setResponseTimeout(Timeout.ofMilliseconds(readTimeout)).build();

        // A new pool is built on every call with the SslContextProvider context, a socket timeout
        // of readTimeout, strict concurrency and LIFO reuse; because it is discarded with the
        // client, connections are not reused across calls.
        PoolingHttpClientConnectionManager hcWrapper = PoolingHttpClientConnectionManagerBuilder.create().
                setSSLSocketFactory(SSLConnectionSocketFactoryBuilder.create().setSslContext(SslContextProvider.getSslContext()).build()).
                setDefaultConnectionConfig(ConnectionConfig.custom().setSocketTimeout(Timeout.ofMilliseconds(readTimeout)).build()).
                setPoolConcurrencyPolicy(PoolConcurrencyPolicy.STRICT).
                setConnPoolPolicy(PoolReusePolicy.LIFO).build();

        CloseableHttpClient httpClient = HttpClientBuilder.create().
                setDefaultRequestConfig(connectionConfig).
                setConnectionManager(hcWrapper).build();

        // The session cookies are copied into a fresh store bound to this request's context, so
        // cookies the server sets land in the copy and are not written back to UserSession's
        // store.
        HttpContext context = new BasicHttpContext();
        BasicCookieStore store = new BasicCookieStore();
        List<Cookie> lcookie = UserSession.getInstance().getCookieStore().getCookies();
        // toArray with an exactly sized array fills it in place; an empty session store yields an
        // empty array.
        Cookie[] c = new Cookie[lcookie.size()];
        lcookie.toArray(c);
        store.addCookies(c);
        context.setAttribute("http.cookie-store", store);

        // The body is encoded with the platform default charset, while responses are decoded as
        // UTF-8.
        StringEntity postingString = new StringEntity(xmlRequest, Charset.defaultCharset());

        ClassicHttpRequest httpConnection = buildHttpRequest(requestBuilder, deltaTransaction, postingString);

        // The client (and its connection manager) is made for this request alone: the body is read
        // into memory so the client can be closed before the response is returned.
        try {
            // Executing with the context makes the client send and collect cookies through the
            // copied store.
            CloseableHttpResponse response = httpClient.execute(httpConnection, context);
            if (response.getEntity() != null) {
                response.setEntity(new BufferedHttpEntity(response.getEntity()));
            }
            return response;
        } finally {
            httpClient.close();
        }
    }

    /**
     * Builds the request with the body from ServiceUrl, then sets each header from buildHeaders;
     * setHeader replaces any header of the same name that buildRequest already set.
     */
    private static ClassicHttpRequest buildHttpRequest(ServiceUrl requestBuilder, String deltaTransaction, StringEntity postingString) {
        ClassicHttpRequest httpPost = requestBuilder.buildRequest(postingString);
        Map<String, Object> headers = buildHeaders(deltaTransaction);
        CollectionUtils2.forEach(
                entry -> addHeader(httpPost, entry),
                headers.entrySet()
        );
        logDebug(String.format(Locale.US, "apiEndpoint: %s", requestBuilder.getEndpoint()));
        return httpPost;
    }

    /**
     * Always sets User-Agent, Tlaosloc, response-json and Tlaosid. It adds deltaTransaction under
     * the ServicesConstants.EMPTY_STRING key and the connection type under Tlaoscnx only when each
     * is non-null and non-empty.
     */
    public static Map<String, Object> buildHeaders(String deltaTransaction) {
        Map<String, Object> headers = CollectionUtils2.<String, Object, Map.Entry<String, Object>>toMap(
                CollectionUtils2.<String, Object>entry("User-Agent", UserAgentProvider.getUserAgent()),
                CollectionUtils2.<String, Object>entry("Tlaosloc", UserSession.getInstance().getScreenLocation()),
                CollectionUtils2.<String, Object>entry("response-json", "true"),
                CollectionUtils2.<String, Object>entry("Tlaosid", buildClientInfoHeader())
        );
        // equalsIgnoreCase against an empty literal is just an emptiness check; an empty
        // transaction adds no header.
        if (deltaTransaction != null && !"".equalsIgnoreCase(deltaTransaction)) {
            headers.put(ServicesConstants.EMPTY_STRING, deltaTransaction);
        }
        if (UserSession.getInstance().getConnectionType() != null && !"".equalsIgnoreCase(UserSession.getInstance().getConnectionType())) {
            headers.put("Tlaoscnx", UserSession.getInstance().getConnectionType());
        }
        return headers;
    }

    private static void addHeader(ClassicHttpRequest httpPost, Map.Entry<String, Object> entry) {
        httpPost.setHeader(entry.getKey(), entry.getValue());
    }

    /**
     * Uses the class logTag for every debug line, including full request and response bodies.
     */
    private static void logDebug(@NonNull String msg) {
        Logger2.log(logTag, msg, Log.DEBUG);
    }
}
