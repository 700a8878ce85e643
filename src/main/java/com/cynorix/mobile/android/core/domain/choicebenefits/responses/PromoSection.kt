package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The "discover more" cards.
 */
@Keep
data class PromoSection(
    @field:Expose val promoCards: List<PromoCard> = emptyList(),
)
