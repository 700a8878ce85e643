/*
 * Outcome of a next-gen medallion status request: a success with a nullable response, or an error
 * with a nullable NetworkError. Both cases override toString to print the short labels Success and
 * Error instead of their class names.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.NextGenMedallionStatusResponse

sealed class NextGenMedallionState {
    data class NextGenMedallionSuccess(
        val response: NextGenMedallionStatusResponse?
    ) : NextGenMedallionState() {
        override fun toString() = "Success(response=$response)"
    }

    data class NextGenMedallionError(
        val error: NetworkError?
    ) : NextGenMedallionState() {
        override fun toString() = "Error(error=$error)"
    }

}
