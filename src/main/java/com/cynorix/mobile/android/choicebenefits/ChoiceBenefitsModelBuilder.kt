/*
 * Turns choice benefit data from the domain layer (a member's medallion levels with their choices,
 * promotions and redeemed rewards, plus the matching content levels, affiliations and a form
 * wizard) into view states for the summary, selection, detail and dialog screens. It also turns a
 * shopping cart back into an enrollment request. Medallion data and content data are joined by
 * code: levels by eligiblePromotionCode, choices by choiceCode, and options and promotions by
 * promotionCode. buildBenefitLevelModel builds the selection screen through buildEligibleChoices
 * and buildRedeemedChoices, which both rely on buildChoiceBenefitModel. Text passes through
 * selectMessage, buildMessage and applyPlaceholders.
 */
package com.cynorix.mobile.android.choicebenefits

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.form.builder.model.Wizard
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitAlertDialogModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitDiscoverMoreCardModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitFormData
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitLink
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitSectionModel
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitSelectionViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsSubPageViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsSummaryViewState
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitsTier
import com.cynorix.mobile.android.choicebenefits.model.Charity2
import com.cynorix.mobile.android.choicebenefits.model.CharityGroups
import com.cynorix.mobile.android.choicebenefits.model.FormDataRecipient
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit
import com.cynorix.mobile.android.choicebenefits.model.TermsAndConditions2
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.Charity
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.ChoiceBenefitsEnrollmentRequestModel
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.Promotion
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.Recipient
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.Affiliation
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.CharityGroup
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.Choice
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitLevel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsContentResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ContentChoice
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.InnerChoiceBenefitLevel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.MessageContent
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.MessageDialog
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.PersonName
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.PromoCard
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.RedeemedReward
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

/**
 * The class keeps no state except urlPrefix, which is put in front of content image paths once
 * their leading slash is removed. Each public method builds its result only from its arguments and
 * urlPrefix, so the methods can be called in any order.
 */
@StabilityInferred(parameters = 0)
internal class ChoiceBenefitsModelBuilder(private val urlPrefix: String) {

    /**
     * Returns null when no charity name was entered. Otherwise it searches the charities of all
     * groups together, and if several share the name it takes the last one. When none matches, a
     * Charity is still returned, with its code taken from orEmpty().
     */
    private fun findCharity(
        contentResponse: ChoiceBenefitsContentResponse,
        formData: ChoiceBenefitFormData,
    ): Charity? = formData.charityName.takeIf { it != "" }?.let { charityName ->
        Charity(code = contentResponse.charity.groups
            .flatMap { it.charities }
            .lastOrNull { it.name == charityName }
            ?.code.orEmpty())
    }

    /**
     * Gives one card for each eligible medallion choice that has content; ineligible choices are
     * left out. The content entry is chosen by choiceCode and by affiliation state together, so
     * one code can show different content to linked and unlinked members. A member affiliation
     * counts if it matches the type code of any promotion of the choice. Example: a choice whose
     * only promotion needs affiliation type A, for a member with null affiliations, gets
     * isAffiliationLinked false and uses the entry whose affiliationLinked is false. A choice with
     * no promotions counts as linked.
     */
    private fun buildEligibleChoices(
        medallionChoiceBenefitLevel: ChoiceBenefitLevel,
        contentChoiceBenefitsLevel: InnerChoiceBenefitLevel,
        redeemedRewards: List<RedeemedReward>?,
        affiliations: List<Affiliation>?,
        wizard: Wizard,
    ): List<ChoiceBenefitModel> = medallionChoiceBenefitLevel.choices.filter { it.eligible }
        .mapNotNull {
            // Linked unless a promotion needs an affiliation that the member does not have
            val isAffiliationLinked = (it.promotions.none { promotion -> promotion.needsAffiliations }
                    || (affiliations?.any { affiliation -> it.promotions.any { promotion ->
                promotion.affiliationTypeCode == affiliation.affliationTypeCode
                    } } == true))

            val choice = contentChoiceBenefitsLevel.choices
                .find { choice -> choice.choiceCode == it.choiceCode && choice.affiliationLinked == isAffiliationLinked }
            // When no content entry has both this code and this flag, let yields null and
            // mapNotNull drops the choice.
            choice?.let { contentChoice ->
                buildChoiceBenefitModel(contentChoice, it, redeemedRewards, wizard, affiliations)
            }
        }


