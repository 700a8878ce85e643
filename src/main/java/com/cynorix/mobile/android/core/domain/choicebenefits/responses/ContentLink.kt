package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A link in choice benefits content; it may be a deep link or open in an app.
 */
@Keep
data class ContentLink(
    @field:Expose val linkText: String = "",
    @field:Expose val url: String = "",
    @field:Expose val isDeepLink: Boolean = false,
    @field:Expose val opensInApps: Boolean = false,
)
