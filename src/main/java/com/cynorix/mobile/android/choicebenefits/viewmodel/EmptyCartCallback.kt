/*
 * Passes a code on to the view model's removeChoiceBenefitsByCode.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

class EmptyCartCallback(private val viewModel: ChoiceBenefitsLandingPageViewModel) {

    operator fun invoke(code: String) {
        viewModel.removeChoiceBenefitsByCode(code)
    }

}
