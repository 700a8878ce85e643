package com.cynorix.mobile.android.core.domain.assist

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConnectionInitializeResponse
import io.ktor.client.call.body
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Launches the Assist Connection Initialize request using the DorleFen library.
 *
 * @receiver The request that defines all the request parameters.
 * @return A NetworkResponse instance that has a success state if there is no issue with the network call,
 * and an error state if calling the network causes an error.
 */
suspend fun AssistConnectionInitializeAirlineRequest.startConnectionInitializeRequest(): ApiResult<ConciergeConnectionInitializeResponse, NetworkError> {
    // The lookup yields null when no config is registered for this domain. The client then falls
    // back to a default AirlineLogger(), and every serviceConfig?.log call in this function is
    // skipped.
    val serviceConfig = DorleFen.domains[domainIdentifier.value]
    serviceConfig?.log("DorleFen initialized with domain: ${serviceConfig.domain}", LogLevel.Debug())
    cachePolicy
    val client = DorleFen.createHttpClient(this, serviceConfig ?: AirlineLogger())
    try {
        // Form-encoded requests never enter the 202 callback loop, so their first response is
        // final.
        val response = if (contentType == ContentType.FORM_URL_ENCODED) {
            DorleFen.createHttpResponseForFormUrlEncoded(client, this, serviceConfig)
        } else {
            val initialResponse = DorleFen.createHttpResponse(client, this, serviceConfig)
            // While the server answers 202, hand the response to the callback handler until a final one arrives.
            callbackResponseHandler?.let {
                var newResponseWrapper = initialResponse
                // The loop ends only when the handler returns a status other than 202.
                while (newResponseWrapper.status.value == 202) {
                    newResponseWrapper = it.handleResponse(
                        client,
                        newResponseWrapper,
                        this,
                        serviceConfig
                    )
                }
                newResponseWrapper
            } ?: initialResponse
        }
        val body = response.body<String>()
        val result = AirlineResponse(response.status, body)
        val responseBody = result.body
        val parsedModel = when {
            // An empty body still yields a SuccessResult, with a null model.
            responseBody == null -> null
            ConciergeConnectionInitializeResponse::class == ResponseBody::class -> {
                val contentType = result.headers?.get("content-type")
                responseBody.toResponseBody(contentType?.toMediaTypeOrNull())
                        as ConciergeConnectionInitializeResponse
            }
            else -> try {
                com.cynorix.mobile.dorlefen.gson.GsonFactory.createGson()
                    .fromJson(responseBody, ConciergeConnectionInitializeResponse::class.java)
            } catch (e: Exception) {
                Log.e(result.tag, "There was an exception parsing GSON Model. " +
                        "Message:\t${e.message}")
                null
            }
        }
        serviceConfig?.log("About to call client.close() and return the response",
            LogLevel.Debug())
        return SuccessResult(parsedModel)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        serviceConfig?.log("There was an exception receiving DorleFen response. " +
                "Throwing an error: $e", LogLevel.Error())
        // Every Throwable but cancellation becomes a ErrorResult. Only an AirlineException
        // carries an error model.
        return when(e) {
            is AirlineException -> {
                val errorModel = AirlineResponse(e.httpErrorCode, null, e.httpErrorBody, e.responseHeaders)
                // A missing or unparsable error body gives ErrorResult(null).
                val parsedModel = if (errorModel.errorBody == null) {
                    null
                } else {
                    try {
                        com.cynorix.mobile.dorlefen.gson.GsonFactory.createGson()
                            .fromJson(errorModel.errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(errorModel.tag,
                            "There was an exception parsing GSON Model. " +
                                    "Message:\t${e.message}")
                        null
                    }
                }
                ErrorResult(parsedModel)
            }
            else -> ErrorResult(null)
        }.also {
            serviceConfig?.log("About to call client.close() and return the response", LogLevel.Debug())
        }
    } finally {
        // This runs after both the success and failure returns, so the client is closed on every
        // path.
        client.close()
    }
}
