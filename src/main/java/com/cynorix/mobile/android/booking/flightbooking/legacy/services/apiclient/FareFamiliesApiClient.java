package com.cynorix.mobile.android.booking.flightbooking.legacy.services.apiclient;

import com.cynorix.mobile.services.bean.gpm.FareFamiliesResponse;

import io.reactivex.p_2;

import mr.f;

public interface FareFamiliesApiClient {

    /**
     * This path begins with a slash, unlike the defaults-and-lookups paths.
     */
    @f("/fareFamilies")
    p_2<FareFamiliesResponse> fares();
}
