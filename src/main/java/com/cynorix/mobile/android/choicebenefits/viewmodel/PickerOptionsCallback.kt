package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.model.CharityGroups

class PickerOptionsCallback(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    /**
     * Returns Unit, so any value from getPickerOptionsForCharity is dropped.
     */
    operator fun invoke(name: String, groups: List<CharityGroups>) {
        viewModel.getPickerOptionsForCharity(name, groups)
    }
}
