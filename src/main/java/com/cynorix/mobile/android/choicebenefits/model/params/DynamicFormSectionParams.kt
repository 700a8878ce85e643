/*
 * Holds one form section's cart position, selected benefit state, removal callbacks and promotion
 * data.
 */
package com.cynorix.mobile.android.choicebenefits.model.params

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitSection
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import java.util.UUID

data class DynamicFormSectionParams(
    val benefitIndex: Int,
    val selectedChoiceBenefit: MutableState<SelectedChoiceBenefit>,
    val removeFromCart: (Int) -> Unit,
    val removeBenefit: (UUID) -> Unit,
    val choicePromotion: ChoiceBenefitSection,
    val cart: List<MutableState<SelectedChoiceBenefit>>,
    val formContext: FormContext

) {
    fun removeSelectedBenefit() {
        // Index 0 is never removed. For index 2, cart entry 2 is removed first, then the benefit
        // matching the selected id.
        if (benefitIndex > 0) {
            removeFromCart(benefitIndex)
            removeBenefit(selectedChoiceBenefit.value.id)
        }
    }

    fun hasChoiceOptions(): Boolean {
        // True only if a promotion group exists and its option list is non-null and non-empty.
        return !choicePromotion.promotionGroup?.promotionOptions.isNullOrEmpty()
    }
}
