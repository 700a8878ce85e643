/*
 * Sends a DorveVex update through the shared DorleFen object on the IO dispatcher and turns the
 * outcome into an ApiResult holding either a DorveVexResponseModel or a NetworkError. The request
 * is wrapped and its domain is looked up for logging. Brownout ends the call early. Otherwise the
 * shared DorleFen failures map, keyed by the request's cache key, decides whether to back off
 * before a send path is chosen by content type. A success removes the key's failure entry and a
 * failure adds to its count, and the HTTP client is closed in a finally block once the try is
 * entered.
 */
package com.cynorix.mobile.android.checkin.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest

import app.dorvevex.DorveVexUpdateRequest

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

import typeinfo.TypeInfos
import typeinfo.TypeReference

import java.lang.reflect.ParameterizedType
import java.time.Instant

import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.LogLevel

class DorveVexDataSource {

    suspend fun updateDorveVex(cybeDexRequest: CybeDexRequest): ApiResult<DorveVexResponseModel, NetworkError> {
        return withContext(Dispatchers.IO) {
            val airlineRequest: AirlineRequest = DorveVexUpdateRequest(cybeDexRequest)
            val dorleFen = DorleFen
            // The domain may be null; every log call is then skipped and a plain AirlineLogger is
            // passed to the client instead.
            val domain = dorleFen.domains[airlineRequest.domainIdentifier.value]

            domain?.log("DorleFen initialized with domain: " + domain.domain, LogLevel.InfoLevel())

            airlineRequest.cachePolicy

            // Brownout returns before a client is created, so there is nothing to close on this
            // path.
            if (airlineRequest.enableAPIBrownout) {
                domain?.logError(BrownoutException(airlineRequest.endpoint + " is not available due to Brownout."))

                val errorResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""
                )

                // The fixed 503 JSON is parsed by Gson into the NetworkError that callers receive.
                return@withContext ErrorResult(GsonFactory.createGson().fromJson(errorResponse.errorBody, NetworkError::class.java))
            }

            val httpResponse: HttpResponse
            // The client is created outside the try, so the finally block below can close it
            // whichever way the try exits.
            val client = dorleFen.createHttpClient(airlineRequest, domain ?: AirlineLogger())
            // This key links this request to its entry in the shared failures map, which is read,
            // written and cleared below.
            val key = dorleFen.getCacheKey(domain, airlineRequest)

            try {
                if (airlineRequest.enableBackoff) {
                    val state: BackoffState? = dorleFen.failures[key]

                    // A request still inside its retry window throws BackoffException without
                    // sending anything; the catch block recognises this type and does not add to
                    // the failure count.
                    if (state != null && dorleFen.isInRetryBackoff(state)) {
                        domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                        throw BackoffException()
                    }
                }

                httpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        domain
                    )
                    // The PNG, JPEG and PDF branches cast the request to UploadAirlineRequest; if
                    // that cast fails, the exception is caught below like any other failure.
                    ContentType.PNG -> dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                    ContentType.JPEG -> dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                    ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                    else -> {
                        var response = dorleFen.createHttpResponse(
                            client,
                            airlineRequest,
                            domain
                        )
                        val callbackResponseHandler = airlineRequest.callbackResponseHandler
                        if (callbackResponseHandler != null) {
                            // keep handing the response back while the server answers 202
                            while (response.status.value == 202) {
                                // The callback handler is given the client and the latest response
                                // and is called again for as long as it returns 202; any other
                                // status ends the loop.
                                response = callbackResponseHandler.handleResponse(client, response, airlineRequest, domain)
                            }
                        }
                        response
                    }
                }

                // type info used to read the response body as a String
                val typeReference = object : TypeReference<String>() {}
                // The anonymous TypeReference subclass keeps String as a type argument of its
                // generic superclass, and that argument is read here by reflection to build the
                // TypeInfo for reading the body.
                val superType = typeReference::class.java.genericSuperclass!!
                val stringType = (superType as ParameterizedType).actualTypeArguments.first()!!
                val stringTypeInfo = TypeInfos.createTypeInfo(stringType, String::class, typeOf<String>())

                val airlineResponse = AirlineResponse(
                    httpResponse.status,
                    httpResponse.call.bodyNullable(stringTypeInfo) as String
                )

                // Only a request that got this far clears its entry, so one success resets the
                // failure count to zero.
                if (airlineRequest.enableBackoff) {
                    // clear the backoff cache
                    dorleFen.failures.remove(key)
                }

                return@withContext SuccessResult(airlineResponse.parseBody<DorveVexResponseModel>())
            } catch (ex: Throwable) {
                // Cancellation is rethrown so the coroutine can stop and it is not counted as a
                // backoff failure.
                if (ex is CancellationException) throw ex
                var failureCount: Int
                var state: BackoffState?

                if (airlineRequest.enableBackoff && ex !is BackoffException) {
                    state = dorleFen.failures[key]
                    failureCount = state?.failureCount ?: 0
                    // The count grows from the stored value, or from 0 if there is none, and is
                    // stamped with the current time: no entry gives 1, and a stored 2 gives 3.
                    state = BackoffState(failureCount + 1, Instant.now())

                    dorleFen.failures[key] = state
                    domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)}  is being monitored for backoff. It has failed ${state.failureCount} times.", LogLevel.InfoLevel())
                }

                domain?.log("There was an exception receiving DorleFen response. Throwing an error: " + ex, LogLevel.ErrorLevel())

                if (ex is BackoffException) {
                    // The count is read back unchanged, because backoff exceptions skip the
                    // increment above.
                    state = dorleFen.failures[key]
                    failureCount = state?.failureCount ?: 0

                    domain?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(domain, airlineRequest)}, FailureCount: $failureCount"))

                    val mockErrorMessage =
                        """{"errorCode":"503", "errorMessage":"Sorry, the app is having technical difficulties. Please try again."}"""

                    val errorResponse = AirlineResponse(
                        HttpStatusCode.TooEarly, errorBody = mockErrorMessage
                    )

                    // The status is TooEarly, but only the body is parsed, so the caller gets the
                    // same 503 error code and message as the brownout path.
                    return@withContext ErrorResult(GsonFactory.createGson().fromJson(errorResponse.errorBody, NetworkError::class.java))
                } else if (ex is AirlineException) {
                    val errorResponse = AirlineResponse(
                        ex.httpErrorCode, errorBody = ex.httpErrorBody, headers = ex.responseHeaders
                    )

                    // runCatching turns a body that cannot be parsed into a null error rather than
                    // an exception that would escape the method.
                    return@withContext ErrorResult(runCatching { GsonFactory.createGson().fromJson(errorResponse.errorBody, NetworkError::class.java) }.getOrNull())
                } else {
                    // Unhandled error type
                }

                // Any other failure, including a failed upload cast, returns an error result with
                // no NetworkError.
                return@withContext ErrorResult(null)
            } finally {
                domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // This runs after the result value has been computed and before the method
                // returns, on the success path and on every catch path.
                client.close()
            }
        }
    }

}
