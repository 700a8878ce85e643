/*
 * Suspends on the repository's fetchMedallionBenefits, reached through the view model, and returns
 * that RepositoryResult without changing it.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.RepositoryResult
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.MedallionBenefitsResponseModel

class FetchMedallionBenefitsCall(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    /**
     * Because this suspends, callers need a coroutine, as with FetchChoiceContentCall.
     */
    suspend operator fun invoke(): RepositoryResult<MedallionBenefitsResponseModel> {
        return viewModel.repository.fetchMedallionBenefits()
    }
}
