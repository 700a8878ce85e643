/*
 * Holds the two constructor values as a ChoicePromotionGroup, with no added logic.
 */
package com.cynorix.mobile.android.choicebenefits.model

import com.cynorix.form.builder.model.FormControl

class ChoicePromotionGroupData(
    override val formControl: FormControl?,
    override val promotionOptions: List<ChoiceBenefitItem>,
) : ChoicePromotionGroup
