/*
 * Turns a failure from a network call into an optional NetworkError. It tries three sources in
 * order: the JSON error body of an ErrorResponseException, then a NetworkError already carried by
 * an Rx2DorleFenException, and otherwise whatever NetworkErrorParser resolves.
 */
package app.errors;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.exceptions.ErrorResponseException;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrErrorResponse;

import json.GsonProvider;
import logging.Logger2;
import networkerror.NetworkErrorParser;

public class NetworkErrorMapper {
    private static final String TAG = "";

    public static Optional<NetworkError> toNetworkError(Throwable throwable) {
        if (throwable instanceof ErrorResponseException) {
            String error = ((ErrorResponseException) throwable).getErrorResponse();
            // The ErrorResponseException branch always returns here. A body that cannot be parsed
            // is logged to both loggers and yields absent, so this exception type never reaches
            // NetworkErrorParser.
            try {
                GetPnrErrorResponse errorResponse = GsonProvider.getGson().fromJson(error, GetPnrErrorResponse.class);
                return Optional.of(errorResponse.getNetworkError());
            } catch (Exception e) {
                Logger2.logMessage(TAG, e.getMessage());
                ErrorLogger.log(TAG, e);
                return Optional.absent();
            }
        } else if (throwable instanceof Rx2DorleFenException) {
            Rx2DorleFenException exception = (Rx2DorleFenException) throwable;
            // An Rx2DorleFenException whose error is not a NetworkError falls through to the
            // parser below.
            if (exception.getError() != null && (exception.getError()) instanceof NetworkError) {
                return Optional.of((NetworkError) exception.getError());
            }
        }
        return NetworkErrorParser.resolve(throwable);
    }
}
