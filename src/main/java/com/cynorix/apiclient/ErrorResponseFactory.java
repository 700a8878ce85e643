/*
 * Turns an already parsed error response map into an ErrorResponse, choosing the form from the
 * map's first key. A first key of "apiErrorCode" is re-read as JSON. A first key of "error"
 * becomes an ACLErrorResponse. A map holding "errorCode" is used as is. Otherwise the payload is
 * unwrapped first, so the result depends on the map's iteration order.
 */
package com.cynorix.apiclient;

import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.Map;

import logging.Logger2;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

public class ErrorResponseFactory {

    private ErrorResponseFactory() {
        throw new IllegalStateException("Utility class");
    }

    public static ErrorResponse create(Map responseMap) {
        // An empty map makes firstKey throw ArrayIndexOutOfBoundsException. A non-String first key
        // fails the cast with ClassCastException.
        Object rootKey = firstKey(responseMap);
        if (isApiErrorCode((String) rootKey)) {
            return fromJsonMap(responseMap);
        } else if (isErrorKey((String) rootKey)) {
            // extractPayload returns the map itself when it has a "status" key, else the value
            // under the first key. That value must be a Map for this cast.
            return new ACLErrorResponse((Map) extractPayload(responseMap));
        } else if (hasErrorCode(responseMap)) {
            return new ErrorResponse(responseMap);
        } else {
            // Example: {"response": {...}} without "status" or "errorCode" unwraps to the inner
            // map.
            return new ErrorResponse((Map) extractPayload(responseMap));
        }
    }

    private static ErrorResponse fromJsonMap(Map responseMap) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Round-trips the map through Jackson into an org.json object. getString throws when
            // "apiErrorCode" is missing or not convertible, which lands in the catch.
            String json = mapper.writeValueAsString(responseMap);
            JSONObject errorJsonObject = new JSONObject(json);
            String errorCode = errorJsonObject.getString("apiErrorCode");
            return new ErrorResponse(errorCode, errorJsonObject.toString(),
                errorJsonObject.toString());
        } catch (Exception e) {
            Logger2.log(ErrorResponseFactory.class.getSimpleName(), e, 3);
            // Any serialization or lookup failure is logged and replaced by ErrorResponse(true)
            // instead of propagating.
            return new ErrorResponse(true);
        }
    }

    private static Object firstKey(Map responseMap) {
        return responseMap.keySet()
            .toArray()[0];
    }

    private static Object extractPayload(Map responseMap) {
        if (responseMap.containsKey("status")) {
            return responseMap;
        } else {
            return responseMap.get(firstKey(responseMap));
        }
    }

    private static boolean isApiErrorCode(String rootKey) {
        return "apiErrorCode".equalsIgnoreCase(rootKey);
    }

    public static boolean isErrorKey(String rootKey) {
        return "error".equalsIgnoreCase(rootKey);
    }

    private static boolean hasErrorCode(Map responseMap) {
        return responseMap.containsKey("errorCode");
    }
}
