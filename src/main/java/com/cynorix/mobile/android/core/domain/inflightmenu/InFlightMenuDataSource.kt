/*
 * Fetches the in-flight menu and saves pre-selected meals, each returning an ApiResult that holds
 * either the response or a NetworkError. The fetch runs on the IO dispatcher, while the save
 * builds an AirlineRequest and passes it straight to DorleFen.makeRequest.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.inflightmenu.request.InFlightMenuRequest
import com.cynorix.mobile.android.core.domain.inflightmenu.request.SavePreSelectMealRequestBody
import com.cynorix.mobile.android.core.domain.inflightmenu.response.InFlightMenuResponse
import com.cynorix.mobile.android.core.domain.inflightmenu.response.SavePreSelectMealResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InFlightMenuDataSource {

    suspend fun getInFlightMenuResponse(
        inFlightMenuRequest: InFlightMenuRequest,
        preSelectMenuToggleState: Boolean,
        enableAPIBrownout: Boolean = false
    ): ApiResult<InFlightMenuResponse, NetworkError> {
        // The fetch runs on Dispatchers.IO, off the caller's dispatcher, and the block's result is
        // returned unchanged.
        return withContext(Dispatchers.IO) {
            // The toggle is passed before the request here, the reverse of this method's own
            // parameter order.
            fetchInFlightMenuResponse(
                preSelectMenuToggleState,
                inFlightMenuRequest,
                enableAPIBrownout
            )
        }
    }

    /**
     * enableAPIBrownout reaches only the AWS request, so it has no effect when the toggle is off.
     */
    suspend fun savePreselectMeals(
        payload: List<SavePreSelectMealRequestBody>,
        preSelectMenuToggleState: Boolean,
        enableAPIBrownout: Boolean
    ): ApiResult<SavePreSelectMealResponse, NetworkError> {
        // The pre-select toggle routes the save through the AWS endpoint
        val airlineRequest: AirlineRequest =
            if (preSelectMenuToggleState) AWSSavePreselectMealsAirlineRequest(
                payload,
                enableAPIBrownout
            )
            else SavePreselectMealsAirlineRequest(payload)
        // There is no dispatcher switch here, so makeRequest runs in the caller's coroutine
        // context.
        return DorleFen.makeRequest(airlineRequest)
    }
}
