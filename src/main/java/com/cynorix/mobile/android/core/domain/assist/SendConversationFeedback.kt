/*
 * Sends a conversation feedback request through DorleFen and turns the HTTP outcome into an
 * ApiResult. It looks up the request's domain, builds a client, and sends the request either
 * form-url-encoded or normally. When a callback handler is set, it passes each 202 response back
 * to that handler until another status arrives. A response body is parsed with Gson into
 * ConversationFeedbackResponse, and an AirlineException's error body is parsed into NetworkError.
 * Cancellation is rethrown, and the client is closed in the finally block on every exit path.
 */
package com.cynorix.mobile.android.core.domain.assist

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationFeedbackResponse

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import logging.LogLevel

import kotlin.coroutines.cancellation.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import com.cynorix.mobile.dorlefen.gson.GsonFactory

/**
 * Send conversation feedback to the Airline Conversational service.
 *
 * @param[request] [ConversationFeedbackAirlineRequest] which defines parameters of the request.
 */
suspend fun sendConversationFeedback(
    request: ConversationFeedbackAirlineRequest
): ApiResult<ConversationFeedbackResponse, NetworkError> {

    val dorleFen = DorleFen
    val airlineRequest: AirlineRequest = request
    // The domain is null when the identifier has no entry in the domains map, and every domain log
    // call uses a safe call, so logging is then skipped.
    val domain = dorleFen.domains[airlineRequest.domainIdentifier.value]
    domain?.log(
        message = "DorleFen initialized with domain: ${domain.url}",
        logLevel = LogLevel.Info()
    )

    /**
     * Create the client, falling back to configuration defaults when the domain is not initialized.
     */
    val executionPolicy = airlineRequest.cachePolicy
    // With no initialized domain the client is built from AirlineLogger defaults, while the
    // execute calls below still receive a null domain.
    val client = dorleFen.createHttpClient(airlineRequest, domain ?: AirlineLogger())

    return try {

        // Only contentType chooses the path: FORM_URL_ENCODED uses the form variant, and any other
        // content type goes to createHttpResponse.
        var httpResponse: HttpResponse = if (airlineRequest.contentType == ContentType.FORM_URL_ENCODED)
                            dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, domain) as HttpResponse
        else
            dorleFen.createHttpResponse(client, airlineRequest, domain)

        var callbackResponseHandler = airlineRequest.callbackResponseHandler
        if (callbackResponseHandler != null) {

            // Keep handing the response to the handler while the server answers 202 Accepted
            while (httpResponse.status.value == 202) {
                // The loop ends only when the handler returns a response whose status is not 202.
                httpResponse =  callbackResponseHandler.handleResponse(client, httpResponse, airlineRequest, domain)
            }
        }

        // The status is read from the final response after the loop, so with a handler set no 202
        // reaches this point, while without a handler a 202 is handled like any other status.
        val responseInfo: HttpStatusCode = httpResponse.status
        val response: AirlineResponse =
            AirlineResponse(
                responseInfo,
                httpResponse.body<String>())

        // The model is null when there is no body or Gson parsing fails, and a SuccessResult is
        // still built around that null.
        val model: ConversationFeedbackResponse? =
            if (response.body != null) {
                if (ConversationFeedbackResponse::class == ResponseBody::class) {
                    val responseContent = response.body
                    val responseHeaders = response.headers
                    val mediaType = responseHeaders?.get("content-type")?.toMediaTypeOrNull()
                    responseContent!!.toResponseBody(mediaType) as ConversationFeedbackResponse
                } else {
                    val content = response.body
                    if (content != null)
                        try {
                            // Gson parses the raw body string, and a parse exception is logged and
                            // swallowed instead of producing an ErrorResult.
                            GsonFactory.createGson().fromJson(content, ConversationFeedbackResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(response.tag,
                                "There was an exception parsing GSON Model. Message:\t" +  e.message
                            )
                            null
                        }
                    else
                        null
                }
            } else {
                null
            }

        val result: ApiResult<ConversationFeedbackResponse, NetworkError> = SuccessResult(model)

        result
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation propagating, since the Throwable catch below
        // would otherwise turn it into an ErrorResult.
        throw e
    } catch (e: Throwable) {
        /**
         * Log the exception and map it to a failure result.
         */
        domain?.log(
            message = "There was an exception receiving DorleFen response. Throwing an error: $e",
            logLevel = LogLevel.Error()
        )

        // Only AirlineException carries an HTTP status, error body and headers. Any other
        // throwable other than cancellation becomes a failure with a null error.
        val result = when (e) {
            is AirlineException -> {
                // The status, error body and headers are copied from the exception, but only
                // errorBody and tag are read afterwards.
                val airlineCommErrorResponse: AirlineResponse =
                    AirlineResponse(
                        e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                var error: NetworkError? = null
                // A missing error body or a parse failure gives ErrorResult(null), the same
                // outcome as a throwable that is not an AirlineException.
                error = if (airlineCommErrorResponse.errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(airlineCommErrorResponse.errorBody as String, NetworkError::class.java)
                    } catch (eError: Exception) {
                        Log.e(
                            airlineCommErrorResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + eError.message
                        )
                        null
                    }
                } else {
                    null
                }

                ErrorResult(error)
            }

            else -> ErrorResult(null)
        }

        result
    } finally {
        domain?.log(
            message = "About to call client.close() and return the response",
            logLevel = LogLevel.Info()
        )
        // This function creates the client, so it also closes it here, after the result is
        // computed, on the success, error and cancellation paths alike.
        client.close()
    }
}
