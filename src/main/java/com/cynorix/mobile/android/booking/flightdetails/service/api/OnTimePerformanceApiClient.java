/*
 * Declares the GET endpoint for on-time performance stats and sends a fixed Accept header that
 * names a vendor-specific JSON media type.
 */
package com.cynorix.mobile.android.booking.flightdetails.service.api;

import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface OnTimePerformanceApiClient
{
    /**
     * Origin, destination and departure time share one path segment, separated by commas. Because
     * encoded = true inserts each value exactly as given, a value containing a slash or a comma
     * would change the shape of the path, so callers must pass path-safe strings.
     */
    @Headers({"Accept: application/vnd.delta.onTimePerformanceStats+json"})
    @GET(value = "flightInfo/{airlineCode}/{flightNumber}/{originCode},{destinationCode},{departTime}/onTimePerf")
    Observable<OnTimePerformanceResponseModel> getOnTimePerformanceDetails(@Path(value = "airlineCode", encoded = true) String airlineCode,
                                                                    @Path(value = "flightNumber", encoded = true) String flightNumber,
                                                                    @Path(value = "originCode", encoded = true) String originCode,
                                                                    @Path(value = "destinationCode", encoded = true) String destinationCode,
                                                                    @Path(value = "departTime", encoded = true) String departTime);
}
