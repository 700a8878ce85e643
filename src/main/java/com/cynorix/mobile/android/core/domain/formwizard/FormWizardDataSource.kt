package com.cynorix.mobile.android.core.domain.formwizard

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.formwizard.request.FormWizardRequest
import com.cynorix.mobile.android.core.domain.formwizard.request.WizardRequest
import com.cynorix.mobile.android.core.domain.formwizard.response.FormWizardResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import kotlinx.coroutines.coroutineScope

/**
 * Fetches server-driven forms (wizards): the generic wizard by id and version, and the bag
 * service form wizard.
 */
open class FormWizardDataSource {

    suspend fun getWizardResponse(
        wizardRequest: WizardRequest,
        isShimRewriteWizardEnabled: Boolean,
    ): ApiResult<Any, NetworkError> = coroutineScope {
        FormWizardDataSourceGetWizardResponse2(wizardRequest, isShimRewriteWizardEnabled)(this)
    }

    suspend fun getFormWizardResponse(
        formWizardRequest: FormWizardRequest,
        isZuluFormWizard: Boolean,
        isShimRewriteWizardEnabled: Boolean,
    ): ApiResult<FormWizardResponse, NetworkError> =
        fetchFormWizardResponse(isZuluFormWizard, formWizardRequest, isShimRewriteWizardEnabled)
}
