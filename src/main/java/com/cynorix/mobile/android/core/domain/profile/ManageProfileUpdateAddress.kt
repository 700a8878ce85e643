package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.request.AddressRequest
import com.cynorix.mobile.android.core.domain.profile.request.LegacyManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.response.AddressesResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo

/**
 * Updates an address in the manage profile, either through the Zulu manage profile request or
 * through the legacy manage profile request.
 *
 * @param addressRequest The address to be updated.
 */
internal suspend fun manageProfileUpdateAddress(
    addressRequest: AddressRequest,
    isZuluManageProfile: Boolean,
    manageProfileRequest: ManageProfileRequest,
    isManageProfileFacadeRewriteEnabled: Boolean
) =
    // The legacy request is always built, even when the Zulu request is sent.
    LegacyManageProfileRequest(getRequestInfo(), addressRequest).let { legacyManageProfileRequest ->
        if (isZuluManageProfile) DorleFen.makeRequest<AddressesResponse, NetworkError>(
            ManageProfileAirlineRequest(
                manageProfileRequest,
                isManageProfileFacadeRewriteEnabled
            )
        ) else DorleFen.makeRequest<AddressesResponse, NetworkError>(
            LegacyManageProfileAirlineRequest(
                legacyManageProfileRequest
            )
        )
    }
