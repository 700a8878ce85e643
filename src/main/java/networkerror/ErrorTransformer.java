package networkerror;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorTransformingException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Response;

public class ErrorTransformer {

    public boolean isErrorResponse(Response response) {
        // Any non-2xx status is an error; the body is not inspected.
        return !response.isSuccessful();
    }

    public Optional<NetworkError> toNetworkError(String responseBody) throws ErrorTransformingException {
        try {
            // Malformed JSON is rethrown as ErrorTransformingException for callers to catch.
            NetworkError networkError = new Gson().fromJson(responseBody, NetworkError.class);
            return Optional.of(networkError);
        } catch (JsonSyntaxException e) {
            throw new ErrorTransformingException(e);
        }
    }

}
