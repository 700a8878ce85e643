/*
 * Records one chosen benefit with its form data, choice cost and confirmation flag. Every field is
 * mutable, and each new instance defaults to a random UUID.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.internal.StabilityInferred
import java.util.UUID

@StabilityInferred(parameters = 0)
data class SelectedChoiceBenefit(
    var id: UUID = UUID.randomUUID(),
    var choiceCode : String = "",
    var selectedPromotionCode : String = "",
    var summaryTitle : String = "",
    var formData : ChoiceBenefitFormData = ChoiceBenefitFormData(),
    var totalChoicesUsedPerSelection : Int = 0,
    var isConfirmed : Boolean = false,
)
