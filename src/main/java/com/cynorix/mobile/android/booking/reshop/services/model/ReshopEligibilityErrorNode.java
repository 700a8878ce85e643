package com.cynorix.mobile.android.booking.reshop.services.model;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.google.gson.annotations.Expose;

/** The V2 error body of the reshop eligibility call: the error sits under "errorResponse". */
public class ReshopEligibilityErrorNode {

    @Expose
    private NetworkError errorResponse;

    public NetworkError getErrorResponse() {
        return errorResponse;
    }
}
