/*
 * Turns a two-letter card code into a "cc:<type>" tracking label, falling back to "unknown" or to
 * the raw code.
 */
package com.cynorix.mobile.util.tracking;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CreditCardTracking {

    private static final String CC_TYPE_FORMAT = "cc:%s";
    private static final String UNKNOWN_TYPE = "unknown";

    /**
     * For example, "vi" is upper-cased to "VI" and gives "cc:visa". Null or empty input gives
     * "cc:unknown". An unrecognised "zz" gives "cc:zz", keeping the caller's original case.
     */
    public static String getCreditCardType(final String alphaCode) {
        if (StringUtils.isNullOrEmpty(alphaCode)) {
            return String.format(Locale.US, CC_TYPE_FORMAT, UNKNOWN_TYPE);
        }
        // The map is rebuilt on every call.
        final Map<String, String> ccTypeMap = new HashMap<>();
        ccTypeMap.put("AX", "amex");
        ccTypeMap.put("CA", "mastercard");
        ccTypeMap.put("DC", "diners club");
        ccTypeMap.put("DS", "discover");
        ccTypeMap.put("VI", "visa");
        ccTypeMap.put("TP", "uatp");
        ccTypeMap.put("JC", "JCB");
        final String type = ccTypeMap.get(alphaCode.toUpperCase(Locale.US));
        if (type == null) {
            return String.format(Locale.US, CC_TYPE_FORMAT, alphaCode);
        }
        return String.format(Locale.US, CC_TYPE_FORMAT, type);
    }
}
