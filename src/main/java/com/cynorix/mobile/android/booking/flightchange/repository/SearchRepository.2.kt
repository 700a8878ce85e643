package com.cynorix.mobile.android.booking.flightchange.repository

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.commons.api.booking.Payload
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.ShopFSPMResponseModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call below builds its request inside Dispatchers.IO, so callers can suspend from the main
 * thread while the network work runs elsewhere.
 */
class SearchRepository {
    suspend fun getSearchFlight(shopRequest: ShopRequest): ApiResult<FlightSearchShopResultsResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            SearchFlightRequest(shopRequest)
        }
    }

    suspend fun fetchProductSpecificBrands(
        hyperTextReference: String,
        payload: Payload
    ): ApiResult<ShopFSPMResponseModel, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            ProductSpecificBrandsRequest(hyperTextReference, payload)
        }
    }

    /**
     * The request takes isZulu before the locator, the reverse of this method's parameter order.
     */
    suspend fun orderRetrieve(
        recordLocatorId: String,
        isZulu: Boolean
    ): ApiResult<FlightChangeOrderRetrieveResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            OrderRetrieveRequest(isZulu, recordLocatorId)
        }
    }

    /**
     * Unlike fetchProductSpecificBrands, the payload here arrives as a raw String rather than a
     * Payload.
     */
    suspend fun fetchSearchForAFlightFromDeepLinks(
        hyperTextReference: String,
        payload: String
    ): ApiResult<FlightSearchShopResultsResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            DeepLinkSearchRequest(hyperTextReference, payload)
        }
    }
}
