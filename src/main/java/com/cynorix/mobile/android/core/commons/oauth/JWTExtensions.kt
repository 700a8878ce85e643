/*
 * Decodes a JWT's payload segment into Payload and checks an epoch-seconds expiry against the
 * current clock.
 */
package com.cynorix.mobile.android.core.commons.oauth

import json.GsonProvider
import java.time.Instant
import java.util.Base64

private const val TOKEN_SPLIT = "."

internal fun String.decodeJwt(): Payload? {
    try {
        val parts = this.split(TOKEN_SPLIT)
        // A failed check throws, which the catch turns into null.
        require(parts.size >= 3) {
            "Invalid Jwt token format"
        }

        return GsonProvider.getGson().fromJson(
            String(Base64.getUrlDecoder().decode(parts[1])),
            Payload::class.java
        )
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * An expiry exactly equal to now counts as not expired.
 */
internal fun Long.isTokenExpired() = Instant.ofEpochSecond(this)
    .isBefore(Instant.now())
