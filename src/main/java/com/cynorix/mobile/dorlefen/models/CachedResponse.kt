package com.cynorix.mobile.dorlefen.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A cached response body as stored on disk, fresh until expiresAt (epoch millis). */
@Keep
class CachedResponse(
    @Expose val body: String?,
    @Expose val expiresAt: Long,
)
