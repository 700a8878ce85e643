/*
 * Sends a request body to a service path and returns the response text. Public callSvcs checks
 * connectivity and then callService, which delegates to getHttpResponse. getHttpResponse builds a
 * new client for each call with the given timeouts, copies the session cookies into a per-request
 * store, and attaches headers from headers(). It then executes the request and buffers the entity
 * before shutting the client down. The shared user session singleton supplies the cookies and
 * every header value.
 */
package com.cynorix.mobile.services.util;

import android.util.Log;

import com.cynorix.apiclient.DeltaRPADUtility;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.services.NoInternetConnectionException;
import com.cynorix.mobile.services.bean.UserSession;
import com.cynorix.mobile.util.ServerPath;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * {@link HttpUtil} Sends requests to the mobile services and returns the response body.
 *
 */
public class HttpUtil {

    private static final String TL_OS_PREFIX = "Android ";
    private static final String TL_AOS_ID = "Tlaosid";
    public static final String TL_AOS_MSG = "Tlaosmsg";
    private static final String TL_AOS_LOC = "Tlaosloc";
    private static final String TL_AOS_CNX = "Tlaoscnx";
    private static final String USER_AGENT = "User-Agent";
    private static final String TAG = HttpUtil.class.getSimpleName();
    private static final String RESPONSE_JSON = "response-json";
    
    /**
     * Both timeouts are in milliseconds: 30 s to establish a connection and 90 s of socket
     * inactivity while reading.
     */
    public final static int DEFAULT_CONNECTION_TIMEOUT = 30000;      // 30 seconds
    public final static int DEFAULT_SOCKET_TIMEOUT = 90000;            // 90 seconds
    
	/**
	 * Calls the service with the default connection and socket timeouts.
	 */
	public static String callSvcs(ServerPath servicePath, String outputStr, String messageName) throws IOException{
		return callSvcs(servicePath, outputStr, messageName, DEFAULT_CONNECTION_TIMEOUT, DEFAULT_SOCKET_TIMEOUT);
	}
	
	private static String callSvcs(ServerPath servicePath, String outputStr,
			String messageName, int conTimeout, int retTimeout) throws IOException {
		// Connectivity is checked before any client is created, so an offline call fails fast
		// without a network attempt.
		if (DeltaApplication.isConnectedToInternet()) {
			return callService(servicePath, outputStr, messageName,
					conTimeout, retTimeout);
		} else {
			throw new NoInternetConnectionException();
		}
	}

	public static String callSvcs(String servicePath, String outputStr,
			String messageName, int conTimeout, int retTimeout) throws IOException {
		// Converts the string path with ServerPath.from and then takes the same connectivity
		// check, using the caller's timeouts.
		return callSvcs(ServerPath.from(servicePath), outputStr, messageName,
				conTimeout, retTimeout);
	}

	private static String callService(ServerPath path,
			String outputStr, String messageName, int conTimeout, int retTimeout)
			throws IOException {
		// Stays null unless the status is exactly 200. Callers therefore receive null for a
		// missing response, any other status, or a non-IO exception swallowed below.
		String serviceResponse = null;
		try {
			HttpResponse response = getHttpResponse(path, outputStr,
					messageName, conTimeout, retTimeout);
			UserSession userSession = UserSession.getInstance();
			// Runs after every executed request, before the status is checked, so error responses
			// are tracked as well.
			CrashTracker.trackTeaLeafData(TAG, userSession.getCookieValue("TLTHID"), userSession.getCookieValue("TLTSID"));
			if (null != response && response.getStatusLine().getStatusCode() == 200) {
				// This read works after the connection manager was shut down only because
				// getHttpResponse buffered the entity into memory.
				serviceResponse = EntityUtils.toString(response.getEntity(), "UTF-8");
				printMessage(String.format(Locale.US, "response: %s", serviceResponse));
			}

		} catch (IOException e) {
			// IO failures are reported to crash tracking only in the dev environment, then
			// rethrown to the caller.
			if(DeltaApplication.getEnvironmentsManager().isDevEnvironment()){
				CrashTracker.trackStackTrace(TAG, e);
			}
			throw e;
		}catch(Exception e){
			if(DeltaApplication.getEnvironmentsManager().isDevEnvironment()){
				CrashTracker.trackStackTrace(TAG, e);
			}
		}
		return serviceResponse;
	}
	
