/*
 * Sealed result of a loyalty dashboard load. It is either a success carrying a nullable response
 * or an error carrying a nullable NetworkError, so a when over it needs only these two branches.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.LoyaltyDashboardResponse

sealed class LoyaltyDashboardState {
    data class LoyaltyDashboardSuccess(
        val response: LoyaltyDashboardResponse?
    ) : LoyaltyDashboardState() {
        /**
         * Prints as Success(...) instead of the default data-class name, the same short label the
         * other state classes in this package use.
         */
        override fun toString() = "Success(response=$response)"
    }

    data class LoyaltyDashboardError(
        val error: NetworkError?
    ) : LoyaltyDashboardState() {
        override fun toString() = "Error(error=$error)"
    }

}
