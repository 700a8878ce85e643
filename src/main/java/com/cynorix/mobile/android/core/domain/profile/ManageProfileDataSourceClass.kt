package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.request.AddressRequest
import com.cynorix.mobile.android.core.domain.profile.request.LegacyEmergencyContactRequest
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyProgramsAddRequest
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyProgramsDeleteRequest
import com.cynorix.mobile.android.core.domain.profile.request.LoyaltyUpdateProgramsRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileAddUsernameRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileUpdateUsernameRequest
import com.cynorix.mobile.android.core.domain.profile.request.PhoneNumberRequest
import com.cynorix.mobile.android.core.domain.profile.request.SalesAffiliationsRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdateEmergencyContactRequest
import com.cynorix.mobile.android.core.domain.profile.request.UsernameRequest
import com.cynorix.mobile.android.core.domain.profile.response.UsernameResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import okhttp3.ResponseBody

/**
 * Changes to the signed-in member's profile. Each change goes to the Zulu manage-profile
 * endpoint when isZuluManageProfile is on, else to the legacy (XML) one; the facade-rewrite flag
 * picks the Zulu path.
 */
open class ManageProfileDataSource {

    suspend fun addLoyaltyPrograms(
        loyaltyProgramsAddRequest: LoyaltyProgramsAddRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = com.cynorix.mobile.android.core.domain.profile.addLoyaltyPrograms(
        loyaltyProgramsAddRequest, isManageProfileFacadeRewriteEnabled
    )

    suspend fun updateLoyaltyPrograms(
        loyaltyUpdateProgramsRequest: LoyaltyUpdateProgramsRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = com.cynorix.mobile.android.core.domain.profile.updateLoyaltyPrograms(
        loyaltyUpdateProgramsRequest, isManageProfileFacadeRewriteEnabled
    )

    suspend fun deleteLoyaltyPrograms(
        loyaltyProgramsDeleteRequest: LoyaltyProgramsDeleteRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = ManageProfileDataSourceDeleteLoyaltyPrograms(
        loyaltyProgramsDeleteRequest, isManageProfileFacadeRewriteEnabled
    )()

    suspend fun updateEmergencyContact(
        emergencyContactRequest: LegacyEmergencyContactRequest,
        isZuluManageProfile: Boolean,
        updateEmergencyContactRequest: UpdateEmergencyContactRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = ManageProfileDataSourceUpdateEmergencyContact(
        emergencyContactRequest, isZuluManageProfile, updateEmergencyContactRequest,
        isManageProfileFacadeRewriteEnabled
    ).invoke()

    suspend fun addUsername(
        addUsernameBody: UsernameRequest,
        addUsernameRequest: ManageProfileAddUsernameRequest,
        isZuluManageProfileEnabled: Boolean,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = addUsernameRequest(
        addUsernameBody, isZuluManageProfileEnabled, addUsernameRequest, isManageProfileFacadeRewriteEnabled
    )

    suspend fun updateUsername(
        updateUsernameBody: UsernameRequest,
        updateUsernameRequest: ManageProfileUpdateUsernameRequest,
        isZuluManageProfileEnabled: Boolean,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ): ApiResult<UsernameResponse, NetworkError> =
        if (isZuluManageProfileEnabled) {
            DorleFen.makeRequest<UsernameResponse, NetworkError>(
                ManageProfileUpdateUsernameAirlineRequest(updateUsernameRequest, isManageProfileFacadeRewriteEnabled)
            )
        } else {
            DorleFen.makeRequest<UsernameResponse, NetworkError>(
                LegacyManageProfileAirlineRequest(
                    LegacyManageProfileRequest(getRequestInfo(), changeUsernameRequest = updateUsernameBody)
                )
            )
        }

    suspend fun updateSalesAffiliation(
        newProfileRequest: SalesAffiliationsRequest,
        oldProfileRequest: ManageProfileRequest,
        isZuluManageProfile: Boolean,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ): ApiResult<ResponseBody, NetworkError> =
        if (isZuluManageProfile) {
            DorleFen.makeRequest<ResponseBody, NetworkError>(
                ManageProfileAirlineRequest(oldProfileRequest, isManageProfileFacadeRewriteEnabled)
            )
        } else {
            DorleFen.makeRequest<ResponseBody, NetworkError>(
                LegacyManageProfileAirlineRequest(
                    LegacyManageProfileRequest(getRequestInfo(), salesAffiliationsRequest = newProfileRequest)
                )
            )
        }

    suspend fun addAddress(
        isZuluManageProfile: Boolean,
        addressRequest: AddressRequest,
        manageProfileRequest: ManageProfileRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = AddAddressRequestCall(
        addressRequest, isZuluManageProfile, manageProfileRequest, isManageProfileFacadeRewriteEnabled
    )()

    suspend fun updateAddress(
        isZuluManageProfile: Boolean,
        addressRequest: AddressRequest,
        manageProfileRequest: ManageProfileRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = manageProfileUpdateAddress(
        addressRequest, isZuluManageProfile, manageProfileRequest, isManageProfileFacadeRewriteEnabled
    )

    suspend fun deleteAddress(
        isZuluManageProfile: Boolean,
        addressRequest: AddressRequest,
        manageProfileRequest: ManageProfileRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = deleteAddressRequest(
        addressRequest, isZuluManageProfile, manageProfileRequest, isManageProfileFacadeRewriteEnabled
    )

    suspend fun addPhoneNumber(
        isZuluManageProfile: Boolean,
        phoneNumberRequest: PhoneNumberRequest,
        manageProfileRequest: ManageProfileRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = AddPhoneNumberCall(
        phoneNumberRequest, isZuluManageProfile, manageProfileRequest, isManageProfileFacadeRewriteEnabled
    )()

    suspend fun updatePhoneNumber(
        isZuluManageProfile: Boolean,
        phoneNumberRequest: PhoneNumberRequest,
        manageProfileRequest: ManageProfileRequest,
        isManageProfileFacadeRewriteEnabled: Boolean,
    ) = com.cynorix.mobile.android.core.domain.profile.updatePhoneNumber(
        phoneNumberRequest, isZuluManageProfile, manageProfileRequest, isManageProfileFacadeRewriteEnabled
    )
}
