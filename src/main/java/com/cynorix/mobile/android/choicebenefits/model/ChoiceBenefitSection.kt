package com.cynorix.mobile.android.choicebenefits.model

/**
 * Heading and promotion group may be null, so callers need a fallback when there is none.
 */
interface ChoiceBenefitSection {
    val heading: String?
    val promotionGroup: ChoicePromotionGroup?
}
