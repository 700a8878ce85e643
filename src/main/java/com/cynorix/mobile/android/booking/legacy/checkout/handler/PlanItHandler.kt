/*
 * Declares the callbacks a checkout screen offers for the PlanIt flow: opening option selection
 * with or without upsell, showing terms, writing the chosen option onto a payment request, and
 * reporting taps for tracking. Implementations decide how each call is carried out, and the
 * interface sets no call order.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.handler

import com.cynorix.mobile.android.booking.checkout.services.model.Fare
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptionsContent
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel
import com.cynorix.mobile.android.booking.payment.model.PaymentCard

interface PlanItHandler {
    /**
     * Gets every input for the selection view in one call; options, offer terms, consent URL,
     * fare, chosen option ID, card and modal state ID may each be null.
     */
    fun launchPlanItSelection(
        planItOptions: PlanItOptions?,
        planItOptionsContent: PlanItOptionsContent,
        termsAndConditionsTitle: String,
        termsHeaderTitle: String,
        termsBody: String,
        offerTermsTitle: String,
        offerTerms: String?,
        eConsentUrl: String?,
        selectedFare: Fare?,
        isSectionVisible: Boolean,
        selectedPlanItOptionId: String?,
        activeCard: PaymentCard?,
        isUpsellPlanItOptionSelected: Boolean,
        planItModalStateId: String?
    )

    fun launchPlanItSelectionWithUpsell()

    fun launchPlanItTermsAndConditions(termsAndConditionsViewModel: PlanItTermsAndConditionsViewModel)

    fun updateSelectedOptionID(paymentDetailsRequest: PaymentDetailsRequest)

    fun trackPlanItInfoIconClickInPriceSection()

    fun trackPlanItAddPlanLinkTap()

    fun trackPlanItEditPlanLinkTap()

    fun trackViewPlanOptionsTap()

    fun trackUpsellBannerInfoIconClick()
}
