// Stand-in for the PingOne MFA SDK (the part that src/main/java/com/teltatec does not hold), which no registry here
// serves. A sign-in service, not rebuilt: every call reports "not available" through its callback.
package com.teltatec.pingidsdkv2;

import java.util.Collections;
import java.util.Map;

public class PingOneSDKError {
    private final int code;
    private final String message;

    public PingOneSDKError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Details of the error, such as "InternalError"; none here. */
    public Map<String, Object> getUserInfo() {
        return Collections.emptyMap();
    }
}
