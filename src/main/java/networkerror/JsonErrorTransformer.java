package networkerror;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorTransformingException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

import responses.ResponseBodyReader;

import logging.Logger2;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * For bodies that may wrap the error object under a single top-level key. It unwraps them before
 * the base Gson parse.
 */
public class JsonErrorTransformer extends ErrorTransformer {

    private static final String TAG = "c";

    @Override
    public boolean isErrorResponse(Response response) {
        try {
            // Short-circuits, so the body is read only when the HTTP status was successful. A read
            // failure counts as not an error.
            return super.isErrorResponse(response) || new JsonResponseHelper().isFailureResponse(new ResponseBodyReader().readResponse(response));
        } catch (IOException e) {
            Logger2.logMessage(TAG, e.getMessage());
            ErrorLogger.trackException(TAG, e);
        }
        return false;
    }

    @Override
    public Optional<NetworkError> toNetworkError(String responseBody) throws ErrorTransformingException {
        JsonResponseHelper helper = new JsonResponseHelper();
        Optional<JSONObject> optional = helper.toJsonObject(responseBody);

        if (optional.isPresent()) {
            // The unwrapped map is re-serialised so the base parser sees the inner object, not the
            // wrapper.
            return super.toNetworkError(optional.get().toString());
        }
        return Optional.absent();
    }
}
