/*
 * Drives a frequent flyer program screen. It loads the member's profile and the loyalty program
 * info through observable subscriptions and publishes the results to observers through LiveData.
 * Profile results become a list state. Program info is stored in programInfo and then produces an
 * empty state. That stored info is attached to the add and edit actions emitted as single events,
 * so those events carry null unless fetchLoyaltyProgramInfo has already delivered a program.
 */
package com.cynorix.mobile.android.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.loyaltyprograms.model.GetInfoResponseWrapper
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramInfo
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsGetInfoRequest
import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService
import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import networkerror.NetworkErrorResolver

class AirLoyaltyViewModel(
    private val userSessionManager: UserSessionManager,
    private val profileManager: ProfileManager,
    private val loyaltyProgramsService: LoyaltyProgramsService
) : ViewModel() {

    /**
     * Set only by setLoyaltyProgramInfo and read by both emit methods; it is null before info
     * arrives and after an empty or failed response.
     */
    private var programInfo: LoyaltyProgramInfo? = null

    private val mutableUiState = MutableLiveData<FlyerProgramState>()

    val uiState: LiveData<FlyerProgramState> = mutableUiState

    private val mutableEvent = SingleEvent<LoyaltyProgramAction>()

    /**
     * Action for the user when adding or editing a program.
     */
    val event: LiveData<LoyaltyProgramAction> = mutableEvent

    /**
     * The getter builds a new observer on every access, so each subscription gets its own
     * instance.
     */
    private val loyaltyInfoObserver: ResponseObserver<GetInfoResponseWrapper>
        get() = object : ResponseObserver<GetInfoResponseWrapper>() {
            override fun onNext(wrapper: GetInfoResponseWrapper) {
                super.onNext(wrapper)
                val profileInfoList = wrapper.infoResponse.loyaltyProgramInfoList
                // Only the first entry is kept: for a list of three programs, element 0 is stored,
                // and an empty list clears the stored value.
                if (profileInfoList.isNotEmpty()) {
                    setLoyaltyProgramInfo(profileInfoList.first())
                } else {
                    setLoyaltyProgramInfo(null)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failure clears the stored info but still posts the empty state, just as a
                // successful response does.
                setLoyaltyProgramInfo(null)
            }
        }
    private val profileObserver: ResponseObserver<RetrieveProfileResponse>
        get() = object : ResponseObserver<RetrieveProfileResponse>() {
            override fun onNext(response: RetrieveProfileResponse) {
                super.onNext(response)
                // A missing program list is posted as an empty list, so observers still receive a
                // list state.
                postFrequentFlyerPrograms(
                    response.profileResponse.customer.freqFlyerProgs ?: emptyList()
                )
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The resolved error is not used further
                val networkError: Optional<NetworkError> = NetworkErrorResolver.resolve(e)
                if (networkError.isPresent) networkError.get() else NetworkError()
            }
        }

    private fun postFrequentFlyerPrograms(frequentFlyerProgram: List<FreqFlyerProgram>) {
        // postValue lets callbacks post from any thread; several posts made before the main thread
        // runs collapse into the last one.
        mutableUiState.postValue(
            FlyerProgramListState(frequentFlyerProgram)
        )
    }

    fun refreshLoyaltyProfile(doNotOverrideCache: Boolean) {
        // Does nothing without a user session; otherwise the session's smNumber is the member id
        // and the cache bypass flag is always true.
        userSessionManager.userSession?.run {
            retrieveProfile(smNumber, true, doNotOverrideCache)
        }
    }

    fun fetchLoyaltyProgramInfo(requestInfo: RequestInfo) {
        loyaltyProgramsService.getLoyaltyPrograms(
            LoyaltyProgramsGetInfoRequest(requestInfo)
        ).subscribe(loyaltyInfoObserver)
    }

    fun emitProgramDetailsEvent() {
        // Assigning value directly requires calling this on the main thread.
        mutableEvent.value = LoyaltyProgramAction.AddLoyaltyProgramAction(programInfo)
    }

    fun emitFlyerProgramEvent(freqFlyerProgramModel: FreqFlyerProgram) {
        mutableEvent.value = LoyaltyProgramAction.EditLoyaltyProgramAction(programInfo, freqFlyerProgramModel)
    }

    fun setLoyaltyProgramInfo(loyaltyProgramInfo: LoyaltyProgramInfo?) {
        programInfo = loyaltyProgramInfo
        // The empty state is posted whether or not any info was found.
        mutableUiState.postValue(FlyerProgramEmptyState)
    }

    fun retrieveProfile(
        loyaltyMemberId: String?,
        bustCache: Boolean,
        doNotOverrideCache: Boolean
    ) {
        // The first option is passed as true on every call.
        profileManager.getProfileWithOptions(
            true,
            loyaltyMemberId,
            bustCache,
            doNotOverrideCache
        ).subscribe(profileObserver)
    }
}
