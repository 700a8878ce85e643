/*
 * Builds a FileSpiceRequest for an endpoint, passing the cache key and duration only when the
 * endpoint reports that it is cacheable.
 */
package com.cynorix.apiclient;

import androidx.annotation.NonNull;

import java.io.File;

import files.FileSpiceRequest;

public class FileRequestFactory {

    @NonNull
    public FileSpiceRequest buildRequest(CacheableEndpoint cacheableEndpoint, File file) {
        FileSpiceRequest request;
        if (cacheableEndpoint.isCacheable()) {
            request = new FileSpiceRequest(cacheableEndpoint.getUrl(), cacheableEndpoint.getCacheKey(), cacheableEndpoint.getCacheDuration(), file);
        } else {
            request = new FileSpiceRequest(cacheableEndpoint.getUrl(), file);
        }
        return request;
    }
}
