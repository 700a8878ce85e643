package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A "discover more" card of the benefits summary.
 */
@Keep
data class PromoCard(
    @field:Expose val title: String = "",
    @field:Expose val body: String = "",
    @field:Expose val link: ContentLink = ContentLink(),
    @field:Expose val foregroundColor: String? = null,
    @field:Expose val backgroundColor: String? = null,
    @field:Expose val image: Image = Image(),
    @field:Expose val tracking: String? = null,
)
