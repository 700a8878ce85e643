package com.cynorix.mobile.android.profile.apiclient;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.services.bean.profile.GetProfileRequest;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper;

import io.reactivex.p_2;

import javax.annotation.Nonnull;

import mr.a_2;
import mr.i_2;
import mr.k_2;
import mr.o_2;

public interface ProfileService {

    /**
     * The Cache-Config string is marked non-null; ProfileClient supplies it from a CacheKey's
     * toString().
     */
    @k_2("RequiresSessionCheck: true")
    @o_2("getProfile")
    p_2<Cacheable<RetrieveProfileResponseWrapper>> getProfile(@i_2("Cache-Config") @Nonnull String cacheConfig, @a_2 @NonNull GetProfileRequest getProfileRequest);
}
