/*
 * Turns a pricing-option selection into a call to the checkout view model's
 * onPricingToggleClicked, as a (PricingOption) -> Unit callback that keeps no state of its own.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.PricingOption
import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel

internal class PricingToggleClick(
    private val viewModel: TripsSeatMapCheckoutViewModel
) : (PricingOption) -> Unit {
    override fun invoke(pricingOption: PricingOption) {
        viewModel.onPricingToggleClicked(pricingOption)
    }
}
