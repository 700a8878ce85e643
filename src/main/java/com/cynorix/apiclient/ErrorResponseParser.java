/*
 * Decides from the response body alone whether it is an error payload, and builds an ErrorResponse
 * when it is. The body is parsed as JSON into an insertion-ordered map, and an unparsable or empty
 * body falls back to {"status":"FAIL"}, which counts as an error. Exceptions never yield an
 * ErrorResponse from this resolver.
 */
package com.cynorix.apiclient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class ErrorResponseParser implements ErrorResponseResolver {
    private static final String LOG_TAG = "i";
    /**
     * A shared static map, returned as-is for empty or unparsable bodies, so those bodies always
     * count as errors.
     */
    private static final LinkedHashMap<String, Object> DEFAULT_ERROR_MAP = new LinkedHashMap<>();

    static {
        DEFAULT_ERROR_MAP.put("status", "FAIL");
    }


    private static String firstKey(LinkedHashMap<String, ?> map) {
        return map.isEmpty() ? null : map.keySet().iterator().next();
    }

    /**
     * Uses the object under the first key when there is no top-level status; for
     * {"data":{"status":"FAIL"}}, the value of data is checked.
     */
    private static Object unwrapStatusNode(LinkedHashMap map) {
        return map.containsKey("status") ? map : map.get(firstKey(map));
    }

    /**
     * Key matching is case-insensitive and looks only at the first key, because the map keeps JSON
     * order.
     */
    private boolean isErrorKey(LinkedHashMap<String, ?> map) {
        String key = firstKey(map);
        return "error".equalsIgnoreCase(key) || "apiErrorCode".equalsIgnoreCase(key);
    }

    private boolean hasFailStatus(LinkedHashMap map) {
        Object node = unwrapStatusNode(map);
        return node instanceof Map && "FAIL".equals(((Map) node).get("status"));
    }

    private boolean hasErrorCodeKey(LinkedHashMap<String, ?> map) {
        return "errorCode".equalsIgnoreCase(firstKey(map));
    }

    protected boolean isErrorPayload(LinkedHashMap<String, ?> map) {
        // Any one test is enough; for example, {"errorCode":7} is an error even without a status.
        return isErrorKey(map) || hasFailStatus(map) || hasErrorCodeKey(map);
    }

    @Override
    public Optional<ErrorResponse> getErrorResponse(String spiceRequestResponse, int statusCode) {
        return Optional.fromNullable(parseError(spiceRequestResponse));
    }

    @Nullable
    private ErrorResponse parseError(String spiceRequestResponse) {
        final LinkedHashMap<String, Object> map = parseToMap(spiceRequestResponse);

        if (isErrorPayload(map)) {
            return ErrorResponseFactory.create(map);
        } else {
            return null;
        }
    }

    @NonNull
    protected LinkedHashMap<String, Object> parseToMap(@Nullable String responseBody) {
        LinkedHashMap<String, Object> response = new LinkedHashMap<>();
        try {
            ObjectMapper mapper = new ObjectMapper();
            response = mapper.readValue(responseBody, LinkedHashMap.class);
        } catch (Exception error) {
            ErrorLogger.logException(LOG_TAG, error);
        }

        if (response != null && !response.isEmpty()) {
            return response;
        } else {
            return DEFAULT_ERROR_MAP;
        }
    }

    @Override
    public Optional<ErrorResponse> getErrorResponse(SpiceException spiceException) {
        // Always absent, so ApiCallback falls back to its generic error response.
        return Optional.absent();
    }
}