    /**
     * Merges one medallion choice with its content entry into a card. The gradient uses the first
     * and last header background colours, so a single colour fills both ends. Each image density
     * becomes urlPrefix plus the path without one leading slash; for example, prefix base/ and
     * path /img/a.png give base/img/a.png. isConfirmed is true when any redeemed reward has this
     * choiceCode. The section form is the wizard form whose id equals that choiceCode.
     */
    private fun buildChoiceBenefitModel(
        contentChoice: ContentChoice,
        medallionChoice: Choice,
        redeemedRewards: List<RedeemedReward>?,
        wizard: Wizard,
        affiliations: List<Affiliation>?,
    ): ChoiceBenefitModel {

        return ChoiceBenefitModel(
            gradientStartColor = contentChoice.header.backgroundColors.firstOrNull().orEmpty(),
            gradientEndColor = contentChoice.header.backgroundColors.lastOrNull().orEmpty(),
            image = contentChoice.header.image.copy(
                oneX = urlPrefix + contentChoice.header.image.oneX.removePrefix("/"),
                twoX = urlPrefix + contentChoice.header.image.twoX.removePrefix("/"),
                threeX = urlPrefix + contentChoice.header.image.threeX.removePrefix("/")
            ),
            title = contentChoice.header.title,
            subTitle = contentChoice.header.subTitle.text,
            subTitleBordered = contentChoice.header.subTitle.hasBorder,
            benefitDescription = contentChoice.description,
            isConfirmed = redeemedRewards?.any { it.choiceCode == medallionChoice.choiceCode } == true,
            choiceCode = medallionChoice.choiceCode,
            totalPossibleChoicesCount = medallionChoice.totalPossibleNumberOfChoices,
            totalSelectedChoiceCount = medallionChoice.totalNumberOfSelectedChoices,
            totalRemainingChoicesCount = medallionChoice.totalRemainingNumberOfChoices,
            choicePromotion = ChoiceBenefitSectionModel(
                form = wizard.forms.find { it.id == medallionChoice.choiceCode },
                medallionChoice = medallionChoice,
                contentChoice = contentChoice,
                affiliations = affiliations,
                matchingRewards = redeemedRewards?.filter { it.choiceCode == medallionChoice.choiceCode } ?: listOf()
            ),
            listOfFormData = redeemedRewards?.mapNotNull { redeemedReward ->
                medallionChoice.promotions.find { it.promotionCode == redeemedReward.promotionCode && redeemedReward.choiceCode == medallionChoice.choiceCode }
                    ?.let {
                        // Builds one form data for each redeemed reward of this choice whose
                        // promotion code is among the choice's promotions. Only promotionCode is
                        // filled in. Rewards of other choices, or with unknown promotions, are
                        // dropped.
                        ChoiceBenefitFormData(promotionCode = redeemedReward.promotionCode)
                    }
            } ?: listOf(),
            description = contentChoice.description,
            termsAndConditions = contentChoice.termsAndConditions.map {
                // A missing body or title becomes an empty string, and a link is converted only
                // when one is present.
                TermsAndConditions2(
                    body = it.body.orEmpty(),
                    title = it.title.orEmpty(),
                    link = it.link?.let { link -> ChoiceBenefitLink(link.linkText, link.url) })
            }
        )
    }

    /**
     * Builds one confirmed card for each redeemed reward. For a given reward, a card is added only
     * for the medallion choice whose choiceCode equals the reward's and that has content with that
     * code. Eligibility is not checked, so two rewards of the same choice give two cards for that
     * choice. Null rewards give an empty list.
     */
    private fun buildRedeemedChoices(
        medallionChoiceBenefitLevel: ChoiceBenefitLevel,
        contentChoiceBenefitsLevel: InnerChoiceBenefitLevel,
        redeemedRewards: List<RedeemedReward>?,
        wizard: Wizard,
        affiliations: List<Affiliation>?,
    ): List<ChoiceBenefitModel> =
        mutableListOf<ChoiceBenefitModel>().apply {
            // map is used here only to add items to the list being built; the list it returns is
            // discarded.
            redeemedRewards?.map { redeemedReward ->
                medallionChoiceBenefitLevel.choices.forEach {
                    val choice = contentChoiceBenefitsLevel.choices
                        .find { choice -> choice.choiceCode == it.choiceCode && redeemedReward.choiceCode == it.choiceCode }
                    choice?.let { contentChoice ->
                        add(buildChoiceBenefitModel(contentChoice, it, redeemedRewards, wizard, affiliations))
                    }
                }
            }
        }

