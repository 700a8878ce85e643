package com.cynorix.mobile.android.core.domain.choicebenefits

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.ChoiceBenefitsEnrollmentRequestModel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsContentResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsEnrollmentResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsErrorResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.MedallionBenefitsResponseModel
import com.cynorix.mobile.android.core.domain.formwizard.request.WizardRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each fetch runs its block on Dispatchers.IO, so suspend callers on the main thread are not
 * blocked while the request runs.
 */
class ChoiceBenefitsDataSource {
    // fetch content
    suspend fun fetchChoiceContent(): ApiResult<ChoiceBenefitsContentResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            fetchChoiceContentBlock()
        }

    // fetch medallion benefits
    suspend fun fetchMedallionBenefits(): ApiResult<MedallionBenefitsResponseModel, ChoiceBenefitsErrorResponse> =
        withContext(Dispatchers.IO) {
            // Unlike the other fetches, failures here come back as ChoiceBenefitsErrorResponse
            // rather than NetworkError.
            fetchMedallionBenefitsBlock()
        }

    // fetch enrollment changes
    suspend fun fetchEnrollment(
        requestModel: ChoiceBenefitsEnrollmentRequestModel
    ): ApiResult<ChoiceBenefitsEnrollmentResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            fetchEnrollmentBlock(requestModel)
        }

    // fetch wizard
    suspend fun fetchWizard(
        wizardRequest: WizardRequest,
        isShimRewriteWizardEnabled: Boolean
    ): ApiResult<Any, NetworkError> =
        withContext(Dispatchers.IO) {
            // The success value is typed Any, so callers must check its concrete type. The flag is
            // passed through unchanged.
            fetchWizardBlock(wizardRequest, isShimRewriteWizardEnabled)
        }
}
