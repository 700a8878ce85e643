/*
 * Implements ChoiceBenefitItem as a data class where every property has a default, so an instance
 * needs only the fields that matter to the caller.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitItem
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitLink

/**
 * Beyond the interface it adds isConfirmed; defaults leave it gifted-enabled, using one choice per
 * selection, and unlinked from affiliations.
 */
data class ChoicePromotionOptionForPreview(
    override val promotionCode: String = "",
    override val promotionType: String = "",
    override val summaryTitle: String = "",
    override val title: String = "",
    override val giftSelectionNum: Int = 0,
    override val isGiftable: Boolean = true,
    override val totalChoicesUsedPerSelection: Int = 1,
    override val isAffiliationLinked: Boolean = false,
    override val isAffiliationRequired: Boolean = false,
    override val hasMatchingAffiliation: Boolean = false,
    override val link: ChoiceBenefitLink? = null,
    val isConfirmed: Boolean = false,
) : ChoiceBenefitItem