    /**
     * The dialog text comes from MessageContent.message, with total possible choices first and the
     * selected count second. Both are Int, so swapping them would not be caught. The dialog lists
     * no benefits.
     */
    fun buildMessageDialogModel(
        messagesModel: MessageDialog,
        totSelectedChoices: Int,
        totalPossibleChoices: Int,
        primaryButtonAction: () -> Unit,
        secondaryButtonAction: () -> Unit,
    ): ChoiceBenefitAlertDialogModel =
        ChoiceBenefitAlertDialogModel(
            secondaryButton = messagesModel.secondaryButton,
            primaryButton = messagesModel.primaryButton,
            title = messagesModel.title,
            message = messagesModel.message.message(totalPossibleChoices, totSelectedChoices),
            selectedBenefits = emptyList(),
            primaryButtonAction = primaryButtonAction,
            secondaryButtonAction = secondaryButtonAction
        )

    /**
     * Builds the detail page state for one card. The counter limit is the possible-choices total
     * passed in, and the text and terms come from the card. Each charity group is copied with its
     * charities reduced to code and name.
     */
    fun buildBenefitDetailModel(
        choiceBenefitModel: ChoiceBenefitModel,
        totalNumberOfPossibleChoicesForCurrentBenefitLevel: Int,
        shoppingCart: List<SelectedChoiceBenefit>,
        charityGroups: List<CharityGroup>,
    ) = ChoiceBenefitsSubPageViewState(
        maxNumberOfChoiceBenefitsCounter = totalNumberOfPossibleChoicesForCurrentBenefitLevel,
        benefitChoiceModel = choiceBenefitModel,
        descriptionText = choiceBenefitModel.benefitDescription,
        termsAndConditionList = choiceBenefitModel.termsAndConditions,
        externalShoppingCart = shoppingCart,
        choiceGroups = charityGroups.map { charityGroup ->
            CharityGroups(
                charities = charityGroup.charities.map { Charity2(it.code, it.name) },
                name = charityGroup.name,
                code = charityGroup.code
            )
        }
    )

    /**
     * Builds the selection screen state for one level. Available cards come from
     * buildEligibleChoices and confirmed cards from buildRedeemedChoices, and both use the level's
     * own redeemedRewards. A redeemed eligible choice can therefore appear in both lists, marked
     * confirmed. The header title and subtitle pick their all, one or some variant from the
     * remaining count; for example, 1 remaining selects one.
     */
    fun buildBenefitLevelModel(
        choiceBenefitLevel: ChoiceBenefitLevel,
        contentChoiceBenefitsLevel: InnerChoiceBenefitLevel,
        selectedChoiceBenefits: List<SelectedChoiceBenefit>,
        affiliations: List<Affiliation>?,
        wizard: Wizard,
    ) = ChoiceBenefitSelectionViewState(
            medallionStatus = MedallionStatus.get(choiceBenefitLevel.tierLevelCode),
            choiceBenefitYear = choiceBenefitLevel.choiceBenefitYear.toInt(),
            choiceBenefitCards = buildEligibleChoices(
                choiceBenefitLevel,
                contentChoiceBenefitsLevel,
                choiceBenefitLevel.redeemedRewards,
                affiliations,
                wizard
            ),
            shoppingCart = selectedChoiceBenefits,
            confirmedBenefits = buildRedeemedChoices(
                choiceBenefitLevel,
                contentChoiceBenefitsLevel,
                choiceBenefitLevel.redeemedRewards,
                wizard,
                affiliations
            ),
            totalPossibleNumberOfChoices = choiceBenefitLevel.totalPossibleNumberOfChoices,
            choiceBenefitEndLocalDate = choiceBenefitLevel.choiceBenefitEndLocalDate,
            choiceBenefitTitle = choiceBenefitLevel.choiceBenefitTitle,
            totalRemainingNumberOfChoices = choiceBenefitLevel.totalRemainingNumberOfChoices,
            selectionViewHeaderTitle = selectMessage(
                choiceBenefitLevel.totalRemainingNumberOfChoices,
                contentChoiceBenefitsLevel.choiceBenefitHeaderContent.choiceBenefitTitle
            ),
            selectionViewHeaderSubTitle = selectMessage(
                choiceBenefitLevel.totalRemainingNumberOfChoices,
                contentChoiceBenefitsLevel.choiceBenefitHeaderContent.choiceBenefitDescription
            )
        )


