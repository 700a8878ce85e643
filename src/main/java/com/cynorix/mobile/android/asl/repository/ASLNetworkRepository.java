/*
 * Wraps a flight-leg DTO in an ASLRequest and hands it to the injected executor, which reports the
 * outcome through the caller's callback.
 */
package com.cynorix.mobile.android.asl.repository;

import com.cynorix.apiclient.ApiCallback;
import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;

public class ASLNetworkRepository {
    private SpiceRequestExecutor apiClient;

    public ASLNetworkRepository(SpiceRequestExecutor apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The DTO is not read here; it is read later, when the request builds its parameters or its
     * cache key.
     */
    public <R> void fetchUpgradeStandbyModel(FlightLegDetailDto aslDTO, ApiCallback<R> requestListenerCallback) {
        apiClient.executeRequest(new ASLRequest(aslDTO), requestListenerCallback);
    }
}
