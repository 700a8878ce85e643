/*
 * Stores and loads CachedResponse objects as JSON files under the app's private files directory,
 * one file per cache key, optionally grouped into a named subdirectory. Each public method first
 * resolves and creates that directory, then reads, writes or deletes in it. A missing file or
 * unparsable JSON comes back as null with an optional log message, so callers treat both as a
 * cache miss.
 */
package diskcache

import android.content.Context
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.CachedResponse
import com.google.gson.JsonSyntaxException
import java.io.File
import java.io.FileNotFoundException

class DiskResponseCache {
    /**
     * Runs mkdirs on every lookup, so writes never fail for a missing parent directory.
     */
    private fun getCacheDirectory(context: Context, subdirectory: String?) =
        File(context.filesDir, cacheSubdirectoryPath(subdirectory)).apply {
            mkdirs()
        }

    /**
     * A null or empty subdirectory maps to the shared root; for example "cart" gives
     * DiskCacheProvider/cart.
     */
    private fun cacheSubdirectoryPath(subdirectory: String?) =
        if (subdirectory != null && subdirectory.isNotEmpty()) {
            "DiskCacheProvider/$subdirectory"
        } else {
            "DiskCacheProvider"
        }

    fun clear(context: Context, subdirectory: String?) {
        // Null deletes nothing, but an empty string resolves to the root and removes every
        // subdirectory too.
        subdirectory?.let {
            getCacheDirectory(context, subdirectory).deleteRecursively()
        }
    }

    fun readCachedResponse(cacheKey: String, context: Context, subdirectory: String?, domain: AirlineLogger?): CachedResponse? {
        return try {
            val file = File(getCacheDirectory(context, subdirectory), cacheKey)
            GsonFactory.createGson().fromJson(
                file.bufferedReader().use { it.readText() },
                CachedResponse::class.java
            )
        } catch (exception: FileNotFoundException) {
            domain?.log(
                message = "No cache found that matches cacheKey provided"
            )
            null
        }
        catch (exception: JsonSyntaxException) {
            domain?.log(
                message = "Encountered an issue parsing the cached json response"
            )
            null
        }
        catch (exception: NumberFormatException) {
            domain?.log(
                message = "Encountered an issue parsing the cached json response"
            )
            null
        }
    }

    fun writeCachedResponse(cachedResponse: CachedResponse, cacheKey: String, context: Context, subdirectory: String?) {
        val json = GsonFactory.createGson().toJson(cachedResponse)
        val file = File(getCacheDirectory(context, subdirectory), cacheKey)
        file.printWriter().use {
            it.println(json)
        }
    }
}
