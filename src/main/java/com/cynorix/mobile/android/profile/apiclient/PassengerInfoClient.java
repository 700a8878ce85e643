/*
 * Wraps the Retrofit PassengerInfoService: each method forwards to one service call and returns
 * its Observable unchanged.
 */
package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.profile.PassportRequest;
import com.cynorix.mobile.android.profile.model.PassengerInfoRequest;
import com.cynorix.mobile.android.profile.model.PassengerInfoResponse;
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer;
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer;

import io.reactivex.Observable;
import app.networkcache.CacheKey;

public class PassengerInfoClient {
    private final PassengerInfoService service;

    public PassengerInfoClient(PassengerInfoService service) {
        this.service = service;
    }

    /**
     * The CacheKey's string form is sent as the Cache-Config header, and the response comes back
     * wrapped in Cacheable. As with Retrofit's Rx calls, nothing is sent until the Observable is
     * subscribed.
     */
    public Observable<Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>> fetchPassport(CacheKey cacheKey, PassportRequest passportRequest) {
        return service.getPassportInfo(cacheKey.toString(), passportRequest);
    }

    public Observable<PassengerInfoResponse> fetchPassengerInfo(PassengerInfoRequest passengerInfoRequest) {
        return service.getPassengerInfo(passengerInfoRequest);
    }
}
