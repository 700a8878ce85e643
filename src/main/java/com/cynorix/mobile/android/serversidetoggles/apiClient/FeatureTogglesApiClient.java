package com.cynorix.mobile.android.serversidetoggles.apiClient;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.serversidetoggles.model.PercentageTogglesRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The personalization (percentage) toggles service. The cache key goes in the Cache-Config header,
 * so a fresh stored answer is served without a call. The service name is a guess from the
 * manager's names; the environment's web server base URL is prepended.
 */
public interface FeatureTogglesApiClient {

    @POST("getPercentageToggles")
    Observable<Cacheable<ResponseBody>> getFeatureToggles(@Header("Cache-Config") String cacheConfig,
                                                          @Body PercentageTogglesRequest request);
}