    /**
     * Promo cards keep their list order, and that index is also stored as position. Only the
     * threeX image is used, with the same prefixing as the other images.
     */
    fun buildTiersWithPromoCards(
        choiceBenefitsTiers: List<ChoiceBenefitsTier>,
        promoCards: List<PromoCard>,
    ): ChoiceBenefitsSummaryViewState =
        ChoiceBenefitsSummaryViewState(choiceBenefitsTiers, promoCards.mapIndexed { index, it ->
            ChoiceBenefitDiscoverMoreCardModel(
                title = it.title,
                body = it.body,
                linkText = it.link.linkText,
                linkUrl = it.link.url,
                textColor = it.foregroundColor,
                backgroundColor = it.backgroundColor,
                position = index,
                isDeepLink = it.link.isDeepLink,
                openInApp = it.link.opensInApps,
                imageUrl = urlPrefix + it.image.threeX.removePrefix("/"),
                tracking = it.tracking
            )
        })

    /**
     * Each cart entry becomes one or more Promotions that carry its selected promotion code. An
     * entry with two recipients gives two Promotions with the same code. An entry with neither a
     * charity nor recipients gives one Promotion with both left null.
     */
    fun buildEnrollmentRequest(
        contentResponse: ChoiceBenefitsContentResponse,
        selectedChoiceBenefits: List<SelectedChoiceBenefit>,
    ): ChoiceBenefitsEnrollmentRequestModel =
        ChoiceBenefitsEnrollmentRequestModel(
            promotions = selectedChoiceBenefits.flatMap {
                when {
                    // This check comes first, so an entry that has both a charity name and
                    // recipients is sent as a single charity Promotion.
                    it.formData.charityName.isNotEmpty() -> listOf(
                        Promotion(
                            promotionCode = it.selectedPromotionCode,
                            charity = findCharity(contentResponse, it.formData),
                            recipient = null
                        )
                    )

                    // A recipient missing any field still produces a Promotion, but its recipient
                    // is null because toRecipient returns null.
                    it.formData.recipients.isNotEmpty() -> it.formData.recipients.map { recipient ->
                        Promotion(
                            promotionCode = it.selectedPromotionCode,
                            charity = null,
                            recipient = toRecipient(recipient)
                        )
                    }

                    else -> listOf(
                        Promotion(
                            promotionCode = it.selectedPromotionCode,
                            charity = null,
                            recipient = null
                        )
                    )

                }
            }
        )

    /**
     * Returns a recipient only when all three fields are non-empty; if any one of them is blank,
     * it returns null.
     */
    private fun toRecipient(recipient: FormDataRecipient): Recipient? {
        return if (recipient.skyMilesNumber.isNotEmpty() && recipient.lastName.isNotEmpty() && recipient.firstName.isNotEmpty())
            Recipient(
                skyMilesNumber = recipient.skyMilesNumber,
                personName = PersonName(
                    firstName = recipient.firstName,
                    lastName = recipient.lastName
                )
            )
        else null
    }

    /**
     * Wraps a prefilled value in the pair kept for each form field: a text field model holding the
     * text, and a Validation2 with its default values.
     */
    private fun createTextFieldPair(text: String):
            Pair<TextFieldViewModel, com.cynorix.mobile.android.choicebenefits.model.Validation2> {
        val viewModel = TextFieldViewModel(value = text)
        val validation = com.cynorix.mobile.android.choicebenefits.model.Validation2()
        return Pair(viewModel, validation)
    }

    /**
     * Returns null when rewards are null. Each reward is looked up by choiceCode in the content
     * level, and then its option by promotionCode. The option's summaryTitle is used unless it is
     * empty, in which case its title is used. Rewards with no matching choice or option are
     * dropped, so the result can be shorter than the reward list.
     */
    private fun collectSummaryTitles(
        redeemedRewards: List<RedeemedReward>?,
        matchedContentChoiceBenefitsLevel: InnerChoiceBenefitLevel,
    ): List<String>? {
        return redeemedRewards?.mapNotNull { reward ->
            matchedContentChoiceBenefitsLevel.choices.firstOrNull { it.choiceCode == reward.choiceCode }
                ?.options
                ?.firstOrNull { it.promotionCode == reward.promotionCode }
                ?.let { it.summaryTitle.ifEmpty { null } ?: it.title }
        }
    }

