/*
 * Adds, updates and deletes a partner loyalty program on the signed-in member's profile, and
 * reports the outcome through two LiveData streams. Each operation builds a legacy request and a
 * newer request that carry the same action letter and program code, and isZuluEnabled decides
 * which one is sent. When it is true, the newer request goes to ManageProfileDataSource in a
 * coroutine and the result is passed to handleResult. When it is false, the legacy request goes to
 * LoyaltyProgramsService, and the subscriber from createSubscriber handles the reply. Both paths
 * post LoyaltyProgramEmptyAction with Completed on success and ProgramDismissAction with Error on
 * failure.
 */
package com.cynorix.mobile.android.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.request.AddPartnerFFProgramsRequest
import com.cynorix.mobile.android.core.domain.profile.request.DeletePartnerFFProgramsRequest
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyProgramsAddRequest
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyUpdateProgramsRequest
import com.cynorix.mobile.android.core.domain.profile.request.PartnerFreqFlyerProgram
import com.cynorix.mobile.android.core.domain.profile.request.UpdatePartnerFFProgramsRequest
import com.cynorix.mobile.android.core.domain.profile.response.LoyaltyProgramResponse
import com.cynorix.mobile.android.loyaltyprograms.model.LegacyLoyaltyProgramsAddRequest
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsDeleteRequest
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsUpdateRequest
import com.cynorix.mobile.android.loyaltyprograms.model.PartnerFrequentFlyerProgram
import com.cynorix.mobile.android.loyaltyprograms.model.PartnerFrequentFlyerProgramsRequest
import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService
import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import app.loyalty.LoyaltyProgramCatalog
import addressstate.ProfileState
import networkerror.NetworkErrorResolver
import analytics.AnalyticsTracker

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

/**
 * All constructor values are fixed for the life of the view model, so the route chosen by
 * isZuluEnabled and the facade flag passed to the data source stay the same for every call. repo
 * has a default, so callers may leave it out.
 */
