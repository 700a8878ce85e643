package com.cynorix.apiclient;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * A screen that also runs the legacy (RoboSpice) requests itself: each request goes through a
 * SpiceRequestExecutor on this activity, which reports the result to the callback.
 */
public abstract class SpiceActivity extends BaseActivity implements RequestExecutor {

    @Override
    public <R> void executeRequest(ApiRequest request, ApiCallback<R> callback) {
        new SpiceRequestExecutor(this).executeRequest(request, callback);
    }

    /** Drops the cached answer of a request of this class under the key (the next request fetches it again). */
    public void removeDataFromCache(Class<?> requestClass, String cacheKey) {
        SpiceRequestManager spiceManager = new SpiceRequestManager();
        spiceManager.start(this);
        spiceManager.removeFromCache(requestClass, cacheKey);
    }
}
