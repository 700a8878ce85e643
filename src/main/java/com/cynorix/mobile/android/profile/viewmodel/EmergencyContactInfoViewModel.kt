/*
 * Shows and edits a customer's emergency contact. loadEmergencyContact fetches the profile on a
 * background scheduler and handles the result on the main thread. A first load publishes a Data
 * state and fills the four Compose text states. updateEmergencyContact sends the change through
 * ManageProfileDataSource in viewModelScope and sets Progress around the call. After a successful
 * update it sets isUpdateSubmitted, so the next profile response clears progress and calls
 * finishActivity instead of refilling the form.
 */
package com.cynorix.mobile.android.profile.viewmodel

import schedulers.AppSchedulers
import addressstate.EmergencyContactState
import analytics.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.checkin.EmergencyContact
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.request.LegacyEmergencyContactRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdateEmergencyContactRequest
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import kotlinx.coroutines.launch
import networkerror.NetworkErrorResolver
import app.referencedata.CountryCodes

class EmergencyContactInfoViewModel(
    private val profileManager: ProfileManager,
    emergencyContactData: EmergencyContact,
    countryRegionJson: CountryCodes,
    private val finishActivity: () -> Unit,
    private val manageProfileDataSource: ManageProfileDataSource,
    val isZuluEnabled: Boolean,
    val customerId: String,
    val isManageProfileFacadeRewriteEnabled: Boolean
) : ViewModel() {

    /**
     * Becomes true only after a successful update and is never reset, so it changes what every
     * later profile callback does.
     */
    private var isUpdateSubmitted = false
    private var emergencyContact: EmergencyContact = emergencyContactData
    private val countryRegionData = countryRegionJson
    private val mutableUiState = MutableLiveData<EmergencyContactState>()
    val uiState: LiveData<EmergencyContactState> = mutableUiState

    /**
     * Compose states backing the form fields; populateFields overwrites all four at once.
     */
    val givenNameState: MutableState<String> = mutableStateOf("")
    val surnameState: MutableState<String> = mutableStateOf("")
    val countryState: MutableState<String> = mutableStateOf("")
    val phoneState: MutableState<String> = mutableStateOf("")

    private fun createProfileCallback(): ResponseObserver<RetrieveProfileResponse> {
        return object : ResponseObserver<RetrieveProfileResponse>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Only after a submitted update is progress cleared here, ahead of the Failure
                // state that follows.
                if (isUpdateSubmitted) {
                    mutableUiState.value = EmergencyContactState.Progress(false)
                }

                val networkError = NetworkErrorResolver.resolve(e)
                val error = if (networkError.isPresent()) networkError.get() else NetworkError()
                mutableUiState.value = EmergencyContactState.Failure(error)
            }

            override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
                super.onNext(retrieveProfileResponse)
                val emergencyContact =
                    retrieveProfileResponse.profileResponse.customer.preferences.emergencyContact
                // After a submitted update the response is not shown; progress is cleared and the
                // screen is closed instead.
                if (isUpdateSubmitted) {
                    mutableUiState.value = EmergencyContactState.Progress(false)
                    finishActivity()
                } else {
                    postContactList(
                        EmergencyContactState.Data(
                            emergencyContact ?: EmergencyContact()
                        )
                    )
                    // A missing contact still emits an empty Data, but the text fields keep their
                    // current values.
                    emergencyContact?.let { populateFields(it) }
                }
            }
        }
    }

    fun loadEmergencyContact(
        skyMilesNumber: String?,
        bustCache: Boolean,
        doNotOverrideCache: Boolean
    ) {
        profileManager.getProfileWithOptions(
            true,
            skyMilesNumber,
            bustCache,
            doNotOverrideCache
        )
            .subscribeOn(AppSchedulers.scheduler()).observeOn(AppSchedulers.mainThread())
            .subscribe(createProfileCallback())
    }

    fun postContactList(emergencyContactList: EmergencyContactState.Data) {
        // postValue queues the value for the main thread, so it is applied after the current
        // main-thread work and can overwrite a value set directly in the meantime.
        mutableUiState.postValue(emergencyContactList)
    }

    fun populateFields(emergencyContactData: EmergencyContact) {
        emergencyContact = emergencyContactData
        givenNameState.value = emergencyContactData.givenName ?: ""
        surnameState.value = emergencyContactData.surname ?: ""
        // Converts the stored alpha code to its display label; a code with no label leaves the
        // field empty.
        countryState.value = countryRegionData.getCountryLabelByAlphaCode(emergencyContactData.country)
            ?: ""
        phoneState.value = emergencyContactData.phone ?: ""
    }

    fun updateEmergencyContact(
        emergencyContactRequest: LegacyEmergencyContactRequest,
        isZuluRequest: Boolean,
        updateEmergencyContactInfoRequest: UpdateEmergencyContactRequest,
        isManageProfileFacadeRewriteEnabled: Boolean
    ) {
        // Set before the coroutine starts so progress shows at once.
        mutableUiState.value = EmergencyContactState.Progress(true)
        viewModelScope.launch {
            AnalyticsTracker.startTrace("Manage Profile Emergency Contact")
            val result = manageProfileDataSource.updateEmergencyContact(emergencyContactRequest, isZuluRequest, updateEmergencyContactInfoRequest, isManageProfileFacadeRewriteEnabled)
            AnalyticsTracker.stopTrace("Manage Profile Emergency Contact")
            when (result) {
                is ErrorResult<*> -> {
                    // Progress is cleared before Failure so observers see the spinner end and then
                    // the error as a separate state.
                    mutableUiState.value = EmergencyContactState.Progress(false)
                    mutableUiState.value =
                        EmergencyContactState.Failure(result.error as NetworkError)
                }
                is SuccessResult2<*> -> {
                    // Marks the update so the next profile response closes the screen; Idle
                    // replaces the Progress state.
                    isUpdateSubmitted = true
                    mutableUiState.value = EmergencyContactState.Idle
                }
            }
        }
    }

    fun toCountryCode(countryName: String): String {
        // Drops everything from the first "(" and trims, so a list entry such as "Canada (+1)"
        // looks up "Canada". A name without "(" is used whole, and an unknown name gives "".
        return countryRegionData.getAlphaTwoCodeByName(countryName.split("(").first().trim())
            ?: ""
    }

    fun getCountryList(): List<String> {
        // Entries include phone codes, which toCountryCode strips before its lookup.
        return countryRegionData.getCountryNamesWithPhoneCodes()
    }
}
