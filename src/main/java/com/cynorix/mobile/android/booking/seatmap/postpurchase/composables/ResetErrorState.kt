/*
 * A () -> Unit callback that asks the checkout view model to reset its error state each time it is
 * invoked.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.composables

import com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel.TripsSeatMapCheckoutViewModel

internal class ResetErrorState(
    private val viewModel: TripsSeatMapCheckoutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorState()
    }
}
