package com.cynorix.mobile.android.core.domain.choicebenefits.requests

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.PersonName
import com.google.gson.annotations.Expose

/**
 * Body of the medallion benefits call; [programCode] names the benefits program asked for.
 */
@Keep
data class ChoiceBenefitsRequestModel(
    @field:Expose val programCode: String? = null,
)
