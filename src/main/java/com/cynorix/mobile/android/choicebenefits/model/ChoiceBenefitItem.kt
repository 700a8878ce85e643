/*
 * Read-only contract for one selectable benefit option: display titles, promotion code and type,
 * choice cost, optional link, and gifting and affiliation flags.
 */
package com.cynorix.mobile.android.choicebenefits.model

interface ChoiceBenefitItem {
    val summaryTitle: String
    val promotionCode: String
    val totalChoicesUsedPerSelection: Int
    val isAffiliationRequired: Boolean
    val link: ChoiceBenefitLink?
    val isGiftable: Boolean
    val isAffiliationLinked: Boolean
    val title: String
    val promotionType: String
    val hasMatchingAffiliation: Boolean
    val giftSelectionNum: Int
}
