/*
 * Turns a form, a medallion choice, a content choice, affiliations and redeemed rewards into a
 * ChoiceBenefitSection. The heading is the form title, and the promotion group pairs the form's
 * first control with items built from the medallion promotions.
 */
package com.cynorix.mobile.android.choicebenefits.model

import com.cynorix.form.builder.model.Form
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.Affiliation
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.Choice
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ContentChoice
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.RedeemedReward

class ChoiceBenefitSectionModel(
    private val form: Form?,
    private val medallionChoice: Choice,
    private val contentChoice: ContentChoice,
    private val affiliations: List<Affiliation>?,
    private val matchingRewards: List<RedeemedReward>,
) : ChoiceBenefitSection {

    override val heading: String? get() = form?.title

    /**
     * The getter rebuilds the group on each read. Without a form it still returns a group, with a
     * null control and an empty list.
     */
    override val promotionGroup: ChoicePromotionGroup get() {
        val formControl = form?.controls?.firstOrNull()
        return ChoicePromotionGroupData(formControl, buildPromotionOptions())
    }

    private fun buildPromotionOptions(): List<ChoiceBenefitItem> {
        return medallionChoice.promotions.map { promotion ->
            // Without affiliation linking, the first content option applies to every promotion
            val contentPromotion = if (contentChoice.affiliationLinked) {
                // When codes repeat, the first option with the matching promotionCode is used.
                contentChoice.options.firstOrNull { it.promotionCode == promotion.promotionCode }
            } else {
                contentChoice.options.firstOrNull()
            }
            contentPromotion?.let {
                // A matched promotion yields one identical item per form control. For example, two
                // promotions with one matched and three controls give three items.
                form?.controls?.map {
                    ChoiceBenefitItemImpl(
                        contentPromotion,
                        promotion,
                        matchingRewards,
                        affiliations,
                        contentChoice.affiliationLinked,
                    )
                }
            }
        }.flatMap { it ?: emptyList() }
    }
}
