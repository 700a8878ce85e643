/*
 * Single profile error entry holding one message text, which may be null.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ProfileErrorMessage(
    @Expose
    val message: String?,
)
