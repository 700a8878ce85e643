/*
 * Pairs an optional form control with a list of benefit items.
 */
package com.cynorix.mobile.android.choicebenefits.model

import com.cynorix.form.builder.model.FormControl

interface ChoicePromotionGroup {
    val formControl: FormControl?
    val promotionOptions: List<ChoiceBenefitItem>
}
