/*
 * Sends the initial chip recommendation request through DorleFen and wraps the outcome in an
 * ApiResult. The service config is looked up by the request's domain identifier and feeds both
 * client creation and each send call. Form-encoded requests are sent once, while other requests
 * keep passing a 202 response to the request's callback handler, if one is set. A successful body
 * is parsed with Gson into the response type, and an AirlineException's error body is parsed into
 * a NetworkError. The HTTP client is closed in a finally block on every exit path.
 */
package com.cynorix.mobile.android.core.domain.assist

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.response.AssistInitialChipRecommendationResponse

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

import logging.LogLevel

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import com.cynorix.mobile.dorlefen.gson.GsonFactory

suspend fun retrieveInitialChipRecommendation(
    request: AssistInitialChipRecommendationAirlineRequest
): ApiResult<AssistInitialChipRecommendationResponse, NetworkError> {

    // The lookup yields null when no config is registered for the key, and every later
    // serviceConfig?.log call is then skipped.
    val serviceConfig = DorleFen.domains[request.domainIdentifier.value]

    serviceConfig?.log("DorleFen initialized with domain: ${serviceConfig.domain}", LogLevel.Info())

    request.cachePolicy

    // With no config for the key, the client is built from a default AirlineLogger, while the send
    // calls still receive the nullable config.
    val client = DorleFen.createHttpClient(request, serviceConfig ?: AirlineLogger())
    val result: ApiResult<AssistInitialChipRecommendationResponse, NetworkError> = try {
        /* Acquire a Ktor HttpResponse from the Airline Comms */
        val response: HttpResponse =
            when (request.contentType) {
                // This branch never enters the 202 callback loop, so any status it gets is final.
                ContentType.FORM_URL_ENCODED -> DorleFen.createHttpResponseForFormUrlEncoded(client, request, serviceConfig)
                else -> {
                    var callbackResponse = DorleFen.createHttpResponse(client, request, serviceConfig)

                    /* If a callback response handler has been setup on the request, loop upon a 202 response */
                    val handler = request.callbackResponseHandler
                    if (handler != null) {
                        // Each 202 is passed to the handler, and its result replaces the current
                        // response. The loop stops at the first other status. Without a handler, a
                        // 202 is returned as it is.
                        while (callbackResponse.status.value == 202) {
                            callbackResponse = handler.handleResponse(client, callbackResponse, request, serviceConfig)
                        }
                    }
                    callbackResponse
                }
            }

        // The body is read once as a String, and all parsing below works on that text.
        val serviceResponse = AirlineResponse(response.status, response.body<String>())

        val data: AssistInitialChipRecommendationResponse? =
            if (serviceResponse.body != null) {
                /* A raw body is handed over as a ResponseBody, anything else is parsed from JSON */
                if ((AssistInitialChipRecommendationResponse::class as KClass<*>) == ResponseBody::class) {
                    // A missing content-type header gives a null media type, which is passed on as
                    // null.
                    val contentType = serviceResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                    serviceResponse.body!!.toResponseBody(contentType) as AssistInitialChipRecommendationResponse
                } else {
                    val json = serviceResponse.body
                    if (json != null) {
                        try {
                            // A parse failure is logged and yields null, so a 2xx response with
                            // malformed JSON still ends up as a SuccessResult.
                            GsonFactory.createGson().fromJson(json, AssistInitialChipRecommendationResponse::class.java)
                        } catch (parseException: Exception) {
                            Log.e(
                                serviceResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + parseException.message
                            )
                            null
                        }
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        // The result counts as a success even when data is null, as with an absent or unparseable
        // body.
        SuccessResult(data)
    } catch (exception: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates and is not turned into an
        // ErrorResult. The finally block still closes the client.
        if (exception is CancellationException) throw exception
        serviceConfig?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $exception",
            LogLevel.Error()
        )
        // Any throwable other than an AirlineException becomes ErrorResult(null) and carries no
        // error detail.
        if (exception !is AirlineException) {
            ErrorResult(null)
        } else {
            // The error response is rebuilt from the HTTP code, body and headers that the
            // exception carries.
            val errorResponse = AirlineResponse(
                exception.httpErrorCode,
                errorBody = exception.httpErrorBody,
                headers = exception.responseHeaders
            )
            val json = errorResponse.errorBody
            val error: NetworkError? =
                if (json != null) {
                    try {
                        // If this parse fails or there is no error body, the caller receives
                        // ErrorResult(null).
                        GsonFactory.createGson().fromJson(json, NetworkError::class.java)
                    } catch (parseException: Exception) {
                        Log.e(
                            errorResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + parseException.message
                        )
                        null
                    }
                } else {
                    null
                }
            ErrorResult(error)
        }
    } finally {
        serviceConfig?.log("About to call client.close() and return the response", LogLevel.Info())
        // This runs after success, after a handled error and before a rethrown cancellation.
        client.close() /* Always close the client */
    }

    return result
}
