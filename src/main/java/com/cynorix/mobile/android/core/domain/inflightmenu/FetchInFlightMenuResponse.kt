package com.cynorix.mobile.android.core.domain.inflightmenu

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.inflightmenu.request.InFlightMenuRequest
import com.cynorix.mobile.android.core.domain.inflightmenu.response.InFlightMenuResponse

/**
 * Fetches the menu: from the AWS service when meal pre-select is on (where the brownout flag
 * applies), else from the v3 service.
 */
internal suspend fun fetchInFlightMenuResponse(
    preSelectMenuToggleState: Boolean,
    inFlightMenuRequest: InFlightMenuRequest,
    enableAPIBrownout: Boolean
): ApiResult<InFlightMenuResponse, NetworkError> {
    val airlineRequest: AirlineRequest =
        if (preSelectMenuToggleState) AWSInFlightMenuAirlineRequest(inFlightMenuRequest, enableAPIBrownout)
        else InFlightMenuAirlineRequest(inFlightMenuRequest)
    return DorleFen.makeRequest(airlineRequest)
}
