package networkerror;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorTransformingException;
import com.cynorix.mobile.android.basemodule.network.exceptions.ErrorResponseException;
import com.cynorix.mobile.android.basemodule.network.exceptions.OfflineException;
import com.cynorix.mobile.android.basemodule.network.exceptions.WrappedNetworkException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import retrofit2.HttpException;

import ticket.RequestInfo2;

import responses.ResponseBodyReader;

import logging.Logger2;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Maps a throwable to a NetworkError. HTTP errors are parsed from their body by request type, and
 * everything else is mapped by exception class.
 */
public class NetworkErrorParser {

    private static final String TAG = "a";

    private static Optional<NetworkError> parseErrorBody(RequestInfo2 requestInfo, ResponseBody body) throws IOException, ErrorTransformingException {
        // A missing body gives an empty NetworkError rather than absent.
        if (body == null) {
            return Optional.of(new NetworkError());
        }
        String message = new ResponseBodyReader().readBody(body);
        // The tag's request type picks the plain or the JSON-unwrapping transformer. An unknown
        // type throws, which resolve catches before falling back.
        ErrorTransformer transformer = ErrorTransformerFactory.forRequestType(RequestType.getRequestType(requestInfo.getRequestType()));
        return transformer.toNetworkError(message);
    }

    /**
     * The first matching branch wins. IOException is tested after the specific exceptions, so any
     * of them that extend it keep their own mapping.
     */
    private static Optional<NetworkError> resolveFallback(Throwable throwable) {
        Optional<NetworkError> optional = Optional.absent();
        if (throwable instanceof OfflineException) {
            optional = Optional.of(NetworkError.offlineError());
        } else if (throwable instanceof WrappedNetworkException) {
            optional = Optional.of(((WrappedNetworkException) throwable).getError());
        } else if (throwable instanceof ErrorResponseException) {
            try {
                String errorResponse = ((ErrorResponseException) throwable).getErrorResponse();
                // These bodies are always parsed as V2 JSON. A parse failure is logged and leaves
                // the result absent.
                optional = ErrorTransformerFactory.forRequestType(RequestType.V2).toNetworkError(errorResponse);
            } catch (ErrorTransformingException e) {
                Logger2.logMessage(TAG, e.getMessage());
                ErrorLogger.trackException(TAG, e);
            }
        } else if (throwable instanceof IOException) {
            optional = Optional.of(NetworkError.networkFailureError(throwable.getMessage()));
        } else {
            // Unrecognised throwables are tracked and yield absent.
            ErrorLogger.trackException(TAG, throwable);
        }
        return optional;
    }

    public static Optional<NetworkError> resolve(Throwable throwable) {
        if (throwable instanceof HttpException) {
            try {
                Response<?> response = ((HttpException) throwable).response();
                Object tag = response.raw().request().tag();
                // Without a RequestInfo2 tag, or after any exception while reading, the HTTP error
                // goes through resolveFallback like other throwables.
                if (tag instanceof RequestInfo2) {
                    return parseErrorBody((RequestInfo2) tag, response.errorBody());
                }
            } catch (Exception e) {
                Logger2.logMessage(TAG, e.getMessage());
                ErrorLogger.trackException(TAG, e);
            }
        }
        return resolveFallback(throwable);
    }
}
