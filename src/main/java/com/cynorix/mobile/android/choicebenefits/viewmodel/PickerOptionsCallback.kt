package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.model.CharityGroups

class PickerOptionsCallback(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    /**
     * Returns Unit, so any value from updateCharityGroups is dropped.
     */
    operator fun invoke(name: String, groups: List<CharityGroups>) {
        viewModel.updateCharityGroups(name, groups)
    }
}
