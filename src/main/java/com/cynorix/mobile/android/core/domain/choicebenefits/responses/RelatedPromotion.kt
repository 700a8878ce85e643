/*
 * Carries one promotion code; @Keep shields the class from code shrinking.
 */
package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RelatedPromotion(
    @Expose val promotionCode: String
)
