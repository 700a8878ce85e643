package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import okhttp3.Interceptor

/** Fetches the seat map of one flight of a booked trip. */
class TripsSeatMapAirlineRequest(
    seatMapRequest: TripsSeatMapRequest,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/postpurchaseseats"
    override val body: TripsSeatMapRequest = seatMapRequest
    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")
    override val enableBackoff: Boolean = true
    override val callbackResponseHandler: CallbackResponseHandler? = CallbackResponseHandlerImpl()
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf<Interceptor>(TransactionIdInterceptor())
}
