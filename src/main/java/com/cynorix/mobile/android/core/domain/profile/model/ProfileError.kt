/*
 * Profile error body for Gson, with optional detail text and an optional list of message entries.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ProfileError(
    @Expose
    val detail: String?,
    @Expose
    val errors: List<ProfileErrorMessage>? = null,
)
