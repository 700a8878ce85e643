package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Name of a gift recipient.
 */
@Keep
data class PersonName(
    @field:Expose val firstName: String = "",
    @field:Expose val lastName: String = "",
)
