package com.cynorix.mobile.android.basemodule.network.apiclient;

import com.cynorix.mobile.android.basemodule.network.exceptions.UnknownRequestTypeException;

/**
 * The service families a request goes to; each value is the key of that service's base URL in the
 * environment configuration (and of its DorleFen domain).
 */
public enum RequestType {
    V2("v2"),
    V3("v3"),
    V4("v4"),
    ACL("acl"),
    CDN("cdn"),
    WEB_SERVER("web_server"),
    SIGN_IN("signin"),
    SIGN_IN_WITH_RETRY("signin_with_retry");

    private final String value;

    RequestType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The request type with the given value (or name), ignoring case.
     *
     * @throws UnknownRequestTypeException when no request type matches
     */
    public static RequestType getRequestType(String value) {
        for (RequestType type : values()) {
            if (type.value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new UnknownRequestTypeException("Couldn't recognize the request type: " + value);
    }
}
