package com.cynorix.mobile.android.asl.repository;

import com.cynorix.apiclient.RequestListenerCallback;
import com.cynorix.apiclient.SpiceAPIClient;

public class ASLNetworkRepository {
    private SpiceAPIClient apiClient;

    public ASLNetworkRepository(SpiceAPIClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Each call builds a new ASLRequest from the DTO. The result arrives only through the
     * callback, not as a return value.
     */
    public void fetchUpgradeStandbyModel(AslDTO aslDTO, RequestListenerCallback requestListenerCallback) {
        apiClient.executeRequest(new ASLRequest(aslDTO), requestListenerCallback);
    }
}
