/*
 * A no-argument callback that calls the view model's viewBoardingPass each time it is invoked.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel

internal class OnViewNewBoardingPassClickedAction(private val viewModel: TripSupportLandingPageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewBoardingPass()
    }
}
