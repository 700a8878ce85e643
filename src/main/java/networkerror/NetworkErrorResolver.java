package networkerror;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import retrofit2.HttpException;

import responses.ResponseBodyReader;

import logging.Logger2;

import retrofit2.Response;

public class NetworkErrorResolver {

    private static final String TAG = "g";

    /**
     * Tries JSON unwrapping on every HTTP error body, whatever the request type. An absent result
     * is returned as is, and only an exception leads on to NetworkErrorParser.
     */
    public static Optional<NetworkError> resolve(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                Response<?> response = ((HttpException) throwable).response();
                String message = new ResponseBodyReader().readBody(response.errorBody());
                JsonErrorTransformer transformer = new JsonErrorTransformer();
                return transformer.toNetworkError(message);
            } catch (Exception e) {
                Logger2.logMessage(TAG, e.getMessage());
                ErrorLogger.trackException(TAG, e);
            }
        }
        return NetworkErrorParser.resolve(throwable);
    }
    
    /**
     * Always returns a non-null error, with absent becoming an empty NetworkError. The flag is set
     * on the object held by the optional.
     */
    public static NetworkError withUnrecoverable(Optional<NetworkError> optionalError, Boolean unrecoverable) {
        NetworkError error;
        if (optionalError.isPresent()) {
            error = optionalError.get();
        } else {
            error = new NetworkError();
        }
        error.setUnrecoverable(unrecoverable);
        return error;
    }

}
