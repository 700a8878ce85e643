/*
 * Turns JSON responses into follow-up requests. The body is parsed as BaseCallbackResponse, and
 * its callbackLink supplies the next endpoint, payload, headers and back-off. Every response
 * counts as a callback, and the timeout and the new request each come from a separate parse of the
 * same JSON.
 */
package com.cynorix.mobile.android.basemodule.network.interceptor

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.BaseCallbackResponse

internal class CallbackResponseHandlerImpl : CallbackResponseHandler() {
    override fun isCallbackResponse(responseJson: String): Boolean {
        return true
    }

    override fun getCallbackRequest(responseJson: String, originalRequest: AirlineRequest): AirlineRequest {
        val response = GsonFactory.createGson().fromJson(
            responseJson,
            BaseCallbackResponse::class.java
        )
        return CallbackRequest(originalRequest, response)
    }

    override fun getCallbackTimeout(responseJson: String): Long {
        val response = GsonFactory.createGson().fromJson(
            responseJson,
            BaseCallbackResponse::class.java
        )
        // A null parse result, a missing callbackLink or a missing backOff gives a timeout of 0.
        return response?.callbackLink?.backOff ?: 0
    }

    class CallbackRequest(originalRequest: AirlineRequest, response: BaseCallbackResponse) : AirlineRequest {
        /**
         * Keeps the caller's domain identifier. A missing link field becomes an empty string or an
         * empty map, and the content type is always TEXT.
         */
        override val domainIdentifier: DomainIdentifier = originalRequest.domainIdentifier
        override val endpoint: String = response.callbackLink?.href ?: ""
        override val body: String = response.callbackLink?.payload ?: ""
        override val headers: Map<String, String> = response.callbackLink?.headers ?: mapOf()
        override val contentType: ContentType = ContentType.TEXT
    }
}
