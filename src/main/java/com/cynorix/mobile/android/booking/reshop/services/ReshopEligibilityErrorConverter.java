package com.cynorix.mobile.android.booking.reshop.services;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorConverter;
import com.cynorix.mobile.android.basemodule.network.exceptions.ErrorResponseException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopEligibilityErrorNode;

/**
 * Converts throwables into types of errors for reshop.
 */
public class ReshopEligibilityErrorConverter {
    private static final String TAG = "ReshopEligibilityErrorConverter";

    /**
     * Returns the server's error node for an error response body (ErrorResponseInterceptor throws
     * one for V2 and the other JSON services) and hands any other throwable to the
     * shared network converter. A payload that cannot be parsed gives absent instead of
     * throwing.
     */
    public static Optional<NetworkError> getEligibilityError(Throwable throwable) {
        if (throwable instanceof ErrorResponseException) {
            String jsonPayload = ((ErrorResponseException) throwable).getErrorResponse();
            try {
                ReshopEligibilityErrorNode eligibilityErrorNode = GsonFactory.create().fromJson(jsonPayload, ReshopEligibilityErrorNode.class);
                // A null parse result fails on this call and is caught below, so it also gives
                // absent.
                return Optional.of(eligibilityErrorNode.getErrorResponse());
            } catch (Exception exception) {
                // Unexpected error format: log it and send absent
                DLog.e(TAG, exception.getMessage());
                CrashTracker.trackStackTrace(TAG, exception);
                return Optional.absent();
            }
        } else {
            return ErrorConverter.getNetworkError(throwable);
        }
    }
}
