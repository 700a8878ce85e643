/*
 * Presents an optional promotion group and title as a ChoiceBenefitSection, with heading and
 * promotionGroup returning the constructor values, or null when they are omitted.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitSection
import com.cynorix.mobile.android.choicebenefits.model.ChoicePromotionGroup

data class ChoicePromotionForPreview(
    private val control: ChoicePromotionGroup? = null, private val formTitle: String? = null
) : ChoiceBenefitSection {
    override val heading: String? get() = formTitle

    override val promotionGroup: ChoicePromotionGroup? get() = control
}
