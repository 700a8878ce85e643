package com.cynorix.apiclient;

import android.app.Application;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.memory.CacheItem;
import com.octo.android.robospice.persistence.memory.LruCache;
import com.octo.android.robospice.persistence.memory.LruCacheObjectPersister;

/**
 * The service that runs the legacy (RoboSpice) requests; their answers are cached in memory under
 * each request's cache key.
 */
public class DeltaSpiceService extends SpiceService {

    private static final int CACHED_RESPONSES = 50;

    @Override
    public CacheManager createCacheManager(Application application) {
        CacheManager cacheManager = new CacheManager();
        cacheManager.addPersister(new LruCacheObjectPersister<>(SpiceResponseEntity.class,
                new LruCache<Object, CacheItem<SpiceResponseEntity>>(CACHED_RESPONSES)));
        return cacheManager;
    }
}
