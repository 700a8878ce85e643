package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit

class ValidateFormsCallback(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    /**
     * Returns the view model's validateCart result as is, unmodified.
     */
    operator fun invoke(selections: List<SelectedChoiceBenefit>): Boolean {
        return viewModel.validateCart(selections)
    }
}
