/*
 * Returns fare families as an observable by passing straight through to the injected API client,
 * with no caching, mapping or error handling of its own.
 */
package com.cynorix.mobile.android.booking.flightbooking.services;

import com.cynorix.mobile.android.booking.flightbooking.services.apiclient.FareFamiliesApiClient;
import com.cynorix.mobile.services.bean.gpm.FareFamiliesResponse;

import io.reactivex.Observable;

public class FareFamiliesService {
    private FareFamiliesApiClient apiClient;

    public FareFamiliesService(FareFamiliesApiClient apiClient){
        this.apiClient = apiClient;
    }

    public Observable<FareFamiliesResponse> getFares(){
        return apiClient.fares();
    }
}
