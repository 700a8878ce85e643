/*
 * Models the secured personal-details state as either Idle, which has no data, or Success, which
 * holds a response.
 */
package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.android.core.domain.profile.model.SecureFlightDataResponse

sealed class PersonalDetailsSecuredInfoState {
    object Idle : PersonalDetailsSecuredInfoState()
    /**
     * A Success may still carry a null response, so callers have to check it even after success.
     */
    data class Success(val secureFlightDataResponse: SecureFlightDataResponse?) : PersonalDetailsSecuredInfoState() {
        override fun toString(): String =
            "SuccessPersonalDetailsSecuredInfoState(secureFlightDataResponse=$secureFlightDataResponse)"
    }
}
