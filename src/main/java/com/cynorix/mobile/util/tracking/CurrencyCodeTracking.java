package com.cynorix.mobile.util.tracking;

import java.util.Map;

public class CurrencyCodeTracking {

    public static final String KEY_CURRENCY_CODE = "&&currency";

    /**
     * Sets the attribute, {@code CurrencyCodeTracking#KEY_CURRENCY_CODE} value, in the parameters map.
     *
     * @param currencyCode The currency code to store in the parameter map; nothing is stored when null.
     * @param freeFormValues The parameter map in question.
     */
    public static void setCurrencyCode(final String currencyCode, final Map<String, String> freeFormValues) {
        if (currencyCode != null) {
            // Overwrites any earlier value under this key. The map must be non-null and mutable.
            freeFormValues.put(KEY_CURRENCY_CODE, currencyCode);
        }
    }
}
