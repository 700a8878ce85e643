/*
 * Reports deep link data built from a stored intent and type to the listener. It also offers a
 * static helper that splits a URI's raw query into decoded key/value pairs.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import android.content.Intent;
import android.net.Uri;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class IntentDeepLinkHandler {
    private final DeepLinkCallback listener;
    private Intent intent;
    private DeepLinkType deepLinkType;

    public IntentDeepLinkHandler(DeepLinkCallback listener, Intent intent, DeepLinkType deepLinkType) {
        this.listener = listener;
        this.intent = intent;
        this.deepLinkType = deepLinkType;
    }

    /**
     * Splits on "&" and then at the first "=", so "?a=1&b&c=x=y" yields {a=1, c=x=y}, with "b"
     * dropped for lacking "=". The map keeps first-insertion order, and a repeated key keeps its
     * first position but takes the last value. A URI without a query gives an empty map.
     */
    public static Map<String, String> parseQueryMap(Uri uri) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        String query = uri.getQuery();
        if (query == null) return map;

        String[] pairs = query.split("&");

        for (String pair : pairs) {
            if (pair.isEmpty() || !pair.contains("=")) continue;

            int idx = pair.indexOf("=");
            map.put(decodeComponent(pair.substring(0, idx)), decodeComponent(pair.substring(idx + 1)));
        }
        return map;
    }

    /**
     * Falls back to the undecoded text if UTF-8 is unavailable or the text is not validly encoded.
     */
    private static String decodeComponent(String component) {
        try {
            ErrorLogger.log(component);
            // URLDecoder also turns "+" into a space, so "a+b" decodes to "a b".
            return URLDecoder.decode(component, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return component;
        } catch (IllegalArgumentException e) {
            return component;
        }
    }

    public DeepLinkData handle() {
        DeepLinkData deepLinkData = new DeepLinkData.Builder().
                setDeepLinkType(deepLinkType).setIntent(intent).build();
        // The listener is notified before the same data object is returned.
        listener.onSuccess(deepLinkData);
        return deepLinkData;
    }
}
