/*
 * Holds login credentials. @Keep stops the shrinker renaming the properties, whose names serve as
 * JSON keys, and password may be null.
 */
package com.cynorix.mobile.android.core.domain.oauth.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class LoginRequest (
    @Expose val userName : String,
    @Expose val lastName : String,
    @Expose val password: String?
)
