/*
 * Provides suspend calls that update a profile's preferred airport and preferred seat type. Each
 * call switches to Dispatchers.IO with withContext, so callers may invoke it from the main thread.
 * It then passes its requests and both feature flags to another function and returns that
 * function's ApiResult unchanged. The class holds no state, so calls are independent and can run
 * in any order.
 */
package com.cynorix.mobile.android.profile.repository

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.request.PreferredAirportUpdateRequest
import com.cynorix.mobile.android.core.domain.profile.request.SeatUpdateRequest
import com.cynorix.mobile.android.profile.model.PreferenceResponse
import com.cynorix.mobile.android.profile.model.ProfilePreferenceAirportRequest
import com.cynorix.mobile.android.profile.model.ProfilePreferenceSeatTypeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfilePreferenceRepository {

    suspend fun updatePreferredAirport(
        isZuluEnabled: Boolean,
        profilePreferenceAirportRequest: ProfilePreferenceAirportRequest,
        preferredAirportRequest: PreferredAirportUpdateRequest,
        isManageProfileFacadeRewriteEnabled: Boolean
    ): ApiResult<PreferenceResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            // The arguments are in a different order from this method's own parameters, so the
            // call resolves to another updatePreferredAirport overload rather than back to this
            // method.
            updatePreferredAirport(
                isZuluEnabled,
                preferredAirportRequest,
                isManageProfileFacadeRewriteEnabled,
                profilePreferenceAirportRequest
            )
        }
    }

    /**
     * Unlike the airport update, the response type and the error type are both nullable here, so
     * callers must handle null on either side of the result.
     */
    suspend fun updatePreferredSeatType(
        profilePreferenceSeatTypeRequest: ProfilePreferenceSeatTypeRequest,
        isZuluEnabled: Boolean,
        seatUpdateRequest: SeatUpdateRequest,
        isManageProfileFacadeRewriteEnabled: Boolean
    ): ApiResult<PreferenceResponse?, NetworkError?> {

        return withContext(Dispatchers.IO) {
            // This call gets the same two flags as the airport update, in the same positions,
            // followed by the seat-type request.
            preferredSeatTypeUpdate(
                isZuluEnabled,
                seatUpdateRequest,
                isManageProfileFacadeRewriteEnabled,
                profilePreferenceSeatTypeRequest
            )
        }
    }

}
