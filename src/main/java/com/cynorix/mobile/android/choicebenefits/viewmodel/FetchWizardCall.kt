package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.form.builder.model.Wizard
import com.cynorix.mobile.android.choicebenefits.RepositoryResult

class FetchWizardCall(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    suspend operator fun invoke(): RepositoryResult<Wizard> {
        // The toggle is read again on every invocation and handed to fetchWizardResponse.
        val isRewriteWizardEnabled =
            viewModel.toggleManager.isFeatureEnabled("shim_rewrite_wizard")
        return viewModel.repository.fetchWizardResponse(isRewriteWizardEnabled)
    }
}
