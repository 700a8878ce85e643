package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import android.view.View
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.booking.checkout.services.model.Fare
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PlanItHandler
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItAmount
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItContent
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.payment.AcceptedCardTypes
import currency.CurrencyFormatter
import logging.Logger2

/**
 * The Plan It lines of the checkout's total price section. They show once a Plan It option is
 * selected on the active card: the first installment and the number of months in the content's
 * text, and the plan's total. The info icon opens the Plan It terms and conditions.
 */
class CheckoutPlanItTotalPriceSectionViewModel(
    private val planItContent: PlanItContent,
    retrieveEligibleFormOfPaymentResponse: RetrieveEligibleFormOfPaymentResponse?,
    private val handler: PlanItHandler,
    selectedFare: Fare?
) : PlanItTotalPriceSectionBaseViewModel {

    private val totalPriceSection = planItContent.checkout.totalPriceSection
    private val activeCard: PaymentCard? = PaymentCard.fromActiveCard(
        retrieveEligibleFormOfPaymentResponse?.activeCard,
        AcceptedCardTypes().cardTypes
    )
    private val selectedOption: PlanItOption? = activeCard?.selectedPlanItOptionId
        ?.takeIf { it.isNotEmpty() }
        ?.let { selectedId -> activeCard.planItOptions?.options?.firstOrNull { it.id == selectedId } }
    private val installmentText: String =
        selectedOption?.installments?.firstOrNull()?.let { getFormattedTotal(it.amount) } ?: ""
    private val tag: String = CheckoutPlanItTotalPriceSectionViewModel::class.java.simpleName

    override val leftIconUrl: String
        get() = totalPriceSection.icon.path

    override fun isSectionVisible(): Boolean = selectedOption != null && installmentText.isNotEmpty()

    override fun onInfoIconClick() {
        handler.trackPlanItInfoIconClickInPriceSection()
        handler.launchPlanItTermsAndConditions(
            PlanItTermsAndConditionsViewModel(
                planItContent.modal.title,
                planItContent.termsAndConditionsTitle,
                planItContent.termsAndConditionsBodyFormatted
            )
        )
    }

    override val rightIconVisibility: Int
        get() = if (isSectionVisible()) View.VISIBLE else View.GONE

    override val totalPriceTotalText: String
        get() = selectedOption?.let { getFormattedTotal(it.planAmount) } ?: ""

    override val totalPriceTotalVisibility: Int
        get() = if (isSectionVisible() && totalPriceTotalText.isNotEmpty()) View.VISIBLE else View.GONE

    override val totalPricePlanItLineItemText: String
        get() = if (isSectionVisible()) {
            String.format(totalPriceSection.text, installmentText, selectedOption?.duration.toString())
        } else {
            ""
        }

    /** "" when the amount is not a number, after logging it. */
    private fun getFormattedTotal(planItAmount: PlanItAmount): String {
        return try {
            CurrencyFormatter.format(planItAmount.currency, planItAmount.value.toDouble())
        } catch (exception: NumberFormatException) {
            Logger2.logError(tag, exception)
            ErrorLogger.trackException(tag, exception)
            ""
        }
    }
}
