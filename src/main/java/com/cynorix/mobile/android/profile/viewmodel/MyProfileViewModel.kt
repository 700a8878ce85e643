/*
 * Fetches secure flight data for the profile and exposes the outcome as LiveData.
 * getSecureFlightData runs the repository call in viewModelScope inside an analytics trace. It
 * maps a usable payload through ProfileModelMapper into a Success state and reports tracker
 * success or failure. getSecureFlightState returns the read-only view of the same LiveData.
 */
package com.cynorix.mobile.android.profile.viewmodel

import addressstate.SecureFlightState
import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.model.ProfileError
import com.cynorix.mobile.android.core.domain.profile.model.SecureFlightDataResponse
import com.cynorix.mobile.android.profile.ProfileModelMapper
import com.cynorix.mobile.android.profile.ProfileTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyProfileViewModel(
    private val repository: MyProfileDataSource,
    private val omniture: ProfileTracker
) : ViewModel() {

    private val mutableProfileData = MutableLiveData<SecureFlightState>()
    private val profileData: LiveData<SecureFlightState> = mutableProfileData

    /**
     * Returns the launched Job so the caller can wait for or cancel the fetch.
     */
    fun getSecureFlightData(secureFlightDataGraphQLSchema: String): Job {
        return viewModelScope.launch {
            AnalyticsTracker.startTrace("Profile Secure Flight Info")
            val result = repository.getSecureFlightData(secureFlightDataGraphQLSchema)
            AnalyticsTracker.stopTrace("Profile Secure Flight Info")
            when (result) {
                is SuccessResult2<*> -> {
                    // Success is tracked for every SuccessResult2, even when the payload has no
                    // data and the state ends up as Failure.
                    omniture.trackAwsSuccess("profile secure flight info")
                    mutableProfileData.value =
                        (result.data as SecureFlightDataResponse?)?.data?.let {
                            SecureFlightState.Success(
                                ProfileModelMapper.toSecureFlightPassengerResponse(
                                    it
                                )
                            )
                        }
                            ?: SecureFlightState.Failure.also {
                                omniture.trackAwsFailure(
                                    "profile secure flight info",
                                    (result.data as SecureFlightDataResponse?)?.errors?.firstOrNull()?.message
                                )
                            }
                }
                is ErrorResult<*> -> {
                    // The failure detail comes from the error cast to ProfileError; a null error
                    // tracks a null detail.
                    omniture.trackAwsFailure(
                        "profile secure flight info",
                        (result.error as ProfileError?)?.detail
                    )
                    mutableProfileData.value = SecureFlightState.Failure
                }
            }
        }
    }

    fun getSecureFlightState() = profileData
}