    /**
     * Builds one tier for each medallion level that has a content level with the same
     * eligiblePromotionCode. Counts, title and codes come from the medallion level, and the year
     * comes from the content level.
     */
    fun buildTiers(
        choiceBenefitLevels: List<ChoiceBenefitLevel>,
        contentChoiceBenefitsLevels: List<InnerChoiceBenefitLevel>,
    ): List<ChoiceBenefitsTier> = choiceBenefitLevels.mapNotNull { level ->
        var choiceBenefitTier: ChoiceBenefitsTier? = null
        contentChoiceBenefitsLevels.find { it.eligiblePromotionCode == level.eligiblePromotionCode }?.let { it ->
            collectSummaryTitles(level.redeemedRewards, it)?.let { summaryTitles ->
                    choiceBenefitTier = ChoiceBenefitsTier(
                        medallionStatus = MedallionStatus.get(level.tierLevelCode),
                        totalPossibleNumberOfChoices = level.totalPossibleNumberOfChoices,
                        totalNumberOfRemainingChoices = level.totalRemainingNumberOfChoices,
                        totalNumberOfSelectedChoices = level.totalNumberOfSelectedChoices,
                        benefits = summaryTitles,
                        choiceBenefitYear = it.choiceBenefitsYear.toInt(),
                        eligiblePromotionCode = level.eligiblePromotionCode,
                        choiceBenefitTitle = level.choiceBenefitTitle
                    )
                }


            // The benefits list has one entry for each redeemed reward, with an empty string where
            // no content choice or option matches. It is empty when redeemedRewards is null.
            choiceBenefitTier = ChoiceBenefitsTier(
                medallionStatus = MedallionStatus.get(level.tierLevelCode),
                totalPossibleNumberOfChoices = level.totalPossibleNumberOfChoices,
                totalNumberOfRemainingChoices = level.totalRemainingNumberOfChoices,
                totalNumberOfSelectedChoices = level.totalNumberOfSelectedChoices,
                benefits = level.redeemedRewards?.map { redeemedReward ->
                    it.choices.find { redeemedReward.choiceCode == it.choiceCode }
                        ?.options
                        ?.find { it.promotionCode == redeemedReward.promotionCode }
                        ?.let { it.summaryTitle.ifEmpty { null } ?: it.title }.orEmpty()
                } ?: emptyList(),
                choiceBenefitYear = it.choiceBenefitsYear.toInt(),
                tierLevelCode = level.tierLevelCode,
                eligiblePromotionCode = level.eligiblePromotionCode,
                choiceBenefitTitle = level.choiceBenefitTitle
            )
        }

        // Stays null when no content level matched, and mapNotNull then drops the level.
        choiceBenefitTier
    }


    /**
     * The message is used as given, with no placeholder replacement here. The listed benefits are
     * the summary titles of the cart entries, in cart order.
     */
    fun buildSummaryDialogModel(
        choiceBenefitsSummaryModel: MessageDialog,
        medallionStatus: MedallionStatus?,
        selectedChoiceBenefits: List<SelectedChoiceBenefit>,
        choiceBenefitLevelTitle: String,
        message: String,
        primaryButtonAction: () -> Unit,
        secondaryButtonAction: () -> Unit,
    ): ChoiceBenefitAlertDialogModel =
        ChoiceBenefitAlertDialogModel(
            title = choiceBenefitsSummaryModel.title,
            primaryButton = choiceBenefitsSummaryModel.primaryButton,
            secondaryButton = choiceBenefitsSummaryModel.secondaryButton,
            message = message,
            selectedBenefits = selectedChoiceBenefits.map { it.summaryTitle },
            choiceBenefitLevelTitle = choiceBenefitLevelTitle,
            medallionStatus = medallionStatus,
            primaryButtonAction = primaryButtonAction,
            secondaryButtonAction = secondaryButtonAction
        )

