package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Content of the choice benefits pages: the levels and their benefits, the promo cards, the
 * charities and the dialog texts.
 */
@Keep
data class ChoiceBenefitsContentResponse(
    @field:Expose val outerChoiceBenefitLevel: OuterChoiceBenefitLevel = OuterChoiceBenefitLevel(),
    @field:Expose val promoSection: PromoSection = PromoSection(),
    @field:Expose val charity: CharityContent = CharityContent(),
    @field:Expose val messages: ChoiceBenefitsMessages = ChoiceBenefitsMessages(),
)
