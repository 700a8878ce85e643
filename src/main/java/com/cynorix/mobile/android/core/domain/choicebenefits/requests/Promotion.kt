package com.cynorix.mobile.android.core.domain.choicebenefits.requests

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.PersonName
import com.google.gson.annotations.Expose

/**
 * One promotion to enroll, with the charity or gift recipient when it has one.
 */
@Keep
data class Promotion(
    @field:Expose val promotionCode: String = "",
    @field:Expose val charity: Charity? = null,
    @field:Expose val recipient: Recipient? = null,
)
