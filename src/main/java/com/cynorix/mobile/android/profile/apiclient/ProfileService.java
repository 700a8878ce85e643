/*
 * Declares the single Retrofit call that posts a GetProfileRequest to getProfile and returns the
 * response wrapped in Cacheable.
 */
package com.cynorix.mobile.android.profile.apiclient;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.services.bean.profile.GetProfileRequest;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper;

import io.reactivex.Observable;

import javax.annotation.Nonnull;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ProfileService {

    /**
     * The two nullness annotations only mark intent and are not checked at runtime. Retrofit sends
     * the fixed RequiresSessionCheck header along with the caller's Cache-Config value.
     */
    @Headers("RequiresSessionCheck: true")
    @POST("getProfile")
    Observable<Cacheable<RetrieveProfileResponseWrapper>> getProfile(@Header("Cache-Config") @Nonnull String cacheConfig, @Body @NonNull GetProfileRequest getProfileRequest);
}
