package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * An image at three densities (paths on the content server).
 */
@Keep
data class Image(
    @field:Expose val oneX: String = "",
    @field:Expose val twoX: String = "",
    @field:Expose val threeX: String = "",
)
