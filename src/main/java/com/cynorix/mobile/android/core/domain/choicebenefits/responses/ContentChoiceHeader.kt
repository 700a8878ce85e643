package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Header of a benefit card: gradient colours, image, title and tag.
 */
@Keep
data class ContentChoiceHeader(
    @field:Expose val backgroundColors: List<String> = emptyList(),
    @field:Expose val image: Image = Image(),
    @field:Expose val title: String = "",
    @field:Expose val subTitle: ContentSubTitle = ContentSubTitle(),
)
