package com.cynorix.mobile.android.booking.flightdetails.service.api;

import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel;

import io.reactivex.p_2;

import mr.f;
import mr.k_2;
import mr.s_2;

public interface OnTimePerformanceApiClient
{
    /**
     * Origin, destination and departure time share one path segment, separated by commas. None of
     * them may contain a comma or slash, or the path changes shape.
     */
    @k_2({"Accept: application/vnd.delta.onTimePerformanceStats+json"})
    @f(value = "flightInfo/{airlineCode}/{flightNumber}/{originCode},{destinationCode},{departTime}/onTimePerf")
    p_2<OnTimePerformanceResponseModel> getOnTimePerformanceDetails(@s_2(value = "airlineCode", encoded = true) String airlineCode,
                                                                    @s_2(value = "flightNumber", encoded = true) String flightNumber,
                                                                    @s_2(value = "originCode", encoded = true) String originCode,
                                                                    @s_2(value = "destinationCode", encoded = true) String destinationCode,
                                                                    @s_2(value = "departTime", encoded = true) String departTime);
}
