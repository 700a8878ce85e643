/*
 * Describes one medallion tier's choice benefits for a year: counts of choices, benefit lines and
 * codes. Helpers pick the title string and the tier icon resource. With all defaults it is an
 * empty platinum tier.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

@StabilityInferred(parameters = 0)
data class ChoiceBenefitsTier(
    val medallionStatus: MedallionStatus = MedallionStatus.PLATINUM,
    val totalPossibleNumberOfChoices: Int = 0,
    val totalNumberOfRemainingChoices: Int = 0,
    var totalNumberOfSelectedChoices: Int = 0,
    val benefits: List<String> = listOf(),
    val choiceBenefitYear: Int = 0,
    val tierLevelCode: String = "",
    val eligiblePromotionCode: String = "",
    val choiceBenefitTitle: String = "",
) {
    /**
     * Joins year and title with one space; with the defaults this gives "0" followed by a trailing
     * space.
     */
    fun getYearAndTitle() = "$choiceBenefitYear $choiceBenefitTitle"

    /**
     * Picks the singular string only when exactly one choice is possible; zero, like two or more,
     * picks the plural string.
     */
    @StringRes
    fun getTitleRes(): Int =
        if (totalPossibleNumberOfChoices == 1) StringResources.choiceBenefitsSingleChoice else StringResources.choiceBenefitsMultipleChoices

    /**
     * Only DIAMOND gets its own icon; every other status, including the default PLATINUM, gets the
     * default icon.
     */
    @DrawableRes
    fun getIconRes(): Int = when (medallionStatus) {
        MedallionStatus.DIAMOND -> ResourceIds4.diamondTierIcon
        else -> ResourceIds4.defaultTierIcon
    }
}
