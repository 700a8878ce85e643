/*
 * Downloads a properties file over HTTP in the background and hands its key/value pairs to a
 * callback on the main thread. load() starts the task with the stored endpoint. doInBackground
 * builds a pooled client from the shared SSL context, sends a GET and parses the response body
 * into a map. onPostExecute then passes that map on. An AsyncTask can be executed only once, so
 * each instance performs at most one load.
 */
package com.cynorix.mobile.android.basemodule.commons.environment;

import android.os.AsyncTask;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import logging.Logger2;

import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactoryBuilder;

import security.SslContextProvider;

public class LoadMappingsAsyncTask extends AsyncTask<String, Void, Map<String, String>> {
    private static final String TAG = LoadMappingsAsyncTask.class.getSimpleName();
    private final Action2<Map<String, String>> callback;
    private final String endpoint;

    public LoadMappingsAsyncTask(String endpoint, Action2<Map<String, String>> callback) {
        this.endpoint = endpoint;
        this.callback = callback;
    }

    /**
     * Initiates an async execution.
     */
    public void load() {
        execute(endpoint);
    }

    /**
     * Connects to the remote endpoint and parses the result into a map.
     */
    @Override
    protected Map<String, String> doInBackground(String... strings) {
        Map<String, String> mappings = new HashMap<>();
        // The connection manager, client and response are closed in reverse order when the block
        // ends, including when an exception is thrown.
        try (PoolingHttpClientConnectionManager client = PoolingHttpClientConnectionManagerBuilder.create()
                .setSSLSocketFactory(SSLConnectionSocketFactoryBuilder.create().setSslContext(SslContextProvider.getSslContext()).build())
                .build();
             CloseableHttpClient httpClient = HttpClientBuilder.create()
                    .setConnectionManager(client)
                    .build();
             CloseableHttpResponse response = httpClient.execute(new HttpGet(endpoint))) {

            // The body is decoded with the default charset and parsed as key=value or key:value
            // lines, with comments and escapes handled by Properties.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
                Properties properties = new Properties();
                properties.load(in);

                for (String property : properties.stringPropertyNames()) {
                    mappings.put(property, (String) properties.get(property));
                }
            }

        } catch (Exception e) {
            // Network, read and parse failures are logged and swallowed, so the callback still
            // receives a non-null map, empty in these cases.
            Logger2.log(TAG, e, Log.ERROR);
        }

        return mappings;
    }

    @Override
    protected void onPostExecute(Map<String, String> result) {
        // Runs on the main thread, so the callback may touch UI or shared state directly.
        callback.apply(result);
    }
}
