package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Dialog texts of the benefits flow.
 */
@Keep
data class ChoiceBenefitsMessages(
    @field:Expose val defaultError: MessageDialog = MessageDialog(),
    @field:Expose val allBenefitsSelected: MessageDialog = MessageDialog(),
    @field:Expose val confirmation: MessageDialog = MessageDialog(),
)
