package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The member's benefit levels and linked affiliations.
 */
@Keep
data class MedallionBenefitsResponseModel(
    @field:Expose val choiceBenefitLevels: List<ChoiceBenefitLevel>? = null,
    @field:Expose val affiliations: List<Affiliation>? = null,
)
