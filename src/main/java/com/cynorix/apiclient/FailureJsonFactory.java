package com.cynorix.apiclient;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds failure bodies as JSON strings, in the shape a failed service response uses.
 */
public class FailureJsonFactory {

    private final ResourceHelper stringProvider;

    public FailureJsonFactory(ResourceHelper stringProvider) {
        this.stringProvider = stringProvider;
    }

    /**
     * This method generated json with the terminal json like
     * <pre>
     * { "status" : "FAIL" }
     * </pre>
     * @return {@link String} json
     */
    public String buildFailJson() {
        // Built from a HashMap, so the key order in the output is not fixed.
        Map<String, Object> failMap = new HashMap<>();
        failMap.put("status", "FAIL");
        return new JSONObject(failMap).toString();
    }

    /**
     * This method will generate the following json with the generic error message
     * <pre>
     * {"status":"FAIL","errorCode":"-99","errorMessage":"..."}
     * </pre>
     *
     * @return The json generated with predefines terminals
     */
    public String buildFailJsonWithMessage() {
        Map<String, Object> failMap = new HashMap<>();
        failMap.put("status", "FAIL");
        failMap.put("errorMessage", stringProvider.getString(StringResources.generic_error_message));
        // The error code is always "-99" here, alongside the localized generic error message.
        failMap.put("errorCode", "-99");

        return new JSONObject(failMap).toString();
    }

}
