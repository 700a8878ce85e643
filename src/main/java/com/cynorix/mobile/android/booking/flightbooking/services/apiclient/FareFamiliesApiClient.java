/*
 * Retrofit interface with one GET call that returns the fare families response as an observable.
 */
package com.cynorix.mobile.android.booking.flightbooking.services.apiclient;

import com.cynorix.mobile.services.bean.gpm.FareFamiliesResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface FareFamiliesApiClient {

    @GET("/fareFamilies")
    Observable<FareFamiliesResponse> fares();


}
