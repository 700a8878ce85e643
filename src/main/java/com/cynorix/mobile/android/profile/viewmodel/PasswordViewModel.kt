package com.cynorix.mobile.android.profile.viewmodel

import addressstate.AuthState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.commons.util.PkceUtils
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.authentication.MfaAction
import com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource
import com.cynorix.mobile.android.core.domain.profile.InitiatePasswordChange
import com.cynorix.mobile.android.core.domain.profile.ManageProfileAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSourceCheckNewPassword2
import com.cynorix.mobile.android.core.domain.profile.request.CheckPasswordRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdatePasswordRequest
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Changes the signed-in member's password and reports the outcome through getResult():
 * AuthState.Cleared once it is changed, AuthState.Error for a failed manage-profile call,
 * AuthState.OAuthPingError for a failed step of the authentication (EAM) flow.
 */
class PasswordViewModel(
    private val repository: ManageProfileDataSource,
    private val authenticationApiDataSource: PingAuthenticationApiDataSource = PingAuthenticationApiDataSource(),
) : ViewModel() {

    private val mutableResult = MutableLiveData<AuthState>()

    fun getResult(): LiveData<AuthState> = mutableResult

    /**
     * The password section of the manage-profile call. Only that call's body has a password
     * section, so both settings of isZuluManageProfile send it; the facade flag picks its path.
     */
    fun updatePassword(
        currentPassword: String,
        newPassword: String,
        isZuluManageProfile: Boolean,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) {
        viewModelScope.launch {
            val request = ManageProfileRequest(updatePasswordRequest = UpdatePasswordRequest(currentPassword, newPassword))
            when (val result = DorleFen.makeRequest<ResponseBody, NetworkError>(
                ManageProfileAirlineRequest(request, isManageProfileFacadeRewriteEnabled)
            )) {
                is SuccessResult -> mutableResult.postValue(AuthState.Cleared)
                is ErrorResult -> mutableResult.postValue(AuthState.Error(result.error))
            }
        }
    }

    /**
     * The authentication flow's password change: a change-password flow is started (PKCE), the
     * change initiated in it, then the new password checked against the current one for the
     * member (username = SkyMiles number). The first failing step ends it.
     */
    fun changePasswordWithEam(skymilesNumber: String?, currentPassword: String, newPassword: String) {
        val codeChallenge = PkceUtils.createCodeChallenge(PkceUtils.generateCodeVerifier())
        viewModelScope.launch {
            val flowId = when (val start = authenticationApiDataSource.sendInitialRequest(
                mfaAction = MfaAction.ChangePassword,
                codeChallenge = codeChallenge,
            )) {
                is SuccessResult -> start.data?.flowId
                is ErrorResult -> {
                    mutableResult.postValue(AuthState.OAuthPingError(start.error))
                    return@launch
                }
            }
            if (flowId == null) {
                mutableResult.postValue(AuthState.OAuthPingError(null))
                return@launch
            }
            val initiated = InitiatePasswordChange(flowId).initiatePasswordChange()
            if (initiated is ErrorResult) {
                mutableResult.postValue(AuthState.OAuthPingError(initiated.error))
                return@launch
            }
            val checked = ManageProfileDataSourceCheckNewPassword2(
                flowId,
                CheckPasswordRequest(skymilesNumber.orEmpty(), currentPassword, newPassword)
            )()
            when (checked) {
                is SuccessResult -> mutableResult.postValue(AuthState.Cleared)
                is ErrorResult -> mutableResult.postValue(AuthState.OAuthPingError(checked.error))
            }
        }
    }
}
