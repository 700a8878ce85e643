/*
 * Turns one PerformanceStatRequest into the AirlineRequest shape for a GET to the flight
 * performance statistics endpoint. The request's five fields become query parameters that are
 * fixed when the object is built. The request also lists a TransactionIdInterceptor for the
 * outgoing call.
 */
package com.cynorix.mobile.android.core.domain.performanceStat.airlineRequest

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.QueryItem
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import com.cynorix.mobile.android.core.domain.performanceStat.request.PerformanceStatRequest
import okhttp3.Interceptor

class PerformanceStatAirlineRequest(val request: PerformanceStatRequest) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_performance_stats")
    override val enableBackoff: Boolean = true

    override val endpoint: String
        get() = "flightPerformance/v1/statistics"

    override val method: HttpMethod
        get() = HttpMethod.GET

    override val contentType: ContentType
        get() = ContentType.TEXT

    /**
     * A new list is made for each instance, so adding interceptors to one request leaves the
     * others unchanged.
     */
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf(TransactionIdInterceptor())

    /**
     * This list is built once, at construction. PerformanceStatRequest holds only vals, so these
     * values always match request.
     */
    override val queryItems: List<QueryItem> = listOf(
        QueryItem("arrivalAirportCode", request.arrivalAirportCode),
        QueryItem("departureAirportCode", request.departureAirportCode),
        QueryItem("scheduledDepartureLocalTime", request.scheduledDepartureLocalTime),
        QueryItem("marketingCarrierCode", request.marketingCarrierCode),
        QueryItem("flightNum", request.flightNum)
    )
}
