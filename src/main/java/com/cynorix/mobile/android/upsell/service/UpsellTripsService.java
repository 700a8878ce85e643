/*
 * Retrofit interface that POSTs the request body to the addUpsellTrips path and emits the parsed
 * response as an Observable.
 */
package com.cynorix.mobile.android.upsell.service;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Service interface for the addUpsellTrips call
 */
public interface UpsellTripsService {

    @POST("addUpsellTrips")
    Observable<UpsellResponseModel> addUpsellTrips(@Body AddUpsellTripsRequest upsellTripsRequest);

}
