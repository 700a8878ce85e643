/*
 * A callback that calls the view model's dismiss on each invocation. Its type fits the
 * onPnrResponseErrorDialogClicked parameter of ErrorDialogButton.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel

internal class OnPnrResponseErrorDialogClickedAction(private val viewModel: TripSupportLandingPageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismiss()
    }
}
