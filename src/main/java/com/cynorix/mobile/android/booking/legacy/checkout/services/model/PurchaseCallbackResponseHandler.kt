/*
 * Reads a purchase response, decides whether it asks for a callback, how long to wait, and builds
 * the follow-up request. Each of the three overrides parses the same JSON into
 * PurchaseCallbackResponse with its own Gson instance. The class holds no fields, so no state
 * passes between the calls. The only side effect is in getCallbackRequest, which writes the
 * callback id into the original request body.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.PurchaseCallbackResponse
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest

private const val REQUEST_PROCESSING_CODE = "PXY1007"
private const val REQUEST_TIMEOUT_ERROR_CODE = "ROR5004"

class PurchaseCallbackResponseHandler : CallbackResponseHandler() {
    override fun getCallbackTimeout(responseJson: String): Long {
        val response = GsonFactory.createGson().fromJson(responseJson, PurchaseCallbackResponse::class.java)
        // Only the first detail entry counts. For example, callbackInSecs 5 gives 5000
        // milliseconds. A missing or empty moreInfo list, or a null callbackInSecs, gives 0.
        return response.moreInfo?.firstOrNull()?.callbackInSecs?.toLong()?.times(1000) ?: 0
    }

    // A timeout error whose first detail reports the request as still processing calls for a callback.
    override fun isCallbackResponse(responseJson: String): Boolean {
        val response = GsonFactory.createGson().fromJson(responseJson, PurchaseCallbackResponse::class.java)
        val moreInfo = response.moreInfo
        val status = response.code
        // Codes are compared ignoring case. A null status code makes this false, not an exception.
        return if (status.equals(REQUEST_TIMEOUT_ERROR_CODE, true)) {
            // A processing code in any detail entry after the first is ignored.
            if (!moreInfo.isNullOrEmpty() && moreInfo[0].code.equals(REQUEST_PROCESSING_CODE, true)) {
                return true
            }
            return false
        } else false
    }

    // Sets the callback id from the response on the original body and returns a copy of the original request.
    override fun getCallbackRequest(responseJson: String, originalRequest: AirlineRequest): AirlineRequest {
        val response = GsonFactory.createGson().fromJson(responseJson, PurchaseCallbackResponse::class.java)
        // The cast needs the body to be a PurchaseAllRequest; any other body type throws
        // ClassCastException.
        val request = originalRequest.body as PurchaseAllRequest
        // With no detail entries this sets callbackId to null, overwriting any id set earlier.
        request.callbackId = response.moreInfo?.firstOrNull()?.callbackId

        // The new request reuses the same body instance that was just changed, so the callback id
        // travels with it. The original request also sees the change.
        return object : AirlineRequest {
            override val domainIdentifier: DomainIdentifier = originalRequest.domainIdentifier
            override val endpoint: String = originalRequest.endpoint
            override val headers: Map<String, String> = originalRequest.headers
            override val body: Any = originalRequest.body
            override val contentType: ContentType = originalRequest.contentType
        }
    }
}
