package com.cynorix.mobile.android.booking.flightbooking.v6.repository

import com.cynorix.mobile.android.booking.flightbooking.v6.dorleFenRequests.BrandProductAirlineRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.dorleFenRequests.SpecificBrandAirlineRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.models.GPMModel
import com.cynorix.mobile.android.core.domain.booking.request.BrandsRequest
import com.cynorix.mobile.android.core.domain.booking.response.BrandsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.services.bean.gpm.BrandsRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the generic product modal's content: the brands and their products through the content
 * domain's GraphQL query, or the brands named by id from the brands endpoint.
 */
class GenericProductDataSource {

    suspend fun getBrandsResponse(brandsRequest: BrandsRequest): ApiResult<BrandsResponse, ErrorDetail> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<BrandsResponse, ErrorDetail>(BrandProductAirlineRequest(brandsRequest))
        }

    suspend fun getSpecificBrandResponse(brandsRequestBody: BrandsRequestBody): ApiResult<GPMModel, ErrorDetail> =
        withContext(Dispatchers.IO) {
            DorleFen.makeRequest<GPMModel, ErrorDetail>(SpecificBrandAirlineRequest(brandsRequestBody))
        }
}
