/*
 * Sends one conversation message through the DorleFen HTTP client and turns the outcome into an
 * ApiResult. A per-domain logger config is looked up first and used for logging and client
 * creation. Non-form requests may be handed repeatedly to a callback handler while the server
 * answers 202. The final body is read as text and parsed with Gson into
 * ConversationSendMessageResponse. Failures become an ErrorResult carrying a parsed NetworkError
 * when one is available, and the client is closed on each exit path.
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
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationSendMessageResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import com.cynorix.mobile.dorlefen.gson.GsonFactory

/**
 * Returns SuccessResult whenever a response is read, even if its body could not be parsed, and
 * ErrorResult for non-cancellation failures.
 */
suspend fun sendConversationUserMessage(
    request: ConversationSendMessageAirlineRequest,
): ApiResult<ConversationSendMessageResponse, NetworkError> {
    val airlineRequest: AirlineRequest = request

    // Null when no logger is registered for this domain identifier, which turns off every
    // config-guarded log call below.
    val config: AirlineLogger? = DorleFen.domains[airlineRequest.domainIdentifier.value]
    config?.apply { log("DorleFen initialized with domain: $domain", LogLevel.Debug()) }

    val cachePolicy = airlineRequest.cachePolicy
    // Falls back to a default AirlineLogger when no config is registered for the domain, while
    // config itself stays null and disables logging below.
    val client = DorleFen.createHttpClient(airlineRequest, config ?: AirlineLogger())

    return try {
        // Send the request
        val response = when (airlineRequest.contentType) {
            // Form-encoded requests skip the callback handler, so a 202 answer here is returned as
            // is.
            ContentType.FORM_URL_ENCODED -> DorleFen.createHttpResponseForFormUrlEncoded(
                client, airlineRequest, config,
            )

            else -> {
                val standardResponse = DorleFen.createHttpResponse(client, airlineRequest, config)
                var airlineResponse = standardResponse
                // Without a callback handler, the first response is used even when its status is
                // 202.
                airlineRequest.callbackResponseHandler?.apply {
                    // Keep handing the response to the callback handler while the server answers 202 Accepted
                    while (airlineResponse.status.value == 202) {
                        airlineResponse =
                            this@apply.handleResponse(
                                client,
                                airlineResponse,
                                airlineRequest,
                                config
                            )
                    }
                }
                airlineResponse
            }
        }
        // The whole body is read as a String before the AirlineResponse is built from the status
        // and text.
        val respBody: String = response.call.bodyNullable(typeInfo<String>()) as String
        val httpResponse = AirlineResponse(response.status, respBody)

        // A raw ResponseBody model is wrapped directly; any other model is parsed from JSON
        val parsedBody =
            if (httpResponse.body == null) {
                null
            } else if (ConversationSendMessageResponse::class
                    .java == ResponseBody::class.java
            ) {
                val raw = httpResponse.body
                val mediaType =
                    httpResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                raw!!.toResponseBody(
                    mediaType,
                ) as ConversationSendMessageResponse
            } else {
                httpResponse.body?.let {
                    // A parse failure is logged and yields null, so the caller still gets a
                    // SuccessResult, just with no body.
                    try {
                        GsonFactory.createGson()
                            .fromJson(it, ConversationSendMessageResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            httpResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${e.message}",
                        )
                        null
                    }
                }
            }
        // parsedBody may be null here, from an empty body or a Gson failure.
        SuccessResult(parsedBody)
    } catch (e: Throwable) {
        try {
            // Rethrowing cancellation lets coroutine cancellation propagate; the inner catch below
            // closes the client before it leaves.
            if (e is CancellationException) throw e
            config?.apply {
                log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e",
                    LogLevel.Error(),
                )
            }
            // An AirlineException carries the HTTP error code, error body and headers, so its body
            // can be parsed as a NetworkError.
            if (e is AirlineException) {
                val ee = AirlineResponse(
                    e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders,
                )
                val parsed =
                    ee.errorBody?.let {
                        try {
                            GsonFactory.createGson()
                                .fromJson(it, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                ee.tag,
                                "There was an exception parsing GSON Model. Message:\t${e.message}",
                            )
                            // A malformed error body gives ErrorResult(null), the same as a
                            // missing one.
                            null
                        }
                    }
                ErrorResult(parsed)
            } else {
                // Any other throwable gives an ErrorResult with no error detail.
                ErrorResult(null)
            }
        } catch (inner: Throwable) {
            // This path rethrows and skips the trailing also block, so the client must be closed
            // here instead.
            config?.apply {
                log(
                    "About to call client.close() and return the response",
                    LogLevel.Debug(),
                )
            }
            client.close()
            throw inner
        }
    }.also {
        // Runs once a SuccessResult or ErrorResult has been produced, closing the client before it
        // is returned.
        config?.apply {
            log(
                "About to call client.close() and return the response",
                LogLevel.Debug(),
            )
        }
        client.close()
    }
}
