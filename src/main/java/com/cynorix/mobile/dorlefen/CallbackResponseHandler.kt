package com.cynorix.mobile.dorlefen

import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.delay

/**
 * Subclasses decide what counts as a callback body, how long to wait and what to send next.
 */
abstract class CallbackResponseHandler {
    /**
     * Handles a response which may need to be retried using an AirlineRequest.
     * When the response body is a callback response, the callback request is sent after its timeout.
     *
     * @param response the response returned via http
     * @param originalRequest the initial request that resulted in the returned response
     * @param requestDomain the domain that the request targeted
     * @return the new response or the response passed in, if retry conditions are not met.
     */
    suspend fun handleResponse(httpClient: HttpClient, response: HttpResponse, originalRequest: AirlineRequest, requestDomain: AirlineLogger?): HttpResponse {
        // The body is read once as text and reused for every check below.
        val responseText = response.body<String>()
        requestDomain?.log("DorleFen message: received a 202 response: $responseText")
        // An empty body is returned unchanged without consulting the subclass.
        if (responseText.isNotEmpty()) {
            if (isCallbackResponse(responseText)) {
                val timeout = getCallbackTimeout(responseText)
                // delay takes milliseconds and suspends rather than blocking; cancelling the
                // caller cancels both the wait and the follow-up request.
                delay(timeout)
                val newRequest = getCallbackRequest(responseText, originalRequest)
                requestDomain?.log(
                        "DorleFen message: Triggering request after time out = $timeout,  request url = " +
                                "${DorleFen.domains[newRequest.domainIdentifier.value]?.url}${newRequest.endpoint} request body = " +
                                "${GsonFactory.createGson().toJson(newRequest.body)} request headers = ${newRequest.headers}"
                )
                // The follow-up response replaces the original, which is then discarded.
                return DorleFen.createHttpResponse(httpClient, newRequest, requestDomain)
            }
        }
        // Any body that is not a callback is passed through untouched.
        return response
    }

    abstract fun isCallbackResponse(responseJson: String): Boolean

    abstract fun getCallbackTimeout(responseJson: String): Long

    abstract fun getCallbackRequest(responseJson: String, originalRequest: AirlineRequest): AirlineRequest
}
