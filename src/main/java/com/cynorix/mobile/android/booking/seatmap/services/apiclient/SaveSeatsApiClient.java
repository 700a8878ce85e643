package com.cynorix.mobile.android.booking.seatmap.services.apiclient;

import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapFlightChangeResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsFlightChangeRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsRequestModel;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Saves the seats picked on the seat map, at the endpoint of the dorlefen save seats request. The
 * screen builds this client on the flight change service version (V4) when it shows a flight
 * change, so the flight change save goes to the same path of that version (a reading: no file
 * names the flight change save path).
 */
public interface SaveSeatsApiClient {

    @Headers("X-Adapter: mobile")
    @POST("proxy/seatmap/seats/book")
    Observable<SaveSeatMapResponseModel> saveSeats(@Body SaveSeatsRequestModel request);

    @Headers("X-Adapter: mobile")
    @POST("proxy/seatmap/seats/book")
    Observable<SaveSeatMapFlightChangeResponseModel> saveSeatsForFlightChange(@Body SaveSeatsFlightChangeRequestModel request);
}
