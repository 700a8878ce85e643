/*
 * Fetches the profile by passing a cache key and a GetProfileRequest to the Retrofit
 * ProfileService and returns its Observable unchanged.
 */
package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.services.bean.profile.GetProfileRequest;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper;

import io.reactivex.Observable;
import app.networkcache.CacheKey;

public class ProfileClient {
    private final ProfileService service;

    public ProfileClient(ProfileService service) {
        this.service = service;
    }

    public Observable<Cacheable<RetrieveProfileResponseWrapper>> fetchProfile(CacheKey cacheKey, GetProfileRequest getProfileRequest) {
        // The CacheKey's toString becomes the Cache-Config header; a null key throws
        // NullPointerException here.
        return service.getProfile(cacheKey.toString(), getProfileRequest);
    }
}
