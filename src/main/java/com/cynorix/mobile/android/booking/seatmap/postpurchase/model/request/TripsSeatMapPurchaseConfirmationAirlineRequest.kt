package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import okhttp3.Interceptor

/** Confirms the seat purchase after payment; the endpoint follows the other mytrips/postpurchase* calls. */
class TripsSeatMapPurchaseConfirmationAirlineRequest(
    purchaseConfirmationRequest: TripsSeatMapPurchaseConfirmationRequest,
    override val enableAPIBrownout: Boolean = false
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "mytrips/postpurchaseconfirmation"
    override val body: TripsSeatMapPurchaseConfirmationRequest = purchaseConfirmationRequest
    override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")
    override val enableBackoff: Boolean = true
    override val callbackResponseHandler: CallbackResponseHandler? = CallbackResponseHandlerImpl()
    override val requestInterceptors: ArrayList<Interceptor> = arrayListOf<Interceptor>(TransactionIdInterceptor())
}
