package com.cynorix.mobile.android.core.domain.choicebenefits.requests

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.PersonName
import com.google.gson.annotations.Expose

/**
 * Body of the benefits enrollment call.
 */
@Keep
data class ChoiceBenefitsEnrollmentRequestModel(
    @field:Expose val promotions: List<Promotion> = emptyList(),
)
