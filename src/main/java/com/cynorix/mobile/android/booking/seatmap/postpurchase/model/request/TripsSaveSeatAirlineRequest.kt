/*
 * Wraps a TripsSaveSeatsRequest body as an AirlineRequest for the post-purchase save-seats
 * endpoint. It fixes the domain, the path, the adapter header, backoff, the callback handler and a
 * transaction-id interceptor, so callers choose only the body and whether API brownout is enabled.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl
import com.cynorix.mobile.android.basemodule.network.interceptor.TransactionIdInterceptor
import okhttp3.Interceptor

// Remaining request settings come from the AirlineRequest interface defaults.
@StabilityInferred(parameters = 0)
class TripsSaveSeatAirlineRequest(
   override val body: TripsSaveSeatsRequest,
   override val enableAPIBrownout: Boolean = false
) : AirlineRequest {
   override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
   override val endpoint: String = "mytrips/postpurchasesaveseats"
   override val headers: Map<String, String> = mapOf("X-Adapter" to "mobile")
   override val enableBackoff: Boolean = true
   override val callbackResponseHandler: CallbackResponseHandler? = CallbackResponseHandlerImpl()
   /**
    * arrayListOf builds a new list for each request instance, so adding interceptors to one
    * request leaves every other request's list unchanged.
    */
   override val requestInterceptors: ArrayList<Interceptor> = arrayListOf<Interceptor>(TransactionIdInterceptor())
}
