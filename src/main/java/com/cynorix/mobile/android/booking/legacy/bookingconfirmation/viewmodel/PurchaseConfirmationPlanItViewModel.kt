/*
 * Builds the text and visibility flags for the plan section on the purchase confirmation screen,
 * using server content and the plan option the user picked. The constructor does all the
 * formatting once. It fills the installment amount and duration into the title and price summary
 * templates, then decides whether the section shows. The getters return those stored strings. The
 * body text and the title section visibility are checked against tripInsuranceFailure on each
 * call, so setting that flag after construction still changes them. Header and terms links are
 * always hidden.
 */
package com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel

import android.view.View
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItAmount
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItPurchaseConfirmationContent
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItSectionBaseViewModel
import logging.Logger2
import formatting.CurrencyFormatter

class PurchaseConfirmationPlanItViewModel(
    private val purchaseConfirmationPlanItContent: PlanItPurchaseConfirmationContent,
    selectedPlanItOption: PlanItOption?
) : PlanItSectionBaseViewModel {

    private val planItSection = purchaseConfirmationPlanItContent.planItSection
    private var purchaseConfirmationTitle: String = ""
    private var headerValue: String = planItSection.header
    /**
     * Server text carries literal backslash-n pairs, and replacing them with real line breaks lets
     * the body wrap across lines.
     */
    private var bodyValue: String =
        planItSection.confirmation.body.replace("\\n", "\n")
    /**
     * getBodyText returns this instead of the normal body while tripInsuranceFailure is set; a
     * missing failure body becomes an empty string.
     */
    private val insuranceFailureBodyText: String =
        planItSection.confirmation.insuranceFailureBody?.replace(
            "\\n",
            "\n"
        ) ?: ""
    private var purchaseConfirmationTotalTitle: String = ""
    private var purchaseConfirmationSummaryTitle: String = ""
    private val TAG: String = PurchaseConfirmationPlanItViewModel::class.java.simpleName
    private var sectionVisibility = false
    /**
     * Read on every call of getBodyText and titleSectionVisibility and never during init, so it
     * may be set after construction.
     */
    var tripInsuranceFailure: Boolean = false


    init {
        // With no selected option nothing below runs: every title stays empty and the section
        // stays hidden.
        selectedPlanItOption?.let { planItOption ->
            var totalInstallmentAmount = ""
            var formattedTotalCost = ""
            // The title and both amounts are computed only when at least one installment exists;
            // otherwise they stay empty and the visibility check below fails.
            planItOption.installments.takeIf {
                it.isNotEmpty()
            }?.let { listInstallments ->
                totalInstallmentAmount = getFormattedTotal(listInstallments.first().amount)
                formattedTotalCost = getFormattedTotal(planItOption.planAmount)
                // The template takes the first installment's amount and then the duration. For
                // example, "%s for %s months" with "$50.00" and 6 gives "$50.00 for 6 months".
                purchaseConfirmationTitle =
                    java.lang.String.format(
                        planItSection.confirmation.title,
                        totalInstallmentAmount,
                        planItOption.duration.toString()
                    )
            }
            // Built even when there are no installments; the total is then filled with an empty
            // amount.
            purchaseConfirmationTotalTitle = java.lang.String.format(
                purchaseConfirmationPlanItContent.priceSummarySection.total,
                formattedTotalCost
            )
            purchaseConfirmationSummaryTitle = java.lang.String.format(
                purchaseConfirmationPlanItContent.priceSummarySection.summary,
                totalInstallmentAmount,
                planItOption.duration.toString()
            )
            // All four must hold. For example, a duration of 0, or an installment value that
            // failed to parse, hides the section.
            sectionVisibility =
                bodyValue.isNotEmpty() &&
                        purchaseConfirmationTitle.isNotEmpty() &&
                        planItOption.duration > 0 &&
                        totalInstallmentAmount.isNotEmpty()
        }
    }

    /**
     * Returns the currency-formatted amount, or an empty string after logging when the value can't
     * be parsed as a number; an empty installment amount then keeps the section hidden.
     */
    private fun getFormattedTotal(planItAmount: PlanItAmount): String {
        try {
            return CurrencyFormatter.format(
                planItAmount.currency,
                planItAmount.value.toDouble()
            )

        } catch (exception: NumberFormatException) {
            Logger2.error(TAG, exception.message)
            ErrorLogger.logException(TAG, exception)
        }
        return ""
    }

    override fun getConfirmationTotalText(): String {
        return purchaseConfirmationTotalTitle
    }

    override fun getConfirmationSummaryText(): String {
        return purchaseConfirmationSummaryTitle
    }

    override fun getHeaderText(): String {
        return headerValue
    }

    override fun getBodyText(): String {
        if (tripInsuranceFailure) {
            return insuranceFailureBodyText
        }
        return bodyValue
    }

    override fun getHeaderActionLinkText(): String {
        return ""
    }

    override fun getHeaderActionLinkVisibility(): Int {
        return View.GONE
    }

    override fun onClickHeaderActionLink() {
        //Implement if Header link is required and available on the design
    }

    override fun getTermsActionLinkText(): String {
        return ""
    }

    override fun getTermsActionLinkVisibility(): Int {
        return View.GONE
    }

    override fun onClickTermsActionLink() {
        //Implement if terms link is required and available on the design
    }

    override fun getTitleText(): String {
        return purchaseConfirmationTitle
    }

    override fun isSectionVisible(): Boolean {
        return sectionVisibility
    }

    override fun isTitleTextAllCaps(): Boolean {
        return false
    }
    override fun getTitleIconUrl(): String {
        return purchaseConfirmationPlanItContent.icon.path
    }

    override fun titleIconVisibility(): Int {
        return if(purchaseConfirmationPlanItContent.icon.path.isEmpty()){
            View.GONE
        }else{
            View.VISIBLE
        }
    }

    /**
     * Hidden during a trip insurance failure even when the section itself is visible.
     */
    override fun titleSectionVisibility(): Int {
        if(sectionVisibility && !tripInsuranceFailure){
            return View.VISIBLE
        }
        return View.GONE
    }
}