	private static HttpResponse getHttpResponse(ServerPath path, String outputStr, String messageName, int conTimeout, int retTimeout) throws IOException, RuntimeException{
		printMessage(String.format(Locale.US, "request: %s", outputStr));
		// A new client is created for every request, so no connections are reused between calls.
		DefaultHttpClient client = new DefaultHttpClient();
		// Registers the https scheme on port 443 with the library's default SSL socket factory.
		client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		// Set timeout
		HttpParams httpParameters = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, conTimeout);
		HttpConnectionParams.setSoTimeout(httpParameters, retTimeout);
		// This is the wait for a connection from the manager, and it reuses the socket timeout
		// value.
		ConnManagerParams.setTimeout(httpParameters, retTimeout);
		
		HttpContext httpContext = new BasicHttpContext();
		// The session cookies are copied into a fresh store. Cookies the server sets on this
		// response land in that local store and are not written back to the session here.
		BasicCookieStore cookieStore = new BasicCookieStore();
		List<Cookie> cookies = UserSession.getInstance().getCookieStore().getCookies();
		cookieStore.addCookies(cookies.toArray(new Cookie[cookies.size()]));
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
		
		try {
			HttpResponse response = client.execute(getMethod(path, messageName, new StringEntity(outputStr, "UTF-8")), httpContext);
			if (null != response.getEntity()) {
				// The entity is buffered before the finally block shuts down the connection
				// manager. The original stream would be unreadable after that.
				response.setEntity(new BufferedHttpEntity(response.getEntity()));
			}
			return response;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

    private static String deviceId() {
        // Example: OS version X, maker M, model P and build B give "Android X, M P, B". A null
        // build leaves off the last part.
        String id = TL_OS_PREFIX + UserSession.getInstance().getAndroidOsVersion()
                + ", " + UserSession.getInstance().getPhoneMaker()
                + " " + UserSession.getInstance().getPhoneModel();
        String build = UserSession.getInstance().getAppBuildVersion();
        if (null != build) {
            id += ", " + build;
        }
        return id;
    }

    public static Map<String, Object> headers(String messageName) {
        Map<String, Object> base = CollectionUtilities.hash(
                CollectionUtilities.entry(USER_AGENT, DeltaRPADUtility.userAgent()),
                CollectionUtilities.entry(TL_AOS_LOC, UserSession.getInstance().getScreenLocation()),
                CollectionUtilities.entry(RESPONSE_JSON, "true"),
                CollectionUtilities.entry(TL_AOS_ID, deviceId()));
        // The message-name header is added only for a non-null, non-empty name. Comparing with ""
        // case-insensitively amounts to an emptiness check.
        Map<String, Object> withMessageName =  (messageName != null && !"".equalsIgnoreCase(messageName))
                ? CollectionUtilities.merge(base, CollectionUtilities.entry(TL_AOS_MSG, messageName))
                : base;
        // The connection-type header follows the same non-null, non-empty rule. The session getter
        // is called up to three times, so each read is separate.
        return (UserSession.getInstance().getConnectionType() != null && !("".equalsIgnoreCase(UserSession.getInstance().getConnectionType()))) ?
                CollectionUtilities.merge(withMessageName, CollectionUtilities.entry(TL_AOS_CNX, UserSession.getInstance().getConnectionType())) :
                withMessageName;
    }
    
    private static HttpRequestBase getMethod(ServerPath path, String messageName, StringEntity str) {
    	HttpRequestBase request = path.createHttpResquest(str);
         CollectionUtilities.each(new CollectionUtilities.Each<Map.Entry<String, Object>>() {
             public void execute(Map.Entry<String,Object> nameValue) {
                 // Every header value is cast to String, so a value of any other type would throw
                 // ClassCastException here.
                 request.setHeader(nameValue.getKey(), (String) nameValue.getValue());
             }
         }, headers(messageName).entrySet());
        // Logs the endpoint built by the path after all headers have been set on the request.
        printMessage(String.format(Locale.US, "apiEndpoint: %s", path.build()));
        return request;
    }
    
    private static void printMessage(String message) {
    	DLog.log(TAG, message, Log.DEBUG);
    }
}
