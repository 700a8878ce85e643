package com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.google.gson.annotations.Expose;

/**
 * The error of an eligible form-of-payment answer, shown like any network error. Besides code and
 * message it tells why (reason) and which check failed (errorKey, e.g. "EXPIRED_EXP_DATE" for an
 * expired active card).
 */
public class RetrieveEligibleFormOfPaymentError extends NetworkError {

    @Expose
    private String reason;
    @Expose
    private String errorKey;

    public RetrieveEligibleFormOfPaymentError(String errorCode, String errorMessage, String errorHeader, String reason, String errorKey) {
        super(errorCode, errorMessage, errorHeader);
        this.reason = reason;
        this.errorKey = errorKey;
    }

    public String getReason() {
        return reason;
    }

    public String getErrorKey() {
        return errorKey;
    }
}
