/*
 * Reloads the JavaScript bundles from the development server while the app runs. hotReload starts
 * an AsyncTask that downloads each bundle in JS_BUNDLES over HTTP, in order, and hands its source
 * to RhinoService.hotReloadBundle. The caller is then blocked on a latch until that work ends,
 * whether it succeeds or not. A toast reports the outcome from onPostExecute.
 */
package com.cynorix.bridge;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;

import logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

public class LiveJsModuleLoader {
    private static final String TAG = "LiveJsModuleLoader";

    private static final String[] JS_BUNDLES =
            {"seatMap/seatMap.bundle.js",
                    "purchaseSummary/purchaseSummary.bundle.js",
                    "shopping/shopping.bundle.js",
                    "booking/booking.bundle.js",
                    "legacySeatMap/legacySeatMap.bundle.js"};

    private final Context context;
    private RhinoService rhinoService;
    /**
     * Counted down only once, so only the first hotReload on an instance waits; later awaits
     * return at once.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    public LiveJsModuleLoader(Context context, RhinoService rhinoService) {
        this.context = context;
        this.rhinoService = rhinoService;
    }

    class LiveJsFileLoader extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... bundles) {
            try {
                String host = "http://" +
                        DeltaApplication.getEnvironmentsManager().getServerHost() + "/";
                for (String scriptPath : bundles) {
                    String jsCode = downloadFromDevServer(host + scriptPath);
                    // The first failed download stops the loop, and bundles before it stay
                    // reloaded.
                    rhinoService.hotReloadBundle(jsCode);
                }
            } catch (IOException e) {
                Logger2.logException(TAG, e, Log.ERROR);
                return false;
            } finally {
                // Counted down in finally so the waiting caller is released on failure too.
                latch.countDown();
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                this.toast("Hot reload successful :)");
            } else {
                this.toast("Failed to hot reload, Did you forgot to start dev server?");
            }
        }

        private void toast(String message) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    private String downloadFromDevServer(String filepath) throws IOException {
        URL url = new URL(filepath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            // Connect and read timeouts are each 3000 ms, so an unreachable server fails within
            // seconds instead of holding the waiting caller.
            conn.setReadTimeout(3 * 1000);
            conn.setConnectTimeout(3 * 1000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();

            int response = conn.getResponseCode();
            // Only HTTP 200 is accepted. Any other code throws an IOException naming the URL and
            // code.
            if (response == HttpURLConnection.HTTP_OK) {
                try (InputStream stream = conn.getInputStream()) {
                    return readReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                }
            } else {
                String errorMessage = String.format("Failed to read %s with code %s ", filepath, response);
                Log.e(TAG, errorMessage);
                throw new IOException(errorMessage);
            }
        } finally {
            conn.disconnect();
        }
    }

    public static String readReader(Reader reader) throws IOException {
        try {
            char[] arr = new char[512];
            int n, pos = 0;
            // Reads into the free tail of the buffer until read returns -1, and doubling when full
            // keeps the requested length above zero. For 1300 chars: the buffer fills at 512 and
            // grows to 1024, fills again and grows to 2048, then takes the last 276, and the first
            // 1300 are returned.
            while ((n = reader.read(arr, pos, arr.length - pos)) >= 0) {
                pos += n;
                if (pos == arr.length) {
                    char[] temp = new char[arr.length * 2];
                    System.arraycopy(arr, 0, temp, 0, pos);
                    arr = temp;
                }
            }
            return new String(arr, 0, pos);
        } finally {
            // The reader is closed here whatever happens, so callers must not use it afterwards.
            reader.close();
        }
    }

    private void waitForThreadStart() {
        try {
            this.latch.await();
        } catch (InterruptedException e) {
            ErrorLogger.logError(TAG, e);
        }
    }

    /**
     * Reload the bundles from the dev server
     */
    public void hotReload() {
        new LiveJsFileLoader().execute(JS_BUNDLES);
        // Blocks the calling thread until the download task finishes or fails.
        this.waitForThreadStart();
    }
}
