/*
 * Retrofit interface with one GET for fare families. The leading slash resolves the path from the
 * base URL's host root.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.services.apiclient;

import com.cynorix.mobile.services.bean.gpm.FareFamiliesResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface FareFamiliesApiClient {

    @GET("/fareFamilies")
    Observable<FareFamiliesResponse> fares();
}
