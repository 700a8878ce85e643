package com.cynorix.mobile.android.choicebenefits.model

/**
 * Heading may be null, so callers need a fallback when there is no title.
 */
interface ChoiceBenefitSection {
    val heading: String?
    val promotionGroup: ChoicePromotionGroup
}
