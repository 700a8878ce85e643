/*
 * A () -> Unit callback that sends each purchase-button press to the checkout view model's
 * onPurchaseButtonClicked, holding only the view model reference.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel

internal class PurchaseButtonClick(
    private val viewModel: TripsSeatMapCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onPurchaseButtonClicked()
    }
}
