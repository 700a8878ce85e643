package com.cynorix.mobile.android.profile.viewmodel

import addressstate.RequestState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.referencedata.AddressTypes
import app.referencedata.CountryCodes
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.deletePhoneNumber
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.PhoneNumberRequest
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.services.bean.profile.Phone
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

/**
 * Shared state and actions of the add / edit phone number form (the phone counterpart of
 * [AddEditAddressBaseViewModel]). The form's fields start from the phone being edited (empty when
 * adding); add, update and remove go through [ManageProfileDataSource] on the Zulu or legacy path
 * chosen by the two toggles, and report Progress(true), Progress(false), then Failure or Idle on
 * [uiState] (Idle = saved).
 */
abstract class AddEditPhoneNumberBaseViewModel(
    val deviceTypes: List<String>,
    val locations: List<String>,
    val countryCodes: List<String>,
    phoneNumberProfilePhone: Phone?,
    private val isEdit: Boolean,
    private val isZuluManageProfile: Boolean = false,
    private val isManageProfileFacadeRewriteEnabled: Boolean = false,
    private val countryRegionJson: CountryCodes?,
    protected val locationJson: AddressTypes,
    private val repo: ManageProfileDataSource = ManageProfileDataSource(),
    private val sessionManager: UserSessionManager
) : ViewModel() {

    private val uiStateLiveData = MutableLiveData<RequestState>()
    val uiState: LiveData<RequestState> = uiStateLiveData

    /** The phone being edited; null when adding one. */
    val profilePhone: Phone? = phoneNumberProfilePhone

    /** The member's SkyMiles number, the profile the request changes (null without a session). */
    val profileId: String?
        get() = sessionManager.userSession?.smNumber

    val deviceType: MutableState<String> = mutableStateOf(phoneNumberProfilePhone?.locationName ?: "")

    /** The picked country / region label, e.g. "United States (+1)". */
    val countryRegionCode: MutableState<String> = mutableStateOf(
        countryRegionJson?.getCountryLabelByPhoneCode(phoneNumberProfilePhone?.countryCode)
            ?: phoneNumberProfilePhone?.countryCode ?: ""
    )

    /** The phone code of the picked label ("United States (+1)" gives "1"); other text as given. */
    val countryCodeState: State<String> = derivedStateOf {
        val label = countryRegionCode.value
        label.substringAfterLast("(+", "").substringBefore(")").ifEmpty { label }
    }

    val areaCode: MutableState<String> = mutableStateOf(phoneNumberProfilePhone?.areaCode ?: "")
    val phoneNumber: MutableState<String> = mutableStateOf(phoneNumberProfilePhone?.phoneNumber ?: "")

    val isDeviceTypeRequired: MutableState<Boolean> = mutableStateOf(false)
    val isAreaCodeRequired: MutableState<Boolean> = mutableStateOf(false)
    val isCountryRegionCodeRequired: MutableState<Boolean> = mutableStateOf(false)

    fun isEditMode(): Boolean = isEdit

    fun addPhone(phoneNumberRequest: PhoneNumberRequest, manageProfileRequest: ManageProfileRequest) = send {
        repo.addPhoneNumber(isZuluManageProfile, phoneNumberRequest, manageProfileRequest, isManageProfileFacadeRewriteEnabled)
    }

    fun updatePhone(phoneNumberRequest: PhoneNumberRequest, manageProfileRequest: ManageProfileRequest) = send {
        repo.updatePhoneNumber(isZuluManageProfile, phoneNumberRequest, manageProfileRequest, isManageProfileFacadeRewriteEnabled)
    }

    fun removePhone(phoneNumberRequest: PhoneNumberRequest, manageProfileRequest: ManageProfileRequest) = send {
        repo.deletePhoneNumber(phoneNumberRequest, isZuluManageProfile, manageProfileRequest, isManageProfileFacadeRewriteEnabled)
    }

    private fun send(call: suspend () -> ApiResult<*, NetworkError?>) {
        uiStateLiveData.value = RequestState.Progress(true)
        viewModelScope.launch {
            AnalyticsTracker.startTrace("Manage Profile Phone")
            val result = call()
            AnalyticsTracker.stopTrace("Manage Profile Phone")
            uiStateLiveData.value = RequestState.Progress(false)
            when (result) {
                is ErrorResult -> uiStateLiveData.value = RequestState.Failure(result.error)
                is SuccessResult -> uiStateLiveData.value = RequestState.Idle
            }
        }
    }
}
