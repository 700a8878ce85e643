/*
 * Derives the summary screen's color, icon and text resources from the benefit tiers. Any tier
 * with DIAMOND status selects the diamond color and icon; otherwise the defaults are used. The
 * title and summary text switch to their no-benefits variants when remaining choices across all
 * tiers sum to zero, which is also the case for an empty tier list.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cynorix.mobile.android.ColorResources
import com.cynorix.mobile.android.DrawableResources
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

data class ChoiceBenefitsSummaryViewState(
    val choiceBenefitsTiers: List<ChoiceBenefitsTier> = emptyList(),
    val listOfDiscoverMoreItems: List<ChoiceBenefitDiscoverMoreCardModel> = emptyList(),
) {
    /**
     * Computed once at construction; true for an empty tier list.
     */
    val isNoBenefitsSelected = choiceBenefitsTiers.sumOf { it.totalNumberOfRemainingChoices } == 0

    @ColorRes
    fun getMedallionColorRes(): Int {
        val medallion =
            if (choiceBenefitsTiers.any { it.medallionStatus == MedallionStatus.DIAMOND }) {
                ColorResources.diamondTierColor
            } else {
                ColorResources.defaultTierColor
            }
        return medallion
    }

    @DrawableRes
    fun getMedallionIconRes(): Int {
        val medallionIcon = if (choiceBenefitsTiers.any { it.medallionStatus == MedallionStatus.DIAMOND }) {
            DrawableResources.diamondTierIcon
        } else {
            DrawableResources.defaultTierIcon
        }
        return medallionIcon
    }

    @StringRes
    fun getSummaryTextRes(): Int {
        val summary =
            if (choiceBenefitsTiers.sumOf { it.totalNumberOfRemainingChoices } == 0) {
                StringResources.noBenefitsSummaryText
            } else {
                StringResources.benefitsSummaryText
            }
        return summary
    }

    @StringRes
    fun getTitleRes(): Int {
        return if (isNoBenefitsSelected) {
            StringResources.noBenefitsTitle
        } else {
            StringResources.benefitsTitle
        }
    }
}
