/*
 * Builds the text and visibility state for the PlanIt installment section of checkout from the
 * eligible-form-of-payment response and the PlanIt content. At construction it picks a card: the
 * active card, or the first PlanIt-eligible stored card when the active card has no best option
 * id. It then resolves one PlanIt option and its first installment, formats the promo end date,
 * and applies exactly one text template to set the title, body, header link and terms link. The
 * view reads these through the PlanItSectionBaseViewModel getters, and clicks are delegated to
 * PlanItHandler for navigation and tracking.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import android.content.Context
import android.view.View
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItHandler
import com.cynorix.mobile.android.booking.checkout.services.model.Fare
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.Duration
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItAmount
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItCheckoutPlanItSection
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItInstallment
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItPromoOffer
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PromoType
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredFormOfPayments
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.payment.AcceptedCardTypes
import com.cynorix.mobile.android.util.CardType
import logging.Logger2
import currency.CurrencyFormatter
import java.util.Locale

class CheckoutPlanItSectionViewModel(
    val retrieveEligibleFormOfPaymentResponse: RetrieveEligibleFormOfPaymentResponse?,
    private val planItContent: PlanItContent,
    private val context: Context,
    private val handler: PlanItHandler,
    private val selectedFare: Fare?
) : PlanItSectionBaseViewModel {

    /**
     * Stays false until populateSection runs, so the section is hidden whenever no template branch
     * matched; it is also passed to the selection screen.
     */
    private var sectionVisibility: Boolean = false
    private val acceptedCardTypes: List<CardType> = AcceptedCardTypes().cardTypes
    private val storedFormOfPayments: StoredFormOfPayments? = retrieveEligibleFormOfPaymentResponse?.storedFormOfPayments
    private val activeCard: PaymentCard? =
        PaymentCard.fromActiveCard(
            retrieveEligibleFormOfPaymentResponse?.activeCard,
            acceptedCardTypes
        )
    /**
     * Options come only from the active card; a stored card's options are read through storedCard
     * in getPlanItOption.
     */
    private var planItOptions: PlanItOptions? = activeCard?.planItOptions
    /**
     * A var because init may replace it with the chosen stored card's best option id.
     */
    private var bestPlanItOptionId: String? = activeCard?.bestPlanItOptionId
    /**
     * A non-empty value means a plan was already selected on the active card, which leads to the
     * edit text instead of the add texts.
     */
    private val selectedPlanItOptionId: String? = activeCard?.selectedPlanItOptionId
    private var terms: String = ""
    private var title: String = ""
    private var body: String = ""
    private var headerButton: String = ""
    private val planItSection: PlanItCheckoutPlanItSection = planItContent.checkout.planItSection
    /**
     * Falls back to 0 when there is no promo offer; the value is only shown through the discount
     * string resource.
     */
    private val discount: Int = planItOptions?.promoOffer?.feeDiscount ?: 0
    private val planItPromo: PlanItPromoOffer? = planItOptions?.promoOffer
    private var termsBody: String = ""
    /**
     * Overwritten on every terms link click and preset by the stored-card text path.
     */
    internal var termsTitle: String = ""
    private val offerTermsTitle: String = planItContent.planItOptions.offerTermsLink
    /**
     * Compared with headerButton to choose the tracking event, so it only matches when the
     * content's header button text is exactly this string.
     */
    private val editPlan: String = "Edit Plan"
    private var promoEndTime: String = ""
    private var promoTypeOffer: PromoType? = planItPromo?.feeOffer
    private var durationMonths: Duration? = planItPromo?.durationMonths
    private var storedCard: PaymentCard? = null
    private var option: PlanItOption? = null
    private val tag: String = CheckoutPlanItSectionViewModel::class.java.simpleName
    /**
     * Compared case-insensitively with the terms link text to decide whether the link opens the
     * offer terms or the general terms.
     */
    private val offerTermsLinkText: String = "see offer terms"
    private var installment: PlanItInstallment? = null

    /**
     * Order matters here: storedCard must be set before getPlanItOption and
     * hasPlanItEligibleStoredCard read it, and option, installment and promoEndTime must exist
     * before findTextToPopulate formats text from them.
     */
    init {
        // Without a best option on the active card, fall back to the first PlanIt-eligible stored card
        if (bestPlanItOptionId.isNullOrEmpty()) {
            // bestPlanItOptionId is overwritten with whatever the chosen stored card reports, even
            // when that is null; nothing changes if the response has no stored cards list.
            storedFormOfPayments?.storedCards?.let { storedCards ->
                storedCard = PaymentCard.fromStoredCard(
                    storedCards.firstOrNull { it.planItEligible },
                    acceptedCardTypes
                )
                bestPlanItOptionId = storedCard?.bestPlanItOptionId
            }
        }
        option = getPlanItOption()
        // Only the first installment is used, and its amount is the one formatted into the titles
        // and bodies.
        installment = option?.installments?.firstOrNull()
        // A missing end time becomes an empty string, which getTripFormattedTime turns into ""
        // whenever parsing yields no calendar.
        promoEndTime = getTripFormattedTime(planItOptions?.promoOffer?.endTime ?: "")
        findTextToPopulate(option)
    }

    override fun getTitleText(): String = title

    override fun getBodyText(): String = body

    override fun getHeaderText(): String = planItSection.header

    override fun getHeaderActionLinkText(): String = headerButton

    override fun getConfirmationSummaryText(): String = ""

    override fun getConfirmationTotalText(): String = ""

    override fun getTermsActionLinkText(): String = terms

    override fun getTitleIconUrl(): String = planItSection.icon.path

    override fun getTermsActionLinkVisibility(): Int =
        if (!StringUtils2.isEmpty(terms)) View.VISIBLE else View.GONE

    override fun getHeaderActionLinkVisibility(): Int =
        if (!StringUtils2.isEmpty(headerButton)) View.VISIBLE else View.GONE

    /**
     * Opens plan selection with the active card's options and selected id, not the stored card's,
     * plus the current visibility.
     */
    override fun onClickHeaderActionLink() {
        handler.launchPlanItSelection(
            planItOptions,
            planItContent.planItOptions,
            planItContent.termsAndConditionsTitle,
            planItContent.modal.title,
            planItContent.termsAndConditionsBodyFormatted,
            offerTermsTitle,
            planItOptions?.promoOffer?.terms?.summaryFormatted,
            planItOptions?.promoOffer?.terms?.consent?.url,
            selectedFare,
            sectionVisibility,
            selectedPlanItOptionId, activeCard, false, ""
        )
        // headerButton is editPlan only when the edit template set it; every other header text,
        // including an empty one, is tracked as an add tap.
        if (headerButton == editPlan) {
            handler.trackPlanItEditPlanLinkTap()
        } else {
            handler.trackPlanItAddPlanLinkTap()
        }
    }

    /**
     * For example, a terms link reading "See Offer Terms" matches and shows the offer terms title
     * with the promo summary (empty without a promo); any other text shows the general terms and
     * conditions.
     */
    override fun onClickTermsActionLink() {
        if (offerTermsLinkText.equals(terms, ignoreCase = true)) {
            termsTitle = offerTermsTitle
            termsBody = planItOptions?.promoOffer?.terms?.summaryFormatted ?: ""
        } else {
            termsTitle = planItContent.termsAndConditionsTitle
            termsBody = planItContent.termsAndConditionsBodyFormatted
        }
        handler.launchPlanItTermsAndConditions(
            PlanItTermsAndConditionsViewModel(
                planItContent.modal.title,
                termsTitle,
                termsBody
            )
        )
    }

    override fun isSectionVisible(): Boolean {
        return sectionVisibility
    }

    override fun isTitleTextAllCaps(): Boolean {
        return true
    }

    override fun titleIconVisibility(): Int {
        return if (planItSection.icon.path.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun titleSectionVisibility(): Int {
        return if (sectionVisibility) View.VISIBLE else View.GONE
    }

    /**
     * Checked in priority order: the stored-card text, then the edit text for an already selected
     * plan, then a partial fee promo, a full fee waiver, and finally the plain fee text. If option
     * is null, an installment is missing where required, or the option has no fee without a Full
     * promo, nothing is populated and the section stays hidden. For example, an option with a fee,
     * a Partial promo and a month duration uses addPromoDuration.
     */
    private fun findTextToPopulate(option: PlanItOption?) {
        if (option != null) {
            if (hasPlanItEligibleStoredCard()) {
                if (installment != null) {
                    formattedStoredCardText()
                }
            } else {
                if (!selectedPlanItOptionId.isNullOrEmpty()) {
                    if (installment != null) {
                        formattedEditOfferText()
                    }
                } else {
                    if (hasPromo(option)) {
                        if (durationMonths is Duration.All) {
                            formattedAddPromoText()
                        } else {
                            formattedAddPromoDurationText()
                        }
                    } else if (promoTypeOffer is PromoType.Full) {
                        if (durationMonths is Duration.All) {
                            formattedAddNoFeeText()
                        } else {
                            formattedAddNoFeeDurationText()
                        }
                    } else if (option?.hasNoFee == false) {
                        formattedAddFeeText()
                    }
                }
            }
        }
    }

    /**
     * terms is assigned even when there is no installment, but the section only becomes visible
     * once populateSection runs.
     */
    private fun formattedAddFeeText() {
        terms = planItSection.addFee.termsButton
        if (installment != null) {
            populateSection(
                planItSection.addFee.headerButton,
                planItSection.addFee.title,
                String.format(
                    planItSection.addFee.body,
                    getFormattedTotal(installment!!.amount)
                ),
                terms
            )
        }
    }

    /**
     * Reached only when durationMonths is not Duration.All, and the cast expects Duration.Month. A
     * missing addNoFeeDuration block yields empty strings, yet populateSection still runs and
     * shows the section.
     */
    private fun formattedAddNoFeeDurationText() {
        terms = planItSection.addNoFeeDuration?.termsButton ?: ""
        // promoEndTime fills two format slots.
        populateSection(
            planItSection.addNoFeeDuration?.headerButton ?: "",
            planItSection.addNoFeeDuration?.title ?: "",
            String.format(
                planItSection.addNoFeeDuration?.body ?: "",
                (durationMonths as Duration.Month).value,
                promoEndTime,
                promoEndTime
            ),
            terms
        )
    }

    private fun formattedAddNoFeeText() {
        terms = planItSection.addNoFee.termsButton
        populateSection(
            planItSection.addNoFee.headerButton,
            planItSection.addNoFee.title,
            String.format(
                planItSection.addNoFee.body,
                promoEndTime,
                promoEndTime
            ),
            terms
        )
    }

    /**
     * The discount integer is rendered through a string resource first, so a discount of 25
     * reaches the template as that resource's formatted text.
     */
    private fun formattedAddPromoDurationText() {
        terms = planItSection.addPromoDuration?.termsButton ?: ""
        populateSection(
            planItSection.addPromoDuration?.headerButton ?: "",
            planItSection.addPromoDuration?.title ?: "",
            String.format(
                planItSection.addPromoDuration?.body ?: "",
                context.getString(ResourceIds3.planItDiscountText, discount),
                (durationMonths as Duration.Month).value,
                promoEndTime,
                promoEndTime
            ),
            terms
        )
    }

    private fun formattedAddPromoText() {
        terms = planItSection.addPromo.termsButton
        populateSection(
            planItSection.addPromo.headerButton,
            planItSection.addPromo.title,
            String.format(
                planItSection.addPromo.body,
                context.getString(ResourceIds3.planItDiscountText, discount),
                promoEndTime,
                promoEndTime
            ),
            terms
        )
    }

    /**
     * option is non-null here because findTextToPopulate checked it; its duration is rendered with
     * toString into the title.
     */
    private fun formattedEditOfferText() {
        terms = planItSection.edit.termsButton
        if (installment != null) {
            populateSection(
                planItSection.edit.headerButton,
                String.format(
                    planItSection.edit.title,
                    getFormattedTotal(installment!!.amount),
                    option?.duration.toString()
                ),
                String.format(
                    planItSection.edit.body,
                    getFormattedTotal(installment!!.amount)
                ),
                terms
            )
        }
    }

    /**
     * An empty header link text makes getHeaderActionLinkVisibility return GONE, so this state
     * offers no add or edit link.
     */
    private fun formattedStoredCardText() {
        if (installment != null) {
            terms = planItSection.addStoredCard.termsButton
            populateSection(
                "",
                String.format(
                    planItSection.addStoredCard.title,
                    getFormattedTotal(installment!!.amount),
                    option?.duration.toString()
                ),
                String.format(
                    planItSection.addStoredCard.body,
                    context.getString(ResourceIds3.cardLastFourDigitsText, storedCard?.lastFourDigits ?: "")
                ),
                terms
            )
        }
        // The general terms are preset even when no installment was found and the section stays
        // hidden.
        termsBody = planItContent.termsAndConditionsBodyFormatted
        termsTitle = planItContent.termsAndConditionsTitle
    }

    /**
     * For example, a value of "49.99" is parsed to a double and formatted with the amount's
     * currency; a non-numeric value is logged and tracked, and "" is returned so the text shows an
     * empty amount.
     */
    private fun getFormattedTotal(planItAmount: PlanItAmount): String {
        return try {
            CurrencyFormatter.format(
                planItAmount.currency,
                planItAmount.value.toDouble()
            )
        } catch (exception: NumberFormatException) {
            Logger2.logError(tag, exception)
            ErrorLogger.trackException(tag, exception)
            ""
        }
    }

    /**
     * Follows the same branching as findTextToPopulate: the stored card's options are searched
     * with the best id, otherwise the active card's options are searched with the selected id when
     * present, else with the best id.
     */
    private fun getPlanItOption(): PlanItOption? {
        if (hasPlanItEligibleStoredCard()) {
            return storedCard?.planItOptions?.options?.firstOrNull {
                it.id == bestPlanItOptionId
            }
        } else {
            if (!selectedPlanItOptionId.isNullOrEmpty()) {
                return planItOptions?.options?.firstOrNull {
                    it.id == selectedPlanItOptionId
                }
            } else {
                return planItOptions?.options?.firstOrNull {
                    it.id == bestPlanItOptionId
                }
            }
        }
    }

    /**
     * Parses the yyyy-MM-dd'T'HH:mm form and renders it as MM/dd/yy in the US locale; any input
     * that does not parse returns "".
     */
    private fun getTripFormattedTime(timeToFormat: String): String {
        val parsedCalendar = DateFormatter.parseCalendar(timeToFormat, "yyyy-MM-dd'T'HH:mm")
        val formattedTime: String
        if (parsedCalendar != null) {
            formattedTime =
                DateFormatter.formatDateWithLocale(parsedCalendar.time, "MM/dd/yy", Locale.US)
            return formattedTime.uppercase(Locale.ROOT)
        }
        return ""
    }

    /**
     * True only when a stored card was chosen and the active card is not marked eligible, which
     * includes having no active card.
     */
    private fun hasPlanItEligibleStoredCard(): Boolean {
        return storedCard != null && activeCard?.planItEligible != true
    }

    /**
     * A partial promo counts only for an option that charges a fee.
     */
    private fun hasPromo(option: PlanItOption): Boolean {
        return !option.hasNoFee && promoTypeOffer is PromoType.Partial
    }

    /**
     * Every template path ends here, and this is the only place that makes the section visible.
     */
    private fun populateSection(
        headerActionLinkText: String,
        formattedTitle: String,
        formattedBody: String,
        termsActionLinkText: String
    ) {
        headerButton = headerActionLinkText
        title = formattedTitle
        body = formattedBody
        terms = termsActionLinkText
        sectionVisibility = true
    }
}
