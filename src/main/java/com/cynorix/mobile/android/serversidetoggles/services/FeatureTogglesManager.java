/*
 * Builds and sends the feature-toggle request. getFeatureToggles pairs fixed user data (app
 * version, device) with fixed request parameters (campaign root, format) in a
 * PercentageTogglesRequest, and passes a cache configuration string beside it. The boolean
 * argument goes into the request and also picks the cache settings through buildCacheConfig. True
 * selects the scheduled key with a 23-hour lifetime; false selects the network-change key with 10
 * minutes. create wires in a web-server API client from APIClientFactory, while the constructor
 * accepts any client.
 */
package com.cynorix.mobile.android.serversidetoggles.services;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import app.networkcache.CacheKey;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.serversidetoggles.apiClient.FeatureTogglesApiClient;
import com.cynorix.mobile.android.serversidetoggles.model.PercentageTogglesRequest;
import com.cynorix.mobile.android.serversidetoggles.model.RequestParameters;
import com.cynorix.mobile.android.serversidetoggles.model.UserData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Manager Class that fetches server-side feature toggles
 */
public class FeatureTogglesManager {

    @VisibleForTesting
    final static String NETWORK_CHANGE_CACHE_KEY = "networkpersonalizationtoggles";

    @VisibleForTesting
    final static String SCHEDULED_JOB_CHANGE_CACHE_KEY = "scheduledpersonalizationtoggles";

    /**
     * 10 * 60 * 1000 = 600,000 ms, ten minutes.
     */
    @VisibleForTesting
    static final long NETWORK_CHANGE_CACHE_DURATION = 10 * 60 * 1000;

    /**
     * 23 * 60 * 60 * 1000 = 82,800,000 ms. The product is computed in int but stays below
     * Integer.MAX_VALUE, so it widens to long without overflow.
     */
    @VisibleForTesting
    static final long SCHEDULED_JOB_CHANGE_CACHE_DURATION = 23*60*60*1000;

    private static final String APP_VERSION = "5.8.2";
    private static final String DEVICE = "android";
    private static final String CAMPAIGN_ROOT = "mobile";
    private static final String FORMAT = "json";

    private FeatureTogglesApiClient apiClient;

    public FeatureTogglesManager(FeatureTogglesApiClient client) {
        apiClient = client;
    }

    public static FeatureTogglesManager create(DeltaApplication application) {
        FeatureTogglesApiClient client = APIClientFactory.get(application, RequestType.WEB_SERVER).create(FeatureTogglesApiClient.class);
        return new FeatureTogglesManager(client);
    }

    public Observable<Cacheable<ResponseBody>> getFeatureToggles(boolean checkCache) {
        UserData userData = new UserData(APP_VERSION, DEVICE);
        RequestParameters parameters = new RequestParameters(CAMPAIGN_ROOT, FORMAT);

        // The CacheKey reaches the client only as its toString() text, next to the request body
        // built from the same flag.
        String cacheConfig = buildCacheConfig(checkCache).toString();

        return apiClient.getFeatureToggles(cacheConfig, new PercentageTogglesRequest(userData, parameters, checkCache));
    }


    @VisibleForTesting
    CacheKey buildCacheConfig(boolean fromScheduledJob) {
        // Both conditionals branch on the same flag, so key and duration always pair up. For
        // example, false gives networkpersonalizationtoggles with 600,000 ms, and true gives
        // scheduledpersonalizationtoggles with 82,800,000 ms.
        String requestKey = !fromScheduledJob ? NETWORK_CHANGE_CACHE_KEY
                : SCHEDULED_JOB_CHANGE_CACHE_KEY;
        long cacheDuration = !fromScheduledJob ? NETWORK_CHANGE_CACHE_DURATION
                : SCHEDULED_JOB_CHANGE_CACHE_DURATION;
        return CacheKey.create(requestKey, cacheDuration);
    }
}
