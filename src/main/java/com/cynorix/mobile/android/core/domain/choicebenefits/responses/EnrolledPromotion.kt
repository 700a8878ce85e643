package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Outcome of enrolling one promotion; status "0000" means enrolled.
 */
@Keep
data class EnrolledPromotion(
    @field:Expose val promotionCode: String? = null,
    @field:Expose val statusCode: String? = null,
)
