/*
 * Declares the Retrofit calls for passenger data. Both POST to the same getPaxInfo path and differ
 * only in request body, response type and caching.
 */
package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.profile.PassportRequest;
import com.cynorix.mobile.android.profile.model.PassengerInfoRequest;
import com.cynorix.mobile.android.profile.model.PassengerInfoResponse;
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer;
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PassengerInfoService {

    /**
     * The fixed RequiresSessionCheck header goes on this call. It has no Cache-Config header, so
     * its response is returned unwrapped.
     */
    @Headers("RequiresSessionCheck: true")
    @POST("getPaxInfo")
    Observable<PassengerInfoResponse> getPassengerInfo(@Body PassengerInfoRequest passengerInfoRequest);

    /**
     * The caller supplies the Cache-Config value as is, and the result is wrapped in Cacheable.
     */
    @Headers("RequiresSessionCheck: true")
    @POST("getPaxInfo")
    Observable<Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>> getPassportInfo(@Header("Cache-Config") String cacheConfig, @Body PassportRequest passportRequest);
}
