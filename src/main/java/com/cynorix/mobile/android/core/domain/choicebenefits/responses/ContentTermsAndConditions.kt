package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One terms and conditions entry of a benefit.
 */
@Keep
data class ContentTermsAndConditions(
    @field:Expose val title: String? = null,
    @field:Expose val body: String? = null,
    @field:Expose val link: ContentLink? = null,
)
