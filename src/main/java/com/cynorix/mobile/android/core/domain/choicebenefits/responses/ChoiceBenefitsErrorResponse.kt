package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Error body of the medallion benefits call.
 */
@Keep
data class ChoiceBenefitsErrorResponse(
    @field:Expose val errorCode: String? = null,
    @field:Expose val errorMessage: String? = null,
)
