package com.cynorix.mobile.android.dralavik;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.core.domain.booking.payment.response.ErrorDetail;
import com.cynorix.mobile.android.core.domain.booking.payment.response.PaymentMessage;
import com.cynorix.mobile.android.core.domain.booking.response.PaymentError;

import java.util.List;

/**
 * Reads the error code of an e-doc search's payment error (e.g. PMT4170, no document found).
 */
public final class DralavikPaymentErrors {

    private DralavikPaymentErrors() {
    }

    /**
     * Whether the payment error carries this code (case ignored): the code of its first detail, as
     * the booking flow reads it, or, when there are no details, the code of its message. A null
     * error, message or code never matches.
     */
    public static boolean hasCode(@Nullable PaymentError paymentError, String code) {
        if (paymentError == null || paymentError.getError() == null) {
            return false;
        }
        PaymentMessage message = paymentError.getError();
        List<ErrorDetail> details = message.getDetails();
        ErrorDetail detail = details != null && !details.isEmpty() ? details.get(0) : message.getMessage();
        return detail != null && code.equalsIgnoreCase(detail.getCode());
    }
}
