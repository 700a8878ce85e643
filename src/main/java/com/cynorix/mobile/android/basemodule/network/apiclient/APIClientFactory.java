package com.cynorix.mobile.android.basemodule.network.apiclient;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;

import apiclient.ApiClient;
import apiclient.ApiClientFactory;
import app.di.AppDependencies;
import dagger.hilt.android.EntryPointAccessors;
import okhttp3.Interceptor;

/**
 * Retrofit clients for one of the app's services (see {@link ApiClientFactory}). Without
 * interceptors of the caller's own, a client carries the app's shared ones, taken from the
 * application's component.
 */
public final class APIClientFactory {

    private APIClientFactory() {
    }

    public static ApiClient get(Context context, RequestType requestType) {
        Set<Interceptor> interceptors = EntryPointAccessors
                .fromApplication(context, AppDependencies.class)
                .provideInterceptors();
        return get(context, requestType, interceptors);
    }

    /** A null set means no extra interceptors. */
    public static ApiClient get(Context context, RequestType requestType, @Nullable Set<Interceptor> interceptors) {
        return ApiClientFactory.build(context, requestType,
                interceptors != null ? interceptors : Collections.<Interceptor>emptySet());
    }
}