class AddEditLoyaltyViewModel(
    private val loyaltyProgramList: List<String>,
    private val freqFlyer: FreqFlyerProgram?,
    private val isEdit: Boolean,
    private val loyaltyProgramJSON: LoyaltyProgramCatalog,
    private val loyaltyProgramService: LoyaltyProgramsService,
    private val requestInfo: RequestInfo,
    private val isZuluEnabled: Boolean,
    private val isManageProfileFacadeRewriteEnabled: Boolean,
    private val repo: ManageProfileDataSource = ManageProfileDataSource(),
    private val sessionManager: UserSessionManager
) : ViewModel() {

    /**
     * The type allows null, but this code only ever posts LoyaltyProgramEmptyAction or
     * ProgramDismissAction here.
     */
    private val mutableUiState = MutableLiveData<ProfileViewModelHelper?>()
    val uiState: LiveData<ProfileViewModelHelper?> = mutableUiState

    /**
     * This is set together with uiState on every outcome, so an observer can tell success from
     * failure and read the NetworkError carried by Error.
     */
    private val status = MutableLiveData<ProfileState>()
    private val statusLiveData: LiveData<ProfileState> = status

    /**
     * Handles the coroutine path only. postValue can be called from any thread. If a result is
     * neither SuccessResult nor ErrorResult, nothing is posted and observers keep their last
     * value.
     */
    private fun handleResult(result: ApiResult<LoyaltyProgramResponse, out NetworkError>) {
        if (result is SuccessResult) {
            mutableUiState.postValue(LoyaltyProgramEmptyAction)
            status.postValue(ProfileState.Completed)
        } else if (result is ErrorResult) {
            mutableUiState.postValue(ProgramDismissAction)
            status.postValue(ProfileState.Error(result.error))
        }
    }

    /**
     * Like handleResult, this path posts ProfileState.Completed on success and
     * ProfileState.Error with the resolved network error on failure.
     */
    private fun createSubscriber(): ResponseObserver<ResponseBody> {
        return object : ResponseObserver<ResponseBody>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // If the resolver cannot map the throwable, a default NetworkError is sent
                // instead, so Error always carries a value.
                val optional: Optional<NetworkError> = NetworkErrorResolver.resolve(e)
                val networkError = if (optional.isPresent()) optional.get() else NetworkError()

                mutableUiState.postValue(ProgramDismissAction)
                status.postValue(ProfileState.Error(networkError))
            }

            /**
             * Any response body counts as success. Its content is not read.
             */
            override fun onNext(retrieveProfileResponse: ResponseBody) {
                super.onNext(retrieveProfileResponse)
                mutableUiState.postValue(LoyaltyProgramEmptyAction)
                status.postValue(ProfileState.Completed)
            }
        }
    }

    fun getSmNumber(): String? {
        return readSmNumberFromSession()
    }

    /**
     * Returns null when no session is available or when the session object itself is null. Callers
     * on the newer path turn that null into an empty string.
     */
    fun readSmNumberFromSession(): String? {
        return if (sessionManager.isUserSessionAvailable()) {
            sessionManager.userSession?.smNumber
        } else null
    }

    fun isEditMode(): Boolean {
        return isEdit
    }

    fun isManageProfileFacadeRewriteEnabled(): Boolean {
        return isManageProfileFacadeRewriteEnabled
    }

    /**
     * Uses action "A". The two program models take the same values in a different order: the
     * legacy one takes "0" then memberNumber, and the newer one takes memberNumber then "0". Keep
     * these positions in step when you edit either model.
     */
    fun saveLoyaltyProgram(memberNumber: String, selectedOption: String) {
        val partnerFrequentFlyerProgram = PartnerFrequentFlyerProgram(
            "A",
            getLoyaltyProgramFfpCode(selectedOption),
            "0",
            memberNumber,
            "false"
        )
        // getSmNumber may return null here, and that null is passed through to the legacy request
        // unchanged.
        val programsRequest = PartnerFrequentFlyerProgramsRequest(getSmNumber(), partnerFrequentFlyerProgram)
        val loyaltyAddRequest = LegacyLoyaltyProgramsAddRequest(requestInfo, programsRequest)

        // Both requests are always built, but only the one picked by isZuluEnabled below is sent.
        val programs = listOf(
            PartnerFreqFlyerProgram(
                "A",
                getLoyaltyProgramFfpCode(selectedOption),
                memberNumber,
                "0",
                "false"
            )
        )
        val addPartnerFFProgramsRequest =
            LoyaltyProgramsAddRequest(AddPartnerFFProgramsRequest(programs, getSmNumber() ?: ""))

        if (isZuluEnabled) {
            // The request runs in viewModelScope, so it is cancelled when the view model is
            // cleared. Tracking starts before the call and stops after it returns, and only then
            // does handleResult post the outcome.
            viewModelScope.launch {
                AnalyticsTracker.startTracking("Manage Profile Loyalty Program")
                val result = getManageProfileDataSource().addLoyaltyPrograms(addPartnerFFProgramsRequest, isManageProfileFacadeRewriteEnabled())
                AnalyticsTracker.stopTracking("Manage Profile Loyalty Program")
                handleResult(result)
            }
        } else {
            // The legacy reply is delivered to the subscriber from createSubscriber, which posts
            // the same outcome values as handleResult.
            loyaltyProgramService.addLegacyProgram(loyaltyAddRequest).subscribe(createSubscriber())
        }
    }

    /**
     * Uses action "U" with "0001" in place of the "0" used when adding. As with adding,
     * memberNumber is fourth in the legacy model and third in the newer one.
     */
    fun updateLoyaltyProgram(memberNumber: String, selectedOption: String) {
        val partnerFrequentFlyerProgram = PartnerFrequentFlyerProgram(
            "U",
            getLoyaltyProgramFfpCode(selectedOption),
            "0001",
            memberNumber,
            "false"
        )
        val programsRequest = PartnerFrequentFlyerProgramsRequest(getSmNumber(), partnerFrequentFlyerProgram)
        val loyaltyUpdateRequest = LoyaltyProgramsUpdateRequest(requestInfo, programsRequest)

        val programs = listOf(
            PartnerFreqFlyerProgram(
                "U",
                getLoyaltyProgramFfpCode(selectedOption),
                memberNumber,
                "0001",
                "false"
            )
        )

        if (isZuluEnabled) {
            viewModelScope.launch {
                AnalyticsTracker.startTracking("Manage Profile Loyalty Program")
                val result = getManageProfileDataSource().updateLoyaltyPrograms(
                    LoyaltyUpdateProgramsRequest(UpdatePartnerFFProgramsRequest(programs, getSmNumber() ?: "")),
                    isManageProfileFacadeRewriteEnabled()
                )
                AnalyticsTracker.stopTracking("Manage Profile Loyalty Program")
                handleResult(result)
            }
        } else {
            loyaltyProgramService.updateProgram(loyaltyUpdateRequest).subscribe(createSubscriber())
        }
    }

    fun deleteLoyaltyProgram(memberNumber: String, selectedOption: String) {
        // Uses action "D". The last argument is null in the legacy model but an empty string in
        // the newer model below, unlike "false" in add and update.
        val partnerFrequentFlyerProgram = PartnerFrequentFlyerProgram(
            "D",
            getLoyaltyProgramFfpCode(selectedOption),
            "0001",
            memberNumber,
            null
        )
        val programsRequest = PartnerFrequentFlyerProgramsRequest(getSmNumber(), partnerFrequentFlyerProgram)
        val partnerFreqFlyerProgram = PartnerFreqFlyerProgram(
            "D",
            getLoyaltyProgramFfpCode(selectedOption),
            memberNumber,
            "0001",
            ""
        )

        val loyaltyDeleteRequest = LoyaltyProgramsDeleteRequest(requestInfo, programsRequest)
        val deletePartnerFFProgramsRequest = DeletePartnerFFProgramsRequest(
            listOf(partnerFreqFlyerProgram),
            getSmNumber() ?: ""
        )
        // The full package name is needed because the simple name LoyaltyProgramsDeleteRequest is
        // already imported for the legacy loyaltyprograms model used above.
        val loyaltyProgramsDeleteRequest =
            com.cynorix.mobile.android.core.domain.profile.request.LoyaltyProgramsDeleteRequest(deletePartnerFFProgramsRequest)

        if (isZuluEnabled) {
            viewModelScope.launch {
                AnalyticsTracker.startTracking("Manage Profile Loyalty Program")
                val result = getManageProfileDataSource().deleteLoyaltyPrograms(
                    loyaltyProgramsDeleteRequest,
                    isManageProfileFacadeRewriteEnabled()
                )
                AnalyticsTracker.stopTracking("Manage Profile Loyalty Program")
                handleResult(result)
            }
        } else {
            loyaltyProgramService.deleteProgram(loyaltyDeleteRequest).subscribe(createSubscriber())
        }
    }

    /**
     * Every request builder calls this, so the add, update and delete paths all get the program
     * code for a given option from the same catalog lookup.
     */
    fun getLoyaltyProgramFfpCode(selectedOption: String): String {
        return loyaltyProgramJSON.getFfpCode2(selectedOption)
    }

    fun getFreqFlyerProgram(): FreqFlyerProgram? {
        return freqFlyer
    }

    fun getLoyaltyPrograms(): List<String> {
        return loyaltyProgramList
    }

    /**
     * Gets the pattern for the selected option from the same catalog as the program code, so the
     * option string must match a catalog entry for both lookups.
     */
    fun getLoyaltyProgramPattern(selectedOption: String): String {
        return loyaltyProgramJSON.getPattern2(selectedOption)
    }

    /**
     * All three newer-path calls get the data source through this method rather than reading repo
     * directly.
     */
    fun getManageProfileDataSource(): ManageProfileDataSource {
        return repo
    }
}
