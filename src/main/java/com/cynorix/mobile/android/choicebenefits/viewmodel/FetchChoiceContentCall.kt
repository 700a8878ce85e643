/*
 * Suspends on the view model's repository fetchChoiceContent and hands back its RepositoryResult
 * as is, adding no mapping or error handling.
 */
package com.cynorix.mobile.android.choicebenefits.viewmodel

import com.cynorix.mobile.android.choicebenefits.RepositoryResult
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsContentResponse

class FetchChoiceContentCall(private val viewModel: ChoiceBenefitsLandingPageViewModel) {
    suspend operator fun invoke(): RepositoryResult<ChoiceBenefitsContentResponse> {
        // Because invoke suspends, it must run inside a coroutine.
        return viewModel.repository.fetchChoiceContent()
    }
}
