package com.cynorix.apiclient;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.memory.LruCacheBitmapObjectPersister;

/**
 * The service that downloads images (airport maps, voucher artwork) for
 * {@link SpiceRequestManager#executeImageRequest}; the bitmaps are kept in memory under their URL.
 */
public class DeltaSpiceImageDownloadService extends SpiceService {

    /** Memory the cached bitmaps may take, in bytes. */
    private static final int CACHE_SIZE = 4 * 1024 * 1024;

    @Override
    public CacheManager createCacheManager(Application application) {
        CacheManager cacheManager = new CacheManager();
        cacheManager.addPersister(new LruCacheBitmapObjectPersister(CACHE_SIZE));
        return cacheManager;
    }
}
