/*
 * Blocks a request before it goes out by throwing OfflineException when the shared
 * ConnectivityState reports offline or the connectivity observer reports no connection. Only when
 * both say online is the request passed down the chain unchanged.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor;

import com.cynorix.mobile.android.basemodule.network.exceptions.OfflineException;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver;

import app.banners.ConnectivityState;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCheckInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Either signal on its own is enough to block the call.
        if (ConnectivityState.getInstance().isOffline() || !NetworkConnectivityObserver.Companion.isConnected()) {
            throw new OfflineException();
        }
        return chain.proceed(request);
    }
}
