package com.cynorix.mobile.dorlefen.models

import android.content.Context
import com.cynorix.mobile.dorlefen.AirlineRequest

/** What DorleFen.writeCache is asked to keep: a CachedWrapper is written, anything else is not. */
sealed class CacheWrapper {
    class CachedWrapper(
        val request: AirlineRequest,
        val responseModel: Any?,
        val context: Context,
        val subdirectory: String? = null,
    ) : CacheWrapper()
}
