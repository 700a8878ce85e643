/*
 * Fetches the shim toggles as a raw response body through the ShimTogglesApi client, wrapped in a
 * Cacheable observable. The create method wires the client from the application's dependency entry
 * point. fetchToggles passes a cache key that forces a refresh on each call.
 */
package com.cynorix.mobile.android.serversidetoggles.services;

import apiclient.ApiClientFactory;

import app.di.AppDependencies;
import app.networkcache.CacheKey;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import entrypoint.EntryPointAccessor;

import togglesapi.ShimTogglesApi;

public class ShimTogglesService {

    private ShimTogglesApi api;

    public ShimTogglesService(ShimTogglesApi api) {
        this.api = api;
    }

    /**
     * A new key is built per call, always named "shimtoggles" and always with forced refresh.
     */
    private CacheKey cacheKey() {
        return CacheKey.forceRefresh("shimtoggles");
    }

    public static ShimTogglesService create(DeltaApplication deltaApplication) {
        // Dependencies are resolved from the application's entry point, so create needs a running
        // application instance.
        AppDependencies deps = EntryPointAccessor.get(deltaApplication, AppDependencies.class);
        // The API client is built with the V3 request type and the interceptors resolved from
        // the app dependencies.
        ShimTogglesApi api = ApiClientFactory.build(deltaApplication, RequestType.V3, deps.provideInterceptors())
                .create(ShimTogglesApi.class);
        return new ShimTogglesService(api);
    }

    public Observable<Cacheable<ResponseBody>> fetchToggles() {
        return api.getToggles(cacheKey().toString());
    }
}
