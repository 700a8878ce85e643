package com.cynorix.mobile.dorlefen

import com.cynorix.mobile.dorlefen.models.ApiResult

/** DorleFen.makeRequest, for callers that import it as a function. */
suspend inline fun <reified T, reified E> makeRequest(airlineRequest: AirlineRequest): ApiResult<T, E> =
    DorleFen.makeRequest(airlineRequest, T::class.java, E::class.java)
