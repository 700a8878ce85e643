/*
 * A no-argument callback that calls the view model's viewSeats on each invocation.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel

internal class OnViewOrChangeSeatsClickedAction(private val viewModel: TripSupportLandingPageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewSeats()
    }
}
