/*
 * Adapts a content option and a promotion response into a ChoiceBenefitItem by computing each
 * property in its getter on every read. Nothing is cached, so values always follow the wrapped
 * objects. Titles, codes and the link come from the content option, and rules and counts from the
 * promotion. Affiliation answers come from the supplied list and flag.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.Affiliation
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ContentChoiceOption
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.Promotion
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.RedeemedReward

@StabilityInferred(parameters = 0)
class ChoiceBenefitItemImpl(
    private val contentChoiceOption: ContentChoiceOption,
    private val medallionPromotion: Promotion,
    private val matchingRewards: List<RedeemedReward>,
    private val affiliations: List<Affiliation>?,
    private val affiliationLinked : Boolean
) : ChoiceBenefitItem {

    override val summaryTitle: String get() = contentChoiceOption.summaryTitle

    override val promotionCode : String get() = contentChoiceOption.promotionCode

    override val totalChoicesUsedPerSelection: Int get() = medallionPromotion.totalChoicesUsedPerSelection

    override val isAffiliationRequired: Boolean get() = medallionPromotion.needsAffiliations

    /**
     * Builds a new ChoiceBenefitLink on each access by copying the four link fields; if the
     * content option has no link, the result is null.
     */
    override val link: ChoiceBenefitLink?
        get() = contentChoiceOption.link?.let {
            ChoiceBenefitLink(
                linkText = it.linkText,
                url = it.url,
                isDeepLink = it.isDeepLink,
                opensInApps = it.opensInApps
            )
        }

    override val isGiftable: Boolean get() = medallionPromotion.giftable

    /**
     * Returned as passed in, not derived from the affiliations list, so it can differ from
     * hasMatchingAffiliation.
     */
    override val isAffiliationLinked : Boolean get() = affiliationLinked

    override val title: String get() = contentChoiceOption.title

    override val promotionType: String get() = medallionPromotion.promotionType

   /**
    * True when any affiliation has the promotion's type code; a null list gives false, and an
    * empty list also gives false because any() finds nothing.
    */
   override val hasMatchingAffiliation : Boolean get() = affiliations?.any { affiliation->
       affiliation.affliationTypeCode == medallionPromotion.affiliationTypeCode
   } ?: false

    override val giftSelectionNum: Int get() = medallionPromotion.giftSelectionNum
}
