/*
 * Forwards a UUID to the view model's removeChoiceBenefitById and keeps no other state.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import java.util.UUID

class RemoveChoiceBenefitCallback(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    operator fun invoke(id: UUID) {
        viewModel.removeChoiceBenefitById(id)
    }
}
