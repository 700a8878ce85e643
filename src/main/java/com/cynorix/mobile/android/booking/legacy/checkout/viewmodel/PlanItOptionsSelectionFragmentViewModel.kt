/*
 * Holds the state and text choices for a PlanIt option selection screen at checkout, and sends the
 * user's choice onward through a PlanItHandler. The nested Builder gathers the inputs and wraps
 * the terms strings into one PlanItTermsAndConditionsViewModel, plus a second one for offer terms
 * when those are given. The text helpers pick between standard, promo, reduced-fee and no-fee
 * content strings from PlanItOptionsContent, based on planItOptions.promoOffer and on discount
 * percentages passed in by the caller. Saving a selection copies the active PaymentCard into a
 * StoredCard, wraps it in a PaymentDetailsRequest, and hands it to the handler. Nothing is sent
 * when there is no card or no handler.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.Formats
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItHandler
import com.cynorix.mobile.android.booking.checkout.services.model.Fare
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.Duration
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItModalContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItModalState
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptionsContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PromoType
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.BillingAddress
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.CardHolderName
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard
import com.cynorix.mobile.android.booking.legacy.checkout.states.DefaultState
import com.cynorix.mobile.android.booking.legacy.checkout.states.PlanItOptionSelectionUiState
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.library.compose.util.ComposeTextUtils

class PlanItOptionsSelectionFragmentViewModel(
    val planItOptions: PlanItOptions,
    val planItOptionsContent: PlanItOptionsContent,
    val planItTermsAndConditionsViewModel: PlanItTermsAndConditionsViewModel,
    val offerTermsAndConditionsViewModel: PlanItTermsAndConditionsViewModel?,
    val eConsentUrl: String?,
    val selectedFare: Fare?,
    var selectedPlanOptionId: String?,
    val isSectionVisible: Boolean,
    val isUpsellPlanItOptionSelected: Boolean,
    var totalAmount: String,
    var modalStateId: String,
    var isUpsellChanged: Boolean,
    var modalContent: PlanItModalContent?=null,
    var modalStateOptional: Optional<PlanItModalState>,
    private val handler: PlanItHandler?,
    val activeCard: PaymentCard?
) : ViewModel() {
    /**
     * A fee discount equal to this value removes the fee entirely. minimumPaymentDisclosureText
     * and shortOfferTermsText compare promoOffer.feeDiscount against it to choose the no-fee
     * wording.
     */
    private val completeDiscountPercentage: Int = 100

    /**
     * isDiscountApplied uses these as inclusive bounds, so a full 100.0 discount falls outside the
     * range and keeps the total-fee titles.
     */
    object PlanItDiscountConstants {
        const val MAX_PLAN_IT_DISCOUNT_PERCENTAGE = 99.99
        const val MIN_PLAN_IT_DISCOUNT_PERCENTAGE = 0.0
    }

    /**
     * Every lateinit field except offerTermsTitle must be set before build(), or reading it throws
     * UninitializedPropertyAccessException. offerTermsTitle is read only when offerTerms is
     * non-null.
     */
    class Builder {
        lateinit var planItOptions: PlanItOptions
        lateinit var planItOptionsContent: PlanItOptionsContent
        lateinit var termsAndConditionsHeader: String
        lateinit var termsAndConditionsTitle: String
        lateinit var termsAndConditionsBody: String
        lateinit var offerTermsTitle: String
        /**
         * When this stays null, build() creates no offer terms view model, and
         * onClickOfferTermsActionLink then does nothing.
         */
        var offerTerms: String? = null
        var eConsentUrl: String? = null
        var selectedFare: Fare? = null
        var selectedPlanOptionId: String? = null
        var isSectionVisible: Boolean = false
        var isUpsellPlanItOptionSelected: Boolean = false
        var isUpsellChanged: Boolean = false
        var handler: PlanItHandler? = null
        var modalContent: PlanItModalContent? = null
        var activeCard: PaymentCard? = null
        lateinit var totalAmount: String
        lateinit var modalStateOptional: Optional<PlanItModalState>
        lateinit var modalStateId: String

        fun withPlanItOptions(planItOptions: PlanItOptions) = apply { this.planItOptions = planItOptions }
        fun withPlanItOptionsContent(planItOptionsContent: PlanItOptionsContent) = apply { this.planItOptionsContent = planItOptionsContent }
        fun withTermsAndConditionsHeader(termsAndConditionsHeader: String) = apply { this.termsAndConditionsHeader = termsAndConditionsHeader }
        fun withTermsAndConditionsTitle(termsAndConditionsTitle: String) = apply { this.termsAndConditionsTitle = termsAndConditionsTitle }
        fun withTermsAndConditionsBody(termsAndConditionsBody: String) = apply { this.termsAndConditionsBody = termsAndConditionsBody }
        fun withOfferTermsTitle(offerTermsTitle: String) = apply { this.offerTermsTitle = offerTermsTitle }
        fun withOfferTerms(offerTerms: String?) = apply { this.offerTerms = offerTerms }
        fun withEConsentUrl(eConsentUrl: String?) = apply { this.eConsentUrl = eConsentUrl }
        fun withSelectedFare(selectedFare: Fare?) = apply { this.selectedFare = selectedFare }
        fun withSelectedPlanOptionId(selectedPlanOptionId: String?) = apply { this.selectedPlanOptionId = selectedPlanOptionId }
        fun withIsSectionVisible(isSectionVisible: Boolean) = apply { this.isSectionVisible = isSectionVisible }
        fun withIsUpsellPlanItOptionSelected(isUpsellPlanItOptionSelected: Boolean) = apply { this.isUpsellPlanItOptionSelected = isUpsellPlanItOptionSelected }
        fun withIsUpsellChanged(isUpsellChanged: Boolean) = apply { this.isUpsellChanged = isUpsellChanged }
        fun withHandler(handler: PlanItHandler?) = apply { this.handler = handler }
        fun withModalContent(modalContent: PlanItModalContent) = apply { this.modalContent = modalContent }
        fun withActiveCard(activeCard: PaymentCard?) = apply { this.activeCard = activeCard }
        fun withTotalAmountDue(totalAmount: String) = apply { this.totalAmount = totalAmount }
        fun withModalStateOptional(modalStateOptional: Optional<PlanItModalState>) = apply { this.modalStateOptional = modalStateOptional }
        fun withModalStateId(modalStateId: String) = apply { this.modalStateId = modalStateId }

        /**
         * The terms header is shared by both terms view models. Only the title and body differ
         * between the general terms and the offer terms.
         */
        fun build() = PlanItOptionsSelectionFragmentViewModel(
            planItOptions,
            planItOptionsContent,
            PlanItTermsAndConditionsViewModel(termsAndConditionsHeader, termsAndConditionsTitle, termsAndConditionsBody),
            if (offerTerms != null) PlanItTermsAndConditionsViewModel(termsAndConditionsHeader, offerTermsTitle, offerTerms!!) else null,
            eConsentUrl,
            selectedFare,
            selectedPlanOptionId,
            isSectionVisible,
            isUpsellPlanItOptionSelected,
            totalAmount,
            modalStateId,
            isUpsellChanged,
            modalContent,
            modalStateOptional,
            handler,
            activeCard
        )
    }

    /**
     * Seeded with the selectedPlanOptionId passed to the constructor. Later assignments to that
     * var do not change this value on their own.
     */
    private val _uiState = MutableLiveData<PlanItOptionSelectionUiState>(DefaultState(selectedPlanOptionId))
    val uiState: LiveData<PlanItOptionSelectionUiState> = _uiState

    /**
     * This is looked up again on each read. It returns null when the options list is null or when
     * no option id equals selectedPlanOptionId.
     */
    val selectedPlanItOption: PlanItOption?
        get() = planItOptions.options?.find { it.id == selectedPlanOptionId }

    fun disclosureText(): String {
        // Only the presence of a promo offer matters here. Its discount size does not affect which
        // disclosure is chosen.
        val planItPromoOffer = planItOptions.promoOffer
        return if (planItPromoOffer == null) {
            planItOptionsContent.disclosure
        } else {
            planItOptionsContent.promoDisclosure
        }
    }

    fun minimumPaymentDisclosureText(): String {
        // Only an exact feeDiscount of 100 selects the no-fee text. For example, a discount of 50,
        // or no promo offer at all, gives the standard minimum payment disclosure.
        return if (planItOptions.promoOffer != null && planItOptions.promoOffer.feeDiscount == completeDiscountPercentage)
            planItOptionsContent.minimumPaymentDisclosureNoFee
        else
            planItOptionsContent.minimumPaymentDisclosure
    }

    /**
     * Both conditions must hold to get the reduced title. For example, 25.0 with the indicator
     * true gives reducedPlanFee, or an empty string if that content is null. Either 100.0 or a
     * false indicator gives totalPlanFee.
     */
    fun getTotalOrReducedPlanFeeTitle(planItDiscountPercentage: Double, durationPromoIndicator: Boolean): String {
        return if (isDiscountApplied(planItDiscountPercentage) && durationPromoIndicator) {
            planItOptionsContent.reducedPlanFee ?: ""
        } else {
            planItOptionsContent.totalPlanFee
        }
    }

    /**
     * This is the plural form of getTotalOrReducedPlanFeeTitle and follows the same rule, using
     * reducedPlanFees and totalPlanFees.
     */
    fun getTotalOrReducedPlanFeesTitle(planItDiscountPercentage: Double, durationPromoIndicator: Boolean): String {
        return if (isDiscountApplied(planItDiscountPercentage) && durationPromoIndicator) {
            planItOptionsContent.reducedPlanFees ?: ""
        } else {
            planItOptionsContent.totalPlanFees
        }
    }

    fun onClickTermsActionLink() {
        // With no handler, the tap is ignored.
        handler?.launchPlanItTermsAndConditions(planItTermsAndConditionsViewModel)
    }

    fun onClickOfferTermsActionLink() {
        // This does nothing unless offerTerms was supplied to the Builder and a handler exists.
        offerTermsAndConditionsViewModel?.let { handler?.launchPlanItTermsAndConditions(it) }
    }

    fun onClickConsentActionLink(context: Context) {
        // A null or empty consent URL is ignored. Any other value is opened through
        // onActionRedirectLinkForURL.
        if (!eConsentUrl.isNullOrEmpty()) onActionRedirectLinkForURL(eConsentUrl, context)
    }

    /**
     * This needs both an active card and a handler. If either is null, no request is built and the
     * selection is not saved through the handler.
     */
    fun saveSelectedPlanItOption(selectedOptionId: String?, planItDuration: Int?) {
        activeCard?.let {
            handler?.updateSelectedOptionID(
                buildPaymentDetailsRequest(it, selectedOptionId, planItDuration)
            )
        }
    }

    private fun isDiscountApplied(planItDiscountPercentage: Double): Boolean {
        // Double closed range, so both 0.0 and 99.99 count as applied, while 99.995 and 100.0 do
        // not.
        return planItDiscountPercentage in PlanItDiscountConstants.MIN_PLAN_IT_DISCOUNT_PERCENTAGE..PlanItDiscountConstants.MAX_PLAN_IT_DISCOUNT_PERCENTAGE
    }

    private fun buildPaymentDetailsRequest(
        activeCard: PaymentCard,
        selectedOptionId: String?,
        planItDuration: Int?
    ): PaymentDetailsRequest {
        // Each address field is copied one by one. If the card has no billing address, every field
        // is passed as null.
        val billingAddress = BillingAddress
            .Builder()
            .withAddressLine1Text(activeCard.billingAddress?.addressLine1Text)
            .withAddressLine2Text(activeCard.billingAddress?.addressLine2Text)
            .withCityLocalityName(activeCard.billingAddress?.cityLocalityName)
            .withCountryCode(activeCard.billingAddress?.countryCode)
            .withCountrySubdivisionCode(activeCard.billingAddress?.countrySubdivisionCode)
            .withPostalCode(activeCard.billingAddress?.postalCode)
            .build()

        return StoredCard().apply {
            this.billingAddress = billingAddress
            // Missing first or last names become empty strings rather than null.
            cardHolderName = CardHolderName(
                activeCard.cardHolderName?.firstName ?: "",
                activeCard.cardHolderName?.lastName ?: ""
            )
            alias = activeCard.alias
            expirationMonthNum = activeCard.expirationMonthNumber
            expirationYearNum = activeCard.expirationYearNumber
            paymentType = activeCard.paymentType
            cardType = activeCard.cardTypeCode
            paymentCardNumber = activeCard.cardNumber
            purchaseVerifyFlag = activeCard.purchaseVerify
            lastFourDigits = activeCard.lastFourDigits
            savedFormOfPaymentId = activeCard.storedPaymentMethodId
            planItEligible = activeCard.planItEligible
            // The option id is taken from the caller's argument, not from selectedPlanOptionId.
            selectedPlanItOptionId = selectedOptionId
            // The duration is sent as text. A null planItDuration leaves the field null.
            selectedPlanItOptionDuration = planItDuration?.toString()
        }.let {
            // The stored card is always wrapped with the fixed payment type label "Credit Card".
            PaymentDetailsRequest(it, "Credit Card")
        }
    }

    fun getTripFormattedTime(timeToFormat: String?): CharSequence {
        // The input must match the year-month-day, T, hour-minute pattern. If timeToFormat is null
        // or cannot be parsed, the let block is skipped and an empty string is returned.
        val endTimeCalendar = DateFormatter.parseCalendar(timeToFormat, "yyyy-MM-dd'T'HH:mm")
        endTimeCalendar?.let {
            val formattedTime = DateFormatter.formatDateWithLocale(
                it.time,
                "MM/dd/yy",
                Formats.DEFAULT_STRING_LOCALE
            )
            // The parsed calendar is reformatted as a two-digit month/day/year string in the
            // default locale. If the Compose text conversion returns null, this falls back to "".
            return ComposeTextUtils.toComposeText(formattedTime) ?: ""
        }
        return ""
    }

    /**
     * Returns null when there is no promo offer. Otherwise the result is a content template filled
     * in with String.format, chosen by whether the offer covers all durations and whether it
     * removes the fee.
     */
    fun shortOfferTermsText(): String? {
        val promoOffer = planItOptions.promoOffer
        var shortOfferText: String? = null

        // Check for promoOffer
        promoOffer?.let { it ->
            val endTImeFormated = getTripFormattedTime(it.endTime)
            // For example, a feeDiscount of 25 becomes "25%", which is used only in the promo
            // templates.
            val discount = "${it.feeDiscount}%"
            when (val duration = it.durationMonths) {
                is Duration.All -> {
                    // For an offer on all durations, a feeDiscount of exactly 100 uses the no-fee
                    // template, which takes the end date twice. Any other discount uses the promo
                    // template, with the percentage first.
                    shortOfferText = if (it.feeDiscount == completeDiscountPercentage) {
                        String.format(
                            planItOptionsContent.shortFormOfferTermsNoFee,
                            endTImeFormated,
                            endTImeFormated
                        )
                    } else {
                        String.format(
                            planItOptionsContent.shortFormOfferTermsPromo,
                            discount,
                            endTImeFormated,
                            endTImeFormated
                        )
                    }
                }

                else -> {
                    // For a limited duration, the no-fee choice depends on feeOffer being
                    // PromoType.Full rather than on the numeric discount. The duration is cast to
                    // Duration.Month to read its month count, which goes between the discount and
                    // the end dates.
                    shortOfferText = if (it.feeOffer is PromoType.Full) {
                        String.format(
                            planItOptionsContent.shortFormOfferTermsNoFeeDuration,
                            (duration as Duration.Month).value,
                            endTImeFormated,
                            endTImeFormated
                        )
                    } else {
                        String.format(
                            planItOptionsContent.shortFormOfferTermsPromoDuration,
                            discount,
                            (duration as Duration.Month).value,
                            endTImeFormated,
                            endTImeFormated
                        )
                    }
                }
            }
        }

        return shortOfferText
    }

    private fun onActionRedirectLinkForURL(url: String, context: Context) {
        // The URL is parsed without checks and opened with an ACTION_VIEW intent started from the
        // caller's context. Which app handles it is left to the system.
        val webpage: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        context.startActivity(intent)
    }

}
