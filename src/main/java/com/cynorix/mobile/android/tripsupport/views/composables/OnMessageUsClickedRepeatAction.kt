/*
 * Behaves the same as OnMessageUsClickedAction: each invocation calls the view model's messageUs.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel

internal class OnMessageUsClickedRepeatAction(private val viewModel: TripSupportLandingPageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.messageUs()
    }
}
