/*
 * Sends a POST to a fixed propositions endpoint through DorleFen's shared HTTP helpers and turns
 * the outcome into an ApiResult of CDPOfferModels or NetworkError. getCdpResponse runs on the IO
 * dispatcher and first checks brownout, which returns a canned error before any client exists.
 * Otherwise it creates a client and checks the shared DorleFen.failures map, keyed by cache key,
 * to decide on backoff. It then picks a call path by content type and decodes the body with Gson.
 * Failures raise the shared failure count and map to error results, and the finally block closes
 * the client on both the return and throw paths.
 */
package com.cynorix.mobile.android.basemodule.commons.cdp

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
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.cynorix.mobile.android.basemodule.commons.cdp.model.CDPOfferModels
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class CDPAutomationRequest : AirlineRequest {
    /**
     * The domain value "v4" is also the key used to look up this request's logger in
     * DorleFen.domains.
     */
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v4")
    override val endpoint: String = "v1/cdp/getPropositions"
    override val method: HttpMethod = HttpMethod.POST

    /**
     * Yields SuccessResult whose payload may be null, or ErrorResult whose NetworkError may be
     * null; only CancellationException escapes as a throw.
     */
    suspend fun getCdpResponse(): ApiResult<CDPOfferModels, NetworkError> {
        return withContext(Dispatchers.IO) {
        // All later property reads go through this new instance, not the receiver, so the request
        // settings come from a fresh object on every call.
        val request: AirlineRequest = CDPAutomationRequest()
        // The lookup may return null; each later use goes through ?., and client creation falls
        // back to a new AirlineLogger.
        val airlineLogger =
            DorleFen.domains[request.domainIdentifier.value]
        airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())
        // The cache policy is only read; no caching is applied here
        request.cachePolicy

        // If APIs are set to show brownout then return brownout response instead of real response
        if (request.enableAPIBrownout) {
            // The brownout exception is only logged, never thrown, so the catch blocks below do
            // not run and the failure count stays unchanged.
            airlineLogger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
            val brownOutAirlineServiceResponse: AirlineResponse =
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            // If the canned body cannot be parsed, the error is logged and the result becomes
            // ErrorResult(null).
            val brownOutError: NetworkError? =
                brownOutAirlineServiceResponse.errorBody?.let { errorBody ->
                    try {
                        GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            brownOutAirlineServiceResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                }
            return@withContext ErrorResult(brownOutError)
        }
        // Created outside the try so the finally block can close it; the brownout return above
        // happens before this, so nothing needs closing there.
        val client = DorleFen.createHttpClient(request, airlineLogger ?: AirlineLogger())
        // Same key for reads, removals and writes of the shared failure state, so repeated calls
        // of this request share one backoff record.
        val cacheKey = DorleFen.getCacheKey(airlineLogger, request)
        try {
            // The inner try turns every throwable except cancellation into an ErrorResult; the
            // outer try exists only so the finally block can close the client.
            try {
                // Determine if the request should be backed off based on the failure count
                if (request.enableBackoff &&
                    DorleFen.failures[cacheKey]?.let { DorleFen.isInRetryBackoff(it) } == true
                ) {
                    airlineLogger?.log("${DorleFen.buildCacheKey(airlineLogger, request)} will be backed off.", LogLevel.InfoLevel())
                    // Thrown on purpose so the catch below builds the backoff error; the catch
                    // skips counting it as a new failure, so a backed-off call does not extend its
                    // own backoff.
                    throw BackoffException()
                }

                // Process the HTTP call and obtain the response
                val airlineServiceResponse: AirlineResponse =
                    when (request.contentType) {
                        ContentType.FORM_URL_ENCODED -> {
                            DorleFen.createHttpResponseForFormUrlEncoded(client, request, airlineLogger)
                        }

                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                            DorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                        }

                        else -> {
                            var response: HttpResponse =
                                DorleFen.createHttpResponse(client, request, airlineLogger)
                            request.callbackResponseHandler?.let {
                                // The callback handler is called again for as long as the status
                                // is 202, and each result replaces response. For example, 202,
                                // 202, 200 means two handler calls. The loop only ends when the
                                // handler returns a status other than 202.
                                while (response.status.value == 202) {
                                    response =
                                        it.handleResponse(client, response, request, airlineLogger)
                                }
                            }
                            response
                        }
                    }.let { httpResponse ->
                        AirlineResponse(
                            httpResponse.status,
                            httpResponse.body<String>()
                        )
                    }

                // Remove the airlineServiceRequest from the backoffCache if the response is successful
                // before processing the response
                if (request.enableBackoff) {
                    // Any response that arrives without an exception clears the failure record, so
                    // the next failure starts counting from 1 again.
                    DorleFen.failures.remove(cacheKey)
                }

                // Return a success response with the decoded object (if any)
                val decodedResponse: CDPOfferModels? =
                    if (airlineServiceResponse.body != null) {
                        if (CDPOfferModels::class == ResponseBody::class) {
                            airlineServiceResponse.body!!.toResponseBody(
                                airlineServiceResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                            ) as CDPOfferModels
                        } else {
                            airlineServiceResponse.body?.let { body ->
                                try {
                                    // A parse failure is logged and yields null, so an unreadable
                                    // body still produces SuccessResult(null), not an error.
                                    GsonFactory.createGson().fromJson(body, CDPOfferModels::class.java)
                                } catch (e: Exception) {
                                    Log.e(
                                        airlineServiceResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + e.message
                                    )
                                    null
                                }
                            }
                        }
                    } else {
                        null
                    }
                // A missing body also gives SuccessResult(null), so callers must handle a null
                // payload on success.
                return@withContext SuccessResult(decodedResponse)
            } catch (e: Throwable) {
                // Rethrown so coroutine cancellation propagates; the finally block still closes
                // the client.
                if (e is CancellationException) throw e
                // If the request has its backoff enabled, add the airlineServiceRequest to the
                // backoffCache.
                if (request.enableBackoff && e !is BackoffException) {
                    // Plain let, not ?.let, so a missing entry is handled inside. For example, no
                    // entry gives count 1, and a stored count of 2 becomes 3. Either way the
                    // failure time is reset to now.
                    DorleFen.failures[cacheKey].let { backoffState ->
                        var failureCount = backoffState?.failureCount ?: 0
                        failureCount += 1

                        val newBackoffState = BackoffState(
                            failureCount = failureCount, failureTime = Instant.now()
                        )
                        DorleFen.failures[cacheKey] = newBackoffState
                        airlineLogger?.log(
                            "${DorleFen.buildCacheKey(airlineLogger, request)}  is being monitored for backoff. It has failed ${newBackoffState.failureCount} times.",
                            LogLevel.InfoLevel()
                        )
                    }
                }

                airlineLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
                return@withContext when (e) {
                    is BackoffException -> {
                        // Only read for the log message; the stored state is not changed on this
                        // path.
                        var failureCount = DorleFen.failures[cacheKey]?.failureCount ?: 0

                        airlineLogger?.logException(
                            BackoffException("URL: ${DorleFen.buildCacheKey(airlineLogger, request)}, FailureCount: $failureCount")
                        )

                        // Uses status TooEarly, but the returned error depends only on the parsed
                        // canned body, which is the same text as the brownout one.
                        val errorAirlineResponse = AirlineResponse(
                            HttpStatusCode.TooEarly,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        val backoffError: NetworkError? =
                            errorAirlineResponse.errorBody?.let { errorBody ->
                                try {
                                    GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                                } catch (parseException: Exception) {
                                    Log.e(
                                        errorAirlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + parseException.message
                                    )
                                    null
                                }
                            }
                        ErrorResult(backoffError)
                    }

                    is AirlineException -> {
                        // The exception's code, body and headers are wrapped so its body can be
                        // parsed into a NetworkError; an unparsable or null body gives
                        // ErrorResult(null).
                        val errorAirlineResponse: AirlineResponse =
                            AirlineResponse(
                                e.httpErrorCode,
                                errorBody = e.httpErrorBody,
                                headers = e.responseHeaders
                            )
                        val airlineError: NetworkError? =
                            errorAirlineResponse.errorBody?.let { errorBody ->
                                try {
                                    GsonFactory.createGson().fromJson(errorBody, NetworkError::class.java)
                                } catch (parseException: Exception) {
                                    Log.e(
                                        errorAirlineResponse.tag,
                                        "There was an exception parsing GSON Model. Message:\t" + parseException.message
                                    )
                                    null
                                }
                            }
                        ErrorResult(airlineError)
                    }

                    else -> {
                        // Any other throwable, such as a network or decoding error, returns an
                        // error with no details, so callers cannot tell these causes apart.
                        ErrorResult(null)
                    }
                }
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            // Runs after every path that reaches the try, including the rethrown cancellation.
            client.close()
        }
        }
    }
}
