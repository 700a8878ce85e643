package com.cynorix.mobile.android.itineraries.services.models;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.google.gson.annotations.Expose;

/**
 * The body of a failed trip (PNR) lookup: the error it carries.
 */
public class GetPnrErrorResponse {

    @Expose
    private NetworkError networkError;

    public NetworkError getNetworkError() {
        return networkError;
    }
}
