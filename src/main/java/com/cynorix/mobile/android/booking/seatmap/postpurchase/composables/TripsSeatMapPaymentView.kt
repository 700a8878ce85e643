/*
 * Shows the payment step of the post-purchase seat map, choosing its content from the pricing
 * option. Revenue pricing gets a full payment section whose view model routes card picking, card
 * entry and purchase back to the caller's lambdas. Any other option gets a single purchase button
 * that is disabled when miles are insufficient. A mock model and two previews render each branch.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.composables.checkout.subcomponents.PaymentSection
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption
import com.cynorix.mobile.android.booking.viewmodel.PaymentSectionViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection

@Composable
fun TripsSeatMapPaymentView(
    paymentSectionModel: PaymentSectionModel,
    onPurchaseButtonClicked: () -> Unit,
    pricingOption: PricingOption,
    insufficientMiles: Boolean,
    launchPaymentCardEntry: (String) -> Unit,
    launchPaymentCardPicker : () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only REVENUE takes this branch, so paymentSectionModel and the card callbacks matter
        // only here, while insufficientMiles matters only in the else branch.
        if (pricingOption == PricingOption.REVENUE) {
            // The lambdas adapt the view model's callbacks: the picker drops both of its
            // arguments, and card entry forwards only the second argument, the payment reference
            // id.
            PaymentSection(
                PaymentSectionViewModel(
                    paymentSectionModel,
                    { _, _ -> launchPaymentCardPicker() },
                    { _, paymentReferenceId -> launchPaymentCardEntry(paymentReferenceId) },
                    { onPurchaseButtonClicked() }
                )
            )
        } else {
            buttonSection {
                PrimaryButton(
                    text = stringResource(ResourceIds3.purchase),
                    enabled = !insufficientMiles,
                ) {
                    onPurchaseButtonClicked()
                }
            }
        }
    }
}

/**
 * Builds one card that is both the active card and the only stored card, giving the previews a
 * populated payment section.
 */
fun paymentSectionModelMock(): PaymentSectionModel {
    val card = PaymentCard(
        lastFourDigits = "CA"
    )
    return PaymentSectionModel(
        paymentReferenceId = "1000",
        activeCard = card,
        storedCards = listOf(card)
    )
}

/**
 * Renders the revenue branch; insufficientMiles = true has no visible effect here.
 */
@Composable
private fun PurchaseSummaryCheckoutPaymentPreview() {
    PageView(
        content = {
            TripsSeatMapPaymentView(
                paymentSectionModel = paymentSectionModelMock(),
                onPurchaseButtonClicked = {},
                pricingOption = PricingOption.REVENUE,
                insufficientMiles = true,
                launchPaymentCardEntry = {},
                launchPaymentCardPicker = {},
            )
        }
    )
}

/**
 * Renders the award branch with insufficientMiles = true, so the purchase button appears disabled.
 */
@Composable
private fun PurchaseSummaryCheckoutPaymentMilesPreview() {
    PageView(
        content = {
            TripsSeatMapPaymentView(
                paymentSectionModel = paymentSectionModelMock(),
                onPurchaseButtonClicked = {},
                pricingOption = PricingOption.AWARD,
                insufficientMiles = true,
                launchPaymentCardEntry = {},
                launchPaymentCardPicker = {},
            )
        }
    )
}
