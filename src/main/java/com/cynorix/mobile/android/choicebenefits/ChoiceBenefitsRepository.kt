/*
 * Wraps the choice benefits data source in suspend calls that each run on Dispatchers.IO and turn
 * the source's ErrorResult or SuccessResult2 into a RepositoryResult. Each method calls the source
 * and returns one of three results: Error with the source's error message on failure, Success with
 * the body when one is present, or Error with a null message when the body is null. The wizard
 * call adds one step, parsing the returned body into a Wizard before wrapping it. No state is kept
 * between calls apart from the injected data source, so the methods can be called in any order.
 */
package com.cynorix.mobile.android.choicebenefits

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.form.builder.model.Wizard
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.core.domain.choicebenefits.ChoiceBenefitsDataSource
import com.cynorix.mobile.android.core.domain.choicebenefits.requests.ChoiceBenefitsEnrollmentRequestModel
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsContentResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.ChoiceBenefitsEnrollmentResponse
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.MedallionBenefitsResponseModel
import com.cynorix.mobile.android.core.domain.formwizard.request.WizardRequest
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class ChoiceBenefitsRepository(private val choiceBenefitsDataSource: ChoiceBenefitsDataSource) {

    /**
     * withContext suspends the caller until the IO work ends and returns the value of the chosen
     * when branch as the method's result.
     */
    suspend fun fetchChoiceContent(): RepositoryResult<ChoiceBenefitsContentResponse> {
        return withContext(Dispatchers.IO) {
            val response = choiceBenefitsDataSource.fetchChoiceContent()
            when (response) {
                is ErrorResult -> {
                    // The message is null when the result carries no error object, and Error's
                    // type is left at its default null here.
                    RepositoryResult.Error(message = response.error?.errorMessage)
                }

                is SuccessResult2 -> {
                    val data = response.data
                    if (data != null) {
                        RepositoryResult.Success(data)
                    } else {
                        // A success with no body is reported as Error with a null message, the
                        // same shape as a failure without details, so callers cannot tell the two
                        // apart.
                        RepositoryResult.Error(message = null)
                    }
                }
            }
        }
    }

    suspend fun fetchEnrollment(requestModel: ChoiceBenefitsEnrollmentRequestModel): RepositoryResult<ChoiceBenefitsEnrollmentResponse> {
        return withContext(Dispatchers.IO) {
            // The request model is passed through unchanged; this repository adds no checks on it.
            val response = choiceBenefitsDataSource.fetchEnrollment(requestModel)
            when (response) {
                is ErrorResult -> {
                    RepositoryResult.Error(message = response.error?.errorMessage)
                }

                is SuccessResult2 -> {
                    val data = response.data
                    if (data != null) {
                        RepositoryResult.Success(data)
                    } else {
                        RepositoryResult.Error(message = null)
                    }
                }
            }
        }
    }

    suspend fun fetchMedallionBenefits(): RepositoryResult<MedallionBenefitsResponseModel> {
        return withContext(Dispatchers.IO) {
            val response = choiceBenefitsDataSource.fetchMedallionBenefits()
            when (response) {
                is ErrorResult -> {
                    RepositoryResult.Error(message = response.error?.errorMessage)
                }

                is SuccessResult2 -> {
                    val data = response.data
                    if (data != null) {
                        // Only non-null data reaches Success, which matches the T : Any bound on
                        // Success.
                        RepositoryResult.Success(data)
                    } else {
                        RepositoryResult.Error(message = null)
                    }
                }
            }
        }
    }

    /**
     * The flag is not read here; it is passed straight to the data source's fetchWizard.
     */
    suspend fun fetchWizardResponse(isShimRewriteWizardEnabled: Boolean): RepositoryResult<Wizard> {
        return withContext(Dispatchers.IO) {
            // The wizard is always requested with the same two fixed arguments, so every call asks
            // for the same wizard.
            val wizardRequest = WizardRequest("choice_benefits", "v1")
            val response = choiceBenefitsDataSource.fetchWizard(wizardRequest, isShimRewriteWizardEnabled)
            when (response) {
                is ErrorResult -> RepositoryResult.Error(message = response.error?.errorMessage)
                is SuccessResult2 -> {
                    val wizardResponse = response.data
                    if (wizardResponse != null) {
                        // The response is turned back into JSON with Gson so parseFormWizard can
                        // read it. A null parse result is reported the same way as a missing body.
                        val wizard = parseFormWizard(Gson().toJson(wizardResponse))
                        if (wizard != null) {
                            RepositoryResult.Success(wizard)
                        } else {
                            RepositoryResult.Error(message = null)
                        }
                    } else {
                        // Reached when the source succeeded but sent no body, before any parsing
                        // is attempted.
                        RepositoryResult.Error(message = null)
                    }
                }
            }
        }
    }
}
