package com.cynorix.mobile.android.basemodule.uikit.util;

/**
 * An irregular operation of a trip, from its IROP code: cancelled or delayed, and whether the
 * passenger is protected on another flight (_PROTECT), not yet (the bare code), or already
 * re-accommodated (_CLEANED).
 */
public enum IropType {
    IROP_CANCELLED_UNPROTECTED("CXLD"),
    IROP_CANCELLED_PROTECTED("CXLD_PROTECT"),
    IROP_CANCELLED_CLEANED("CXLD_CLEANED"),
    IROP_DELAYED_UNPROTECTED("DLYD"),
    IROP_DELAYED_PROTECTED("DLYD_PROTECT"),
    IROP_DELAYED_CLEANED("DLYD_CLEANED");

    private final String code;

    IropType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /** "cancelled" or "delayed", for analytics. */
    public String getType() {
        return code.startsWith("CXLD") ? "cancelled" : "delayed";
    }

    /** "protected", "unprotected" or "cleaned", for analytics. */
    public String getScenario() {
        if (code.endsWith("_PROTECT")) {
            return "protected";
        }
        return code.endsWith("_CLEANED") ? "cleaned" : "unprotected";
    }

    /** The type of an IROP code, or null for any other code. */
    public static IropType parse(String code) {
        for (IropType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
