/*
 * Takes no arguments and only calls the view model's trackUseBenefitAgain.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

class TrackUseBenefitAgainCallback(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    operator fun invoke() {
        viewModel.trackUseBenefitAgain()
    }
}
