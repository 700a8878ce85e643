/*
 * Declares the Retrofit endpoints for the today feature, each returning an RxJava Observable: a
 * POST for today's trips, a GET for gate boarding status addressed by four path segments, and a
 * POST for airport mode data.
 */
package com.cynorix.mobile.android.mirivik.apiclient;

import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.mirivik.models.AirportModeRequestBody;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse;
import com.cynorix.mobile.android.mirivik.models.MultiTripsResponse;
import com.cynorix.mobile.android.mirivik.models.TodayTripsRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MiriVikAPIClient {


    @POST("trips/today")
    Observable<MultiTripsResponse> getTodaysTrips(@Body TodayTripsRequest request);

    @GET("gate/boarding/{flight}/{departDate}/{originAirportCode}/{destinationAirportCode}")
    Observable<BoardingStatusResponse> getBoardingStatusResponse(@Path("flight") String flight, @Path("departDate") String departDate, @Path("originAirportCode") String originAirportCode, @Path("destinationAirportCode") String destinationAirportCode);

    /**
     * The airport mode response comes wrapped in Cacheable, and the hash, cache setting and miles
     * travel as headers; Retrofit leaves out a header whose value is null, such as a null
     * calculatedMiles.
     */
    @POST("airportMode")
    Observable<Cacheable<AirportModeResponse>> getAirportMode(@Header("pnrHash") String pnrHash, @Body AirportModeRequestBody airportModeRequestBody, @Header("Cache-Config") String cacheConfig, @Header("calculatedMiles") Integer calculatedMiles);

}
