/*
 * Fetches on-time performance data for one flight through a Retrofit API client, then writes the
 * requested flight number onto each response it emits. create builds that client using the app's
 * dependency entry point, the ACL request type and the app's interceptors, while the
 * package-private constructor accepts a client that is already built. getOtpDetails unpacks the
 * request model into the five path values of the endpoint and maps each response before passing it
 * on.
 */
package com.cynorix.mobile.android.booking.flightdetails.service;

import apiclient.ApiClientFactory;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceRequestModel;
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel;
import com.cynorix.mobile.android.booking.flightdetails.service.api.OnTimePerformanceApiClient;

import io.reactivex.Observable;

import app.di.AppDependencies;

import entrypoint.EntryPointAccessor;

public class OnTimePerformanceService
{

    /**
     * Set once in the constructor, and every request made by getOtpDetails goes through it.
     */
    private OnTimePerformanceApiClient onTimePerformanceApiClient;

    /**
     * Package-private, so a prepared client can be supplied directly instead of being built by
     * create.
     */
    OnTimePerformanceService(OnTimePerformanceApiClient onTimeApiClient) {
        this.onTimePerformanceApiClient = onTimeApiClient;
    }

    public static OnTimePerformanceService create(Context context) {
        // Looks up the dependency container from the context to get the interceptors that are
        // attached to the built client.
        AppDependencies appDependencies = EntryPointAccessor.get(context, AppDependencies.class);
        return new OnTimePerformanceService(ApiClientFactory.build(context, RequestType.ACL, appDependencies.provideInterceptors()).create(OnTimePerformanceApiClient.class));
    }

    public Observable<OnTimePerformanceResponseModel> getOtpDetails(final OnTimePerformanceRequestModel requestModel) {
        return onTimePerformanceApiClient.getOnTimePerformanceDetails(requestModel.getAirlineCode(),
                                                                      requestModel.getFlightNumber(),
                                                                      requestModel.getOriginCode(),
                                                                      requestModel.getDestinationCode(),
                                                                      requestModel.getDepartTime())
                .map(onTimePerformanceResponseModel -> {
                    // The response object is changed in place, so subscribers can tell which
                    // flight a result belongs to; the number comes from the request, not from the
                    // server.
                    onTimePerformanceResponseModel.setFlightNumber(requestModel.getFlightNumber());
                    return onTimePerformanceResponseModel;
                });
    }

}
