/*
 * Contract for starting a flight search, either from a ShopRequest or from a deep link's reference
 * and payload; both calls suspend and return an ApiResult with an untyped success body and a
 * nullable ErrorDetail.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.interfaces

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail

interface FlightSearchResultsDataSource {

    suspend fun initiateFlightSearch(
        shopRequest: ShopRequest,
        enableApiBrownOut: Boolean
    ): ApiResult<out Any?, ErrorDetail?>

    suspend fun initiateFlightSearchFromDeepLink(
        hyperTextReference: String,
        payload: String,
        enableApiBrownOut: Boolean
    ): ApiResult<out Any?, ErrorDetail?>
}
