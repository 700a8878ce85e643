/*
 * Drives the username screen and reports every outcome through one LiveData. Add and update calls
 * each run in a viewModelScope coroutine. They time the repository call with AnalyticsTracker,
 * pass both feature flags through, and let handleResult turn the ApiResult into SaveSuccess or
 * SaveError. Resetting is just an update with a null username. Profile reloads take a separate
 * observable path through profileManager and post GetSuccess or GetError to the same uiState.
 * Every state is posted with postValue, so results arriving close together may coalesce and an
 * observer can miss an intermediate state.
 */
package com.cynorix.mobile.android.profile.viewmodel

import schedulers.AppSchedulers
import addressstate.ProfileUpdateState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.request.AddUsernameRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileAddUsernameRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileUpdateUsernameRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdateUsernameRequest
import com.cynorix.mobile.android.core.domain.profile.request.UsernameRequest
import com.cynorix.mobile.android.core.domain.profile.response.UsernameResponse
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

class UsernameViewModel(
    private val repository: ManageProfileDataSource,
    private val skymilesNumber: String?,
    private val profileManager: ProfileManager,
    private val isZuluManageProfileEnabled: Boolean,
    private val isManageProfileFacadeRewriteEnabled: Boolean
) : ViewModel() {

    /**
     * Shared by save and load results; only this class writes it, while observers read the
     * read-only uiState view.
     */
    private val mutableUiState = MutableLiveData<ProfileUpdateState>()
    val uiState: LiveData<ProfileUpdateState> = mutableUiState

    /**
     * A success posts a state with no payload. An error passes its NetworkError into SaveError so
     * the screen can show it.
     */
    private fun handleResult(result: ApiResult<UsernameResponse, NetworkError>) {
        when (result) {
            is SuccessResult -> {
                mutableUiState.postValue(ProfileUpdateState.SaveSuccess)
            }
            is ErrorResult -> {
                mutableUiState.postValue(ProfileUpdateState.SaveError(result.error))
            }
        }
    }

    /**
     * A fresh observer is built for each load. The profile payload is ignored, and GetError
     * carries no error detail.
     */
    private fun createProfileObserver(): ResponseObserver<RetrieveProfileResponse> {
        return object : ResponseObserver<RetrieveProfileResponse>() {
            override fun onNext(response: RetrieveProfileResponse) {
                mutableUiState.postValue(ProfileUpdateState.GetSuccess)
            }

            override fun onError(e: Throwable) {
                mutableUiState.postValue(ProfileUpdateState.GetError())
            }
        }
    }

    /**
     * A null username goes into UsernameRequest as-is but becomes an empty string in
     * UpdateUsernameRequest via orEmpty. Both request shapes are handed to the repository along
     * with the two flags.
     */
    fun updateUsername(username: String?) {
        viewModelScope.launch {
            AnalyticsTracker.startTimer("Manage Profile Username")
            val usernameRequest = UsernameRequest(username)
            val manageProfileUpdateUsernameRequest = ManageProfileUpdateUsernameRequest(
                updateUsernameRequest = UpdateUsernameRequest(userName = username.orEmpty())
            )
            val result = repository.updateUsername(
                updateUsernameBody = usernameRequest,
                updateUsernameRequest = manageProfileUpdateUsernameRequest,
                isZuluManageProfileEnabled = isZuluManageProfileEnabled,
                isManageProfileFacadeRewriteEnabled = isManageProfileFacadeRewriteEnabled
            )
            // Stopped before handleResult, so the timed span covers only the repository call and
            // uses the same name as startTimer.
            AnalyticsTracker.stopTimer("Manage Profile Username")
            handleResult(result)
        }
    }

    /**
     * Same flow as updateUsername, but the username is non-null, so both request shapes carry the
     * same string.
     */
    fun addUsername(username: String) {
        viewModelScope.launch {
            AnalyticsTracker.startTimer("Manage Profile Username")
            val usernameRequest = UsernameRequest(username)
            val addUsernameRequest = ManageProfileAddUsernameRequest(addUsernameRequest = AddUsernameRequest(username = username))
            val result = repository.addUsername(
                addUsernameBody = usernameRequest,
                addUsernameRequest = addUsernameRequest,
                isZuluManageProfileEnabled = isZuluManageProfileEnabled,
                isManageProfileFacadeRewriteEnabled = isManageProfileFacadeRewriteEnabled
            )
            AnalyticsTracker.stopTimer("Manage Profile Username")
            handleResult(result)
        }
    }

    /**
     * A null username reaches the facade request as an empty string.
     */
    fun resetUsername() {
        updateUsername(null)
    }

    /**
     * The work runs on AppSchedulers.scheduler() and results are delivered on the main thread
     * before the observer posts the outcome.
     */
    fun loadProfile() {
        profileManager
            .getProfileWithOptions(true, skymilesNumber, true, false)
            .subscribeOn(AppSchedulers.scheduler())
            .observeOn(AppSchedulers.mainThread())
            .subscribe(createProfileObserver())
    }
}
