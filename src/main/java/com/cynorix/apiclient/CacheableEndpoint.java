/*
 * Holds an endpoint path with a major/minor version pair, and derives from them a fixed cache
 * lifetime, a URL-encoded path and a full URL joined to the configured web base URL. getFullUrl
 * strips one trailing slash from the base and one leading slash from the path so exactly one "/"
 * joins them.
 */
package com.cynorix.apiclient;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.util.ServicesConstants;

public class CacheableEndpoint {

    private String path;
    private final int majorVersion;
    private final int minorVersion;

    public CacheableEndpoint(String path, int majorVersion, int minorVersion) {
        this.path = path;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    /**
     * Time duration the cache is valid for.
     *
     * @return Time in milliseconds
     */
    public long getCacheDuration() {
        // 1000*60*60*24*7 = 604,800,000 ms. This fits in an int and is widened to long on return.
        return 1000 * 60 * 60 * 24 * 7; // 1 week
    }

    /** The path or, for images, the whole URL, as given. */
    public String getPath() {
        return path;
    }

    public String getEncodedPath()  {
        return ListUtils.encode(path);
    }

    public boolean hasVersion() {
        // Both numbers must be nonzero; for example (2, 0) reports no version.
        return minorVersion != 0 && majorVersion != 0;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public String getFullUrl() {
        String baseUrl = StringUtils2.sanitize(
                ServicesConstants.getInstance().getWebUrl());
        // Example: base "host/" and path "/v1/items" give "host/v1/items". Only a single slash is
        // removed from each side, so "host//" would still leave one extra.
        return String.format("%s/%s",
                baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl,
                path.startsWith("/") ? path.substring(1) : path);
    }
}
