package com.cynorix.mobile.dorlefen.models

import android.content.Context
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import diskcache.DiskResponseCache

/**
 * Response cache of DorleFen requests on disk, keyed by AirlineRequest.cacheKey; an entry lives as
 * long as the request's cachePolicy says.
 */
object Cache {
    private val disk = DiskResponseCache()

    fun clear(context: Context, subdirectory: String?) = disk.clear(context, subdirectory)

    /** The cached body of the request, or null when there is none, it expired or is busted. */
    fun read(context: Context, request: AirlineRequest, subdirectory: String?): String? {
        if (request.cacheBehavior is CacheBehavior.CacheBehaviorBust) return null
        val key = request.cacheKey ?: return null
        val domain = DorleFen.domains[request.domainIdentifier.value]
        val cached = disk.readCachedResponse(key, context, subdirectory, domain) ?: return null
        return cached.body.takeIf { System.currentTimeMillis() < cached.expiresAt }
    }

    /** Stores the response model as JSON for as long as the request's cache policy says. */
    fun write(request: AirlineRequest?, responseModel: Any?, context: Context?, subdirectory: String?) {
        if (request == null || context == null || responseModel == null) return
        val policy = request.cachePolicy ?: return
        val key = request.cacheKey ?: return
        val body = GsonFactory.createGson().toJson(responseModel)
        disk.writeCachedResponse(
            CachedResponse(body, System.currentTimeMillis() + policy.duration.toMillis()),
            key,
            context,
            subdirectory,
        )
    }
}
