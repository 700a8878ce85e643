/*
 * Holds the compare-cabins page address, built once at class load from the configured web base
 * URL.
 */
package com.cynorix.mobile.android.webview;

import com.cynorix.mobile.services.util.ServicesConstants;

/**
 * Compare cabins url
 */

public class CompareCabinsUrl {
    public static final String compareCabinsUrl = ServicesConstants.getInstance().getWebUrl() + "gb/en/book-flights/" +
            "compare-cabins.html";
}
