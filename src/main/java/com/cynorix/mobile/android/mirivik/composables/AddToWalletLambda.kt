/*
 * Click handler that reads four boarding pass fields when it is invoked, not when it is built,
 * hands them to the dashboard's wallet call and then records the tap.
 */
package com.cynorix.mobile.android.mirivik.composables

import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel

/**
 * Passes the boarding pass's details to [TodayDashboardViewModel.addToGoogleWallet], then calls
 * [TodayDashboardViewModel.trackGoogleWalletTap].
 */
internal class AddToWalletLambda(
    private val model: BoardingPassViewModel,
    private val viewModel: TodayDashboardViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.addToGoogleWallet(
            model.confirmationNumber,
            model.originAirportCode,
            model.customerId,
            model.flightNumber
        )
        // This runs only after addToGoogleWallet returns, so a throw there skips the tracking.
        viewModel.trackGoogleWalletTap()
    }
}
