/*
 * Creates HTTP requests from a request factory and logs each method and URI when debug logging is
 * enabled for the tag.
 */
package app.http;

import android.util.Log;

import java.io.IOException;
import java.net.URI;

import org.springframework.http.HttpMethod;

import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpRequestFactory;

public abstract class BaseRequestCreator {

    private static final String TAG = "a";

    private ClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();

    protected BaseRequestCreator() {
    }

    /**
     * Goes through getRequestFactory rather than the field, so a subclass override such as the
     * intercepting one supplies the factory.
     */
    protected ClientHttpRequest createRequest(URI uri, HttpMethod method) throws IOException {
        ClientHttpRequest payload = getRequestFactory().createRequest(uri, method);

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Created " + method.name() + " request for \"" + uri + "\"");
        }
        return payload;
    }

    public ClientHttpRequestFactory getRequestFactory() {
        return requestFactory;
    }

}
