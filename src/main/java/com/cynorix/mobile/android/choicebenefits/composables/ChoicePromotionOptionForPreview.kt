package com.cynorix.mobile.android.choicebenefits.composables

import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitItem
import com.cynorix.mobile.android.choicebenefits.model.EmergencyContactInfoComponent

/**
 * Preview defaults make an item a gift that uses one choice per selection; isConfirmed is extra
 * state not declared by ChoiceBenefitItem.
 */
data class ChoicePromotionOptionForPreview(
    override val promotionCode: String = "",
    override val promotionType: String = "",
    override val summaryTitle: String = "",
    override val title: String = "",
    override val giftSelectionCount: Int = 0,
    override val isAGift: Boolean = true,
    override val totalChoicesUsedPerSelection: Int = 1,
    override val affiliationLinked: Boolean = false,
    override val requiredAffiliation: Boolean = false,
    override val isAffiliated: Boolean = false,
    override val link: EmergencyContactInfoComponent? = null,
    val isConfirmed: Boolean = false,
) : ChoiceBenefitItem
