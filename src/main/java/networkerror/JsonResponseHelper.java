package networkerror;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;

import org.json.JSONObject;

public class JsonResponseHelper {

    private String firstKey(HashMap<String, ?> data) {
        // HashMap has no order, so the "first" key is only predictable when the map holds a single
        // key.
        return data.isEmpty() ? null : data.keySet().iterator().next();
    }

    // Without a top-level status, the payload is the value under the first key
    private Object unwrapPayload(HashMap data) {
        Object payload = data;
        if (data != null) {
            if (!data.containsKey("status")) {
                String responseKey = firstKey(data);
                payload = data.get(responseKey);
            }
        }
        return payload;
    }

    private HashMap<String, Object> parseJsonMap(String responseData) {
        HashMap<String, Object> responseDataMap = new HashMap<>();

        try {
            // Gson returns null for empty input, so the result may be null. Unparseable input
            // instead yields a map holding only status FAIL.
            responseDataMap = new Gson().fromJson(responseData, HashMap.class);
        } catch (Exception e) {
            responseDataMap.put("status", "FAIL");
            Logger2.logException(JsonResponseHelper.class.getSimpleName(), e, 4);

        }
        return responseDataMap;
    }

    public boolean isFailureResponse(String responseData) {
        HashMap<String, Object> data = parseJsonMap(responseData);

        // A top-level "error" key always counts as failure.
        if (data != null && data.containsKey("error")) {
            return true;
        }

        Object payload = unwrapPayload(data);
        // Example: both {"status":"FAIL"} and {"resp":{"status":"FAIL"}} are failures.
        return payload instanceof Map && "FAIL".equals(((Map) payload).get("status"));
    }

    public Optional<JSONObject> toJsonObject(String json) {
        HashMap<String, Object> data = parseJsonMap(json);
        Object payload = unwrapPayload(data);

        // Non-object payloads such as arrays, strings or null give absent.
        if (payload instanceof Map) {
            return Optional.of(new JSONObject((Map) payload));
        }
        return Optional.absent();
    }
}
