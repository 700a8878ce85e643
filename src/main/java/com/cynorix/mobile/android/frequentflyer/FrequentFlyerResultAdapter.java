package com.cynorix.mobile.android.frequentflyer;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.core.SSRResponseCallback;

import callbacks.FrequentFlyerCallback;

/**
 * Hands the manage cart frequent flier call's outcome on to a FrequentFlyerCallback.
 */
public class FrequentFlyerResultAdapter implements SSRResponseCallback {
    private final FrequentFlyerCallback callback;

    public FrequentFlyerResultAdapter(FrequentFlyerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onJSONComplete(BaseResponse response) {
        callback.onComplete(response);
    }

    @Override
    public void onError(String msg) {
        callback.onError(msg);
    }

    @Override
    public void onProgress() {
        // progress is not reported to the callback
    }
}
