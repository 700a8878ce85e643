/*
 * Gives callers one object that forwards a chosen benefit and its selections to the landing page
 * view model.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitModel
import com.cynorix.mobile.android.choicebenefits.model.SelectedChoiceBenefit

class AddSelectionCallback(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    /**
     * The list goes to addChoiceBenefits unchanged and nothing is returned.
     */
    operator fun invoke(choiceBenefit: ChoiceBenefitModel, selections: List<SelectedChoiceBenefit>) {
        viewModel.addChoiceBenefits(choiceBenefit, selections)
    }
}
