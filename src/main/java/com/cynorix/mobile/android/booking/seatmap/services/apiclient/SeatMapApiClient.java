package com.cynorix.mobile.android.booking.seatmap.services.apiclient;

import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponse;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The seat map of a flight being shopped (logical map) or booked (interactive map), at the same
 * endpoints as the seat map requests of the dorlefen package; a flight change asks at the link
 * its offer gives (the interactive one answers with the map wrapped in a body).
 */
public interface SeatMapApiClient {

    @Headers("X-Adapter: mobile")
    @POST("proxy/seatmap/lsm")
    Observable<SeatMapResponseModel> getLogicalSeatMap(@Body SeatMapRequestPayload payload);

    @Headers("X-Adapter: mobile")
    @POST
    Observable<SeatMapResponseModel> getLogicalSeatMap(@Url String url, @Body SeatMapRequestPayload payload);

    @Headers("X-Adapter: mobile")
    @POST("proxy/seatmap/ism/book")
    Observable<SeatMapResponseModel> getInteractiveSeatMap(@Body SeatMapRequestPayload payload);

    @Headers("X-Adapter: mobile")
    @POST
    Observable<SeatMapResponse> getInteractiveSeatMap(@Url String url, @Body SeatMapRequestPayload payload);
}
