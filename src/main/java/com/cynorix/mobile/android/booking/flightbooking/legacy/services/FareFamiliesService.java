/*
 * Thin wrapper that returns the API client's fare-families observable unchanged, with no caching,
 * threading or mapping applied here.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.services;

import com.cynorix.mobile.android.booking.flightbooking.legacy.services.apiclient.FareFamiliesApiClient;
import com.cynorix.mobile.services.bean.gpm.FareFamiliesResponse;

import io.reactivex.Observable;

public class FareFamiliesService {

    private FareFamiliesApiClient apiClient;

    public FareFamiliesService(FareFamiliesApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Observable<FareFamiliesResponse> getFares() {
        return apiClient.fares();
    }
}
