/*
 * Sends one form wizard request through the DorleFen client and turns the outcome into an
 * ApiResult holding either a FormWizardResponse or a NetworkError. The public suspend function
 * first picks a request type. It then stops early on brownout or active backoff, otherwise sends
 * the request by content type and parses the body with Gson. Failures go through
 * parseNetworkError. Backoff state lives in dorleFen.failures, keyed by the cache key: a success
 * removes the entry and each failure other than a backoff raises its count. The HTTP client, once
 * created, is closed in a finally block on every path.
 */
package com.cynorix.mobile.android.core.domain.formwizard

import android.util.Log

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.formwizard.request.FormWizardRequest
import com.cynorix.mobile.android.core.domain.formwizard.response.FormWizardResponse

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode

import logging.LogLevel

import java.time.Instant
import kotlinx.coroutines.CancellationException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * A missing or unparseable body still yields SuccessResult, because parseFormWizardResponse
 * returns null in those cases; exceptions that are neither AirlineException nor BackoffException
 * give ErrorResult(null).
 */
suspend fun fetchFormWizardResponse(
    isZuluFormWizard: Boolean,
    formWizardRequest: FormWizardRequest,
    isShimRewriteWizardEnabled: Boolean
): ApiResult<FormWizardResponse, NetworkError> =

    formWizardRequest.run {
        val dorleFen = DorleFen

        var request: AirlineRequest
        if(isZuluFormWizard){
            // Only the Zulu path uses the shim rewrite flag, passing it to the BSO request; the
            // other request type ignores it.
            request = BSOFormWizardAirlineRequest(this, isShimRewriteWizardEnabled)
        } else {
            request = FormWizardAirlineRequest(this)
        }

        // A missing domain is tolerated: every log call is skipped through the safe calls, and
        // createHttpClient falls back to a fresh AirlineLogger.
        val domain = dorleFen.domains[request.domainIdentifier.value]

        domain?.log("DorleFen initialized with domain: ${domain.domain}", LogLevel.Info())

        request.cachePolicy

        // Brownout returns before any client exists, so there is nothing to close and the failure
        // map is left untouched.
        if (request.enableAPIBrownout) {
            domain?.logException(BrownoutException("${request.endpoint}" + " is not available due to Brownout."))

            return@run ErrorResult(parseNetworkError(
                airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable,
                    errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""",
                )))
        }

        val client = dorleFen.createHttpClient(
            request,
            domain ?: AirlineLogger())

        // The same key is used to read, increment and clear the backoff entry, so backoff only
        // resets when all three agree on it.
        val cacheKey = dorleFen.getCacheKey(domain, request)

        try {

            if (request.enableBackoff) {
                // check if this key is already failing and if it is in retry backoff mode
                val backoffCheck = dorleFen.failures[cacheKey]
                // Backoff applies only when a failure is already recorded and isInRetryBackoff
                // reports it still active. Throwing here lands in the catch block, which skips the
                // count increment for BackoffException.
                if (backoffCheck != null && dorleFen.isInRetryBackoff(backoffCheck)) {
                    // return an error instead of performing the request below
                    domain?.log("${dorleFen.buildCacheKey(domain, request)} will be backed off.", LogLevel.Info())
                    throw BackoffException()
                }
            }

            val response = when(request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    // Form url encoded requests will return results as a ktor response.
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, domain)
                }
                ContentType.PDF, ContentType.PNG, ContentType.JPEG -> {
                    // Image and PDF content is sent as an upload.
                    dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                }

                else -> {
                    var result = dorleFen.createHttpResponse(client, request, domain)
                    // In the callback flow the response is re-polled while the status stays 202.
                    // The loop has no limit of its own, so it ends only when the handler returns
                    // another status or throws.
                    request.callbackResponseHandler?.let {
                        // Handle callback url request flow
                        while (result.status.value == 202) {
                            result = it.handleResponse(client, result, request, domain)
                        }
                    }
                    result
                }
            }

            val body = response.call.body<String>()

            val airlineResponse =  AirlineResponse(
                statusCode = response.status,
                body = body)

            if(request.enableBackoff) {
                // Clearing the record on success means the next failure for this key starts
                // counting from 1 again.
                dorleFen.failures.remove(cacheKey)
            }

            val decodableResponse = parseFormWizardResponse(response = airlineResponse)

            return@run SuccessResult(data = decodableResponse)

        } catch (ex: Throwable) {
            // Cancellation is rethrown so coroutine cancellation is not turned into an error
            // result; the finally block still closes the client.
            if (ex is CancellationException) throw ex
            // we will increase the failure count in the backoff dictionary
            if(request.enableBackoff &&
                ex !is BackoffException) {
                val prevBackoffState = dorleFen.failures[cacheKey]
                // For example, a key with failureCount 2 becomes 3, stamped with the current time,
                // while a key with no entry starts at 1.
                val retryCount = (prevBackoffState?.failureCount ?: 0) + 1
                val newBackoffState = BackoffState(retryCount, Instant.now())
                dorleFen.failures[cacheKey] = newBackoffState

                domain?.log("${dorleFen.buildCacheKey(domain, request)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.", LogLevel.Info())
            }

            domain?.log("There was an exception receiving DorleFen response. Throwing an error: ${ex}", LogLevel.Error())
            // The backoff branch reads the count without changing it, since it was not incremented
            // above. It reports TooEarly (425) with an error body whose errorCode is 503.
            return@run if(ex is BackoffException) {
                // If this is was caused by a backoff error, then we want to return a backoff error
                val prevBackoffState = dorleFen.failures[cacheKey]
                val retryCount = prevBackoffState?.failureCount ?: 0
                domain?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(domain, request)}, FailureCount: ${retryCount}"))

                ErrorResult(
                    parseNetworkError(airlineResponse =
                    AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}""",
                    )))
            } else if(ex is AirlineException) {
                // AirlineException carries the status, body and headers, so the server's own error
                // body is what gets parsed into NetworkError.
                ErrorResult(
                    parseNetworkError(
                        airlineResponse =
                        AirlineResponse(
                            statusCode = ex.httpErrorCode,
                            errorBody = ex.httpErrorBody,
                            headers = ex.responseHeaders)
                    ))
            } else {
                ErrorResult(null)
            }

        } finally {
            domain?.log("About to call client.close() and return the response", LogLevel.Info())
            // This runs after success, after an error result and before a cancellation is
            // rethrown.
            client.close()
        }
    }

// Function to parse error network error response
private fun parseNetworkError(airlineResponse: AirlineResponse): NetworkError? {
    // A null errorBody gives null, and malformed JSON is logged under the response tag and also
    // gives null, so callers cannot tell the two cases apart.
    return airlineResponse.errorBody?.let {
        try {
            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
        } catch (ex: Exception) {
            Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${ex.message}")
            null
        }
    }
}

private fun parseFormWizardResponse(response: AirlineResponse): FormWizardResponse? {
    return response.body?.let {
        // Only when FormWizardResponse is the ResponseBody class is the raw string wrapped, using
        // the media type from the content-type header; in every other case Gson decodes it.
        if (FormWizardResponse::class == ResponseBody::class) {
            return it.toResponseBody(
                response.headers?.get("content-type")?.toMediaTypeOrNull()
            ) as FormWizardResponse
        } else {
            return try {
                GsonFactory.createGson().fromJson(it, FormWizardResponse::class.java)
            } catch (ex: Exception) {
                Log.e(
                    response.tag,
                    "There was an exception parsing GSON Model. Message:\t${ex.message}"
                )
                // A parse failure is logged and returns null, which the caller still wraps in
                // SuccessResult.
                null
            }
        }
    }
}
