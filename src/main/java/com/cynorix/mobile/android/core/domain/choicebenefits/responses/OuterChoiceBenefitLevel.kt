package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Content of all benefit levels.
 */
@Keep
data class OuterChoiceBenefitLevel(
    @field:Expose val choiceBenefitsLevels: List<InnerChoiceBenefitLevel> = emptyList(),
)
