package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One selectable promotion of a benefit, as the content describes it.
 */
@Keep
data class ContentChoiceOption(
    @field:Expose val promotionCode: String = "",
    @field:Expose val title: String = "",
    @field:Expose val summaryTitle: String = "",
    @field:Expose val link: ContentLink? = null,
)
