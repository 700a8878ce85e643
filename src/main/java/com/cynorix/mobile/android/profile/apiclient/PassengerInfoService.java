package com.cynorix.mobile.android.profile.apiclient;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.profile.PassportRequest;
import com.cynorix.mobile.android.profile.model.PassengerInfoRequest;
import com.cynorix.mobile.android.profile.model.PassengerInfoResponse;
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer;
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer;

import io.reactivex.p_2;

import mr.a_2;
import mr.i_2;
import mr.k_2;
import mr.o_2;

public interface PassengerInfoService {

    /**
     * Both methods target the same getPaxInfo path and differ only in the body type, the response
     * type and the Cache-Config argument.
     */
    @k_2("RequiresSessionCheck: true")
    @o_2("getPaxInfo")
    p_2<PassengerInfoResponse> getPassengerInfo(@a_2 PassengerInfoRequest passengerInfoRequest);

    /**
     * Passport lookups take a Cache-Config string and get the result wrapped in Cacheable.
     */
    @k_2("RequiresSessionCheck: true")
    @o_2("getPaxInfo")
    p_2<Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>> getPassportInfo(@i_2("Cache-Config") String cacheConfig, @a_2 PassportRequest passportRequest);
}