    /**
     * Rebuilds cart entries from rewards already redeemed, each marked confirmed. As in
     * buildRedeemedChoices, a reward yields an entry only for the medallion choice with its
     * choiceCode that also has content. The summary title falls back from a non-empty option
     * summaryTitle to the option title, and then to an empty string. totalChoicesUsedPerSelection
     * is 0 when the promotion is not found.
     */
    fun buildSelectedChoiceBenefits(
        medallionChoiceBenefitLevel: ChoiceBenefitLevel,
        contentChoiceBenefitsLevel: InnerChoiceBenefitLevel,
        redeemedRewards: List<RedeemedReward>?,
    ): List<SelectedChoiceBenefit> =
        mutableListOf<SelectedChoiceBenefit>().apply {
            redeemedRewards?.forEach { redeemedReward ->
                medallionChoiceBenefitLevel.choices.forEach {
                    val choice = contentChoiceBenefitsLevel.choices
                        .find { choice -> choice.choiceCode == it.choiceCode && redeemedReward.choiceCode == it.choiceCode }
                    choice?.let { c ->
                        add(
                            SelectedChoiceBenefit(
                                choiceCode = redeemedReward.choiceCode,
                                selectedPromotionCode = redeemedReward.promotionCode,
                                summaryTitle = c.options.find { it.promotionCode == redeemedReward.promotionCode }?.summaryTitle
                                    ?.ifEmpty { null }
                                    ?: c.options.find { it.promotionCode == redeemedReward.promotionCode }?.title
                                            ?: "",
                                formData = ChoiceBenefitFormData(
                                    promotionCode = redeemedReward.promotionCode,
                                    recipients = redeemedReward.giftedTo?.map {
                                        // Each gifted person becomes a map from field name to a
                                        // prefilled text field pair, filled from the person's name
                                        // and loyaltyMemberId.
                                        mutableMapOf(
                                            "firstName" to createTextFieldPair(it.personName.firstName),
                                            "lastName" to createTextFieldPair(it.personName.lastName),
                                            "skyMilesNumber" to createTextFieldPair(it.loyaltyMemberId)
                                        )
                                    }?.takeIf { it.isNotEmpty() }?.map {
                                        // A non-empty gift list becomes one FormDataRecipient for
                                        // each gifted person.
                                        FormDataRecipient(it)
                                    } ?: run {
                                        // With no gifts, the form gets as many blank recipients as
                                        // the giftSelectionNum of the medallion choice's matching
                                        // promotion. It gets 1 when that promotion or number is
                                        // missing; for example, giftSelectionNum 2 gives two empty
                                        // recipients.
                                        List(it.promotions.find { it.promotionCode == redeemedReward.promotionCode }?.giftSelectionNum
                                            ?: 1) { FormDataRecipient() }
                                    },
                                ),
                                isConfirmed = true,
                                totalChoicesUsedPerSelection = it.promotions.find { it.promotionCode == redeemedReward.promotionCode }?.totalChoicesUsedPerSelection
                                    ?: 0,
                            )
                        )
                    }
                }
            }
        }

    /**
     * As in `MessageContent.message`: none remaining (all taken) picks `all`, one remaining picks
     * `one`, and more remaining picks `some`. Both the title and the warning in
     * `buildBenefitLevelModel` go through this same mapping.
     */
    fun selectMessage(totalRemainingNumberOfChoices: Int, messageContent: MessageContent) =
        when {
            // Zero and any negative count both select the all text.
            totalRemainingNumberOfChoices <= 0 -> messageContent.all
            totalRemainingNumberOfChoices == 1 -> messageContent.one
            else -> messageContent.some
        }

    /**
     * Formats the message from the level's total possible choices and the given selected count,
     * then fills in its placeholders.
     */
    fun buildMessage(
        message: MessageContent,
        choiceBenefitLevel: ChoiceBenefitLevel,
        contentChoiceBenefitsLevel: InnerChoiceBenefitLevel,
        totalSelectedChoices: Int,
    ) = applyPlaceholders(
        message.message(choiceBenefitLevel.totalPossibleNumberOfChoices, totalSelectedChoices),
        choiceBenefitLevel,
        contentChoiceBenefitsLevel
    )

    /**
     * Replacements run in this order. [year] becomes the content level's year, and the
     * two-character sequence backslash n becomes a real line break. The literal MM/DD/YYYY becomes
     * the end date text as stored, and [program_start_date] becomes that same end date reformatted
     * from yyyy-MM-dd into month name, day and year. Tokens absent from the message are left
     * alone.
     */
    fun applyPlaceholders(
        message: String,
        choiceBenefitLevel: ChoiceBenefitLevel,
        contentChoiceBenefitsLevel: InnerChoiceBenefitLevel,
    ) = message.replace("[year]", contentChoiceBenefitsLevel.choiceBenefitsYear)
        .replace("\\n", "\n")
        .replace(
            "MM/DD/YYYY",
            choiceBenefitLevel.choiceBenefitEndLocalDate,
        )
        .replace(
            "[program_start_date]", DateFormatter.reformatDate(
                choiceBenefitLevel.choiceBenefitEndLocalDate,
                "yyyy-MM-dd",
                "MMMM d, yyyy",
            )
        )

}
