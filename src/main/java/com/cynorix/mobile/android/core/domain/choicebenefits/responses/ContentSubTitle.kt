package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Tag shown under a benefit's title, optionally framed.
 */
@Keep
data class ContentSubTitle(
    @field:Expose val text: String = "",
    @field:Expose val hasBorder: Boolean = false,
)
