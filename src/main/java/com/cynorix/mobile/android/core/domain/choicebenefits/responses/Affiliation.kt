package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A partner affiliation linked to the member's account.
 */
@Keep
data class Affiliation(
    @field:Expose val affliationTypeCode: String? = null,
)
