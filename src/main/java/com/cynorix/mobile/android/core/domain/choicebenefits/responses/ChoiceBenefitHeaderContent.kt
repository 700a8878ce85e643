package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Title and description texts of a benefit level, chosen by how many picks remain.
 */
@Keep
data class ChoiceBenefitHeaderContent(
    @field:Expose val choiceBenefitTitle: MessageContent = MessageContent(),
    @field:Expose val choiceBenefitDescription: MessageContent = MessageContent(),
)
