package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Outcome of an enrollment, per promotion.
 */
@Keep
data class ChoiceBenefitsEnrollmentResponse(
    @field:Expose val enrolledPromotions: List<EnrolledPromotion>? = null,
)
