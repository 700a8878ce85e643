package app.imaging

import android.graphics.Bitmap
import coil.size.Size

/**
 * A bitmap transformation identified by a cache key.
 */
interface BitmapTransformation {

    /**
     * Cache key identifying this transformation.
     */
    val cacheKey: String

    /**
     * Transforms the [input] for the given [size].
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
