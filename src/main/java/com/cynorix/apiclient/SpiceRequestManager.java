package com.cynorix.apiclient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.uikit.view.ActivityNavigator;
import com.octo.android.robospice.SpiceManager;
import com.cynorix.mobile.android.util.ImageDownloadListener;
import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.simple.BitmapRequest;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.CachedSpiceRequest;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.springframework.http.HttpMethod;

/**
 * Runs {@link ApiRequest}s through RoboSpice: each goes out as an {@link ApiSpiceRequest}, cached
 * under its cache key for its cache duration. A singleton request whose key is still running joins
 * that run instead of starting another.
 */
public class SpiceRequestManager extends SpiceManager {

    private static final ExecutorService CACHE_CHECKS = Executors.newSingleThreadExecutor();

    private final Set<String> runningKeys = ConcurrentHashMap.newKeySet();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public SpiceRequestManager() {
        this(DeltaSpiceService.class);
    }

    public SpiceRequestManager(Class<? extends SpiceService> spiceServiceClass) {
        super(spiceServiceClass);
    }

    /** Nothing to prepare before {@link #attach(Context)}; kept for the screens' lifecycle calls. */
    public void initialize() {
    }

    /** Starts the manager on the given context (a screen's onStart). */
    public synchronized void attach(Context context) {
        this.context = context;
        if (!isStarted()) {
            start(context);
        }
    }

    /** The manager keeps running between onStart and onStop; nothing to do on resume. */
    public void resume() {
    }

    /** Stops the manager (a screen's onStop); requests still running finish without listeners. */
    public synchronized void detach() {
        if (isStarted()) {
            shouldStop();
        }
    }

    @Override
    public synchronized void start(Context context) {
        this.context = context;
        if (!isStarted()) {
            super.start(context);
        }
    }

    public <T> void execute(ApiRequest request, ApiCallback<T> callback, Context context, ActivityNavigator uiNavigator) {
        start(context);
        String cacheKey = request.cacheKey();
        if (request.isSingletonRequest() && !runningKeys.add(cacheKey)) {
            addListenerIfPending(SpiceResponseEntity.class, cacheKey, callback);
            return;
        }
        runningKeys.add(cacheKey);
        ApiSpiceRequest<ApiRequest> spiceRequest = new ApiSpiceRequest<>(request, context);
        if (request.cacheDuration() == DurationInMillis.ALWAYS_EXPIRED) {
            execute(spiceRequest, callback);
        } else {
            execute(spiceRequest, cacheKey, request.cacheDuration(), callback);
        }
    }

    /** Sends every request of a batch at once, each to its own callback. */
    public void executeAll(Map<Request, ApiCallback> requests, Context context) {
        ActivityNavigator alwaysAlive = () -> true;
        for (Map.Entry<Request, ApiCallback> entry : requests.entrySet()) {
            execute(entry.getKey(), (ApiCallback<?>) entry.getValue(), context, alwaysAlive);
        }
    }

    /**
     * Downloads the image at the endpoint (a whole URL, or a path on the web server) through the
     * manager's image service, cached under its URL; the listener hears the start, then the image
     * or the failure, on the main thread.
     */
    public void executeImageRequest(CacheableEndpoint endpoint, ImageDownloadListener listener, Context context) {
        start(context);
        listener.onImageFetchStarted();
        String path = endpoint.getPath();
        String url = path != null && (path.startsWith("http://") || path.startsWith("https://")) ? path : endpoint.getFullUrl();
        File cacheFile = new File(context.getCacheDir(), "image_" + Integer.toHexString(url.hashCode()));
        execute(new BitmapRequest(url, cacheFile), url, endpoint.getCacheDuration(), new RequestListener<Bitmap>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                listener.onImageDownloadingFailed();
            }

            @Override
            public void onRequestSuccess(Bitmap bitmap) {
                listener.onImageDownloadComplete(new BitmapDrawable(context.getResources(), bitmap));
            }
        });
    }

    /** Marks the request done, so a singleton request with its key may run again. */
    public void finishRequest(ApiRequest request) {
        runningKeys.remove(request.cacheKey());
    }

    /**
     * Tells on the main thread whether an answer younger than the duration is cached under the key;
     * an always-expired duration is never cached.
     */
    public void checkCache(String cacheKey, long cacheDuration, Action2<Boolean> result) {
        if (cacheDuration == DurationInMillis.ALWAYS_EXPIRED || cacheKey == null) {
            result.apply(false);
            return;
        }
        CACHE_CHECKS.execute(() -> {
            boolean cached;
            try {
                cached = isDataInCache(SpiceResponseEntity.class, cacheKey, cacheDuration).get();
            } catch (Exception e) {
                cached = false;
            }
            boolean isCached = cached;
            mainHandler.post(() -> result.apply(isCached));
        });
    }

    /** Drops the cached answer of the request under the key. */
    public void removeFromCache(Class<?> requestClass, String cacheKey) {
        removeDataFromCache(SpiceResponseEntity.class, cacheKey);
    }

    /** Drops every cached answer, then tells the caller on the main thread. */
    public void clearCache(Action2<Boolean> result) {
        CACHE_CHECKS.execute(() -> {
            boolean cleared;
            try {
                removeAllDataFromCache().get();
                cleared = true;
            } catch (Exception e) {
                cleared = false;
            }
            boolean isCleared = cleared;
            mainHandler.post(() -> result.apply(isCleared));
        });
    }

    public Context getContext() {
        return context;
    }

    /** A GET request to the content (CQ) pages of the web server; its body goes back under "response". */
    public abstract static class CQRequest extends ApiRequest {

        @Override
        protected String serviceName() {
            return "web_server";
        }

        @Override
        public HttpMethod getHttpMethod() {
            return HttpMethod.GET;
        }
    }

    /** A manager whose queue of requests not yet sent can be read, for logging requests that were held up. */
    public static class PendingRequestSpiceManager extends SpiceRequestManager {

        public PendingRequestSpiceManager(Class<? extends SpiceService> spiceServiceClass) {
            super(spiceServiceClass);
        }

        public BlockingQueue<CachedSpiceRequest<?>> getRequestQueue() {
            return requestQueue;
        }
    }
}
