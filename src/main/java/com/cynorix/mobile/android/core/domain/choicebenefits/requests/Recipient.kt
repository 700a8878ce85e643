package com.cynorix.mobile.android.core.domain.choicebenefits.requests

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.PersonName
import com.google.gson.annotations.Expose

/**
 * Member a gifted benefit goes to.
 */
@Keep
data class Recipient(
    @field:Expose val skyMilesNumber: String = "",
    @field:Expose val personName: PersonName? = null,
)
