/*
 * Fetches the profile's secure flight information through the shared DorleFen helper and returns
 * either a parsed RetrieveSecureFlightResponse or a NetworkError inside an ApiResult. It first
 * tries the cache when the request has a cache policy and the source has a cache context. It then
 * returns a fixed 503 error when brownout is enabled. Otherwise it builds a client, refuses the
 * call while the endpoint is in backoff, and sends the request by content type. On success it
 * writes the cache and clears the backoff state. Failures raise a shared failure count and map to
 * error results, and the client is closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.profile

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.request.RetrieveSecureFlightRequest
import com.cynorix.mobile.android.core.domain.profile.response.RetrieveSecureFlightResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Holds the request to send and the data source whose cacheContext decides whether caching is
 * possible; each invoke call builds a fresh request wrapper and client.
 */
internal class MyProfileDataSourceFetchSecureFlightInfo(
    private val retrieveSecureFlightRequest: RetrieveSecureFlightRequest,
    private val source: MyProfileDataSource
) {
    suspend operator fun invoke(): ApiResult<RetrieveSecureFlightResponse, NetworkError> {
        val request = RetrieveSecureFlightAirlineRequest(retrieveSecureFlightRequest)
        val dorleFen = DorleFen
        val context = source.cacheContext

        // Is null when the request's domain identifier is not registered, so later logging uses
        // safe calls and the client falls back to a default AirlineLogger.
        val domainInformation = dorleFen.domains[request.domainIdentifier.value]

        //If the domain is registered, let's use the proper log levels
        if (domainInformation != null) {
            domainInformation.log("DorleFen initialized with domain: ${domainInformation.domain}", LogLevel.Info())
        }

        if (request.cachePolicy != null && context != null) {
            var cachedResponse: String? = dorleFen.readCache(context, request, null)

            // A cache hit is treated as a 200 OK body, so no client is created and no backoff
            // state is touched.
            if (cachedResponse != null) {
                //Return the cached response here and short circuit this method.
                val response = AirlineResponse(HttpStatusCode.OK, cachedResponse)
                return SuccessResult(response.parseBody<RetrieveSecureFlightResponse>())
            }
        }
        // Returning a dummy response when API brownout happens
        if (request.enableAPIBrownout) {
            domainInformation?.logError(BrownoutException(request.endpoint + " is not available due to Brownout."))
            // Brownout returns before any client exists, so nothing needs closing on this path.
            val response = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(response.parseErrorBody<NetworkError>())
        }

        val client = dorleFen.createHttpClient(request, domainInformation ?: AirlineLogger())
        // This key indexes the shared DorleFen.failures map; the same key is cleared on success
        // and incremented on failure, so all requests that produce the same key share one backoff
        // record.
        val cacheHash = dorleFen.getCacheKey(domainInformation, request)
        try {
            var clientResponse: HttpResponse

            if (request.enableBackoff) {
                val backoffFailureState = dorleFen.failures[cacheHash]
                if (backoffFailureState != null && dorleFen.isInRetryBackoff(backoffFailureState)) {
                    domainInformation?.log("${dorleFen.buildCacheKey(domainInformation, request)} will be backed off.", LogLevel.Info())
                    // Thrown rather than returned so that the catch block maps it to a TooEarly
                    // error result; the catch block also skips incrementing the failure count for
                    // this exception, so a backed-off call does not add to its own penalty.
                    throw BackoffException()
                }
            }
            when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    clientResponse = dorleFen.createHttpResponseForFormUrlEncoded(client, request, domainInformation)
                }
                ContentType.PNG,
                ContentType.JPEG,
                ContentType.PDF -> {
                    // The cast requires the request to be an UploadAirlineRequest for image and
                    // PDF types; a failed cast is caught by the generic branch and becomes
                    // ErrorResult(null).
                    clientResponse = dorleFen.createHttpResponseForUpload(client, (request as UploadAirlineRequest))
                }
                else -> {
                    clientResponse = dorleFen.createHttpResponse(client, request, domainInformation)
                    val callbackResponseHandler = request.callbackResponseHandler
                    if (callbackResponseHandler != null) {

                        // Keep handing the response to the callback handler while the server answers 202 Accepted.
                        while (clientResponse.status.value == 202) {
                            clientResponse = callbackResponseHandler.handleResponse(client, clientResponse, request, domainInformation)
                        }
                    }
                }
            }

            val httpStatusCode = clientResponse.status
            val airlineResponse: AirlineResponse

            // The body is read once as a String so that it can be parsed several times below, for
            // the cache and for the result.
            airlineResponse = AirlineResponse(
                httpStatusCode,
                clientResponse.body<String>()
            )


            if (context != null) {
                dorleFen.writeCache(CacheWrapper.CachedWrapper(request, airlineResponse.parseBody<Any>(), context), request, airlineResponse.parseBody<Any>(), context, null)
            }
            if (request.enableBackoff) {
                dorleFen.failures.remove(cacheHash) // call succeeded, clear any remaining backoff metrics.
            }
            return SuccessResult(airlineResponse.parseBody<RetrieveSecureFlightResponse>())

        } catch (exception: Throwable) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into an
            // error result.
            if (exception is CancellationException) throw exception
            val response: ApiResult<RetrieveSecureFlightResponse, NetworkError>

            // For example, a stored count of 2 becomes 3, stamped with the current time; with no
            // stored state the count starts at 1.
            if (request.enableBackoff && exception is BackoffException == false) {
                val failureState = dorleFen.failures[cacheHash]
                val currentFailureCount = failureState?.failureCount ?: 0
                val updatedFailureState = BackoffState(currentFailureCount + 1, Instant.now())
                dorleFen.failures[cacheHash] = updatedFailureState //Cache for the next failure
                domainInformation?.log("${dorleFen.buildCacheKey(domainInformation, request)}  is being monitored for backoff. It has failed ${updatedFailureState.failureCount} times.", LogLevel.Info())
            }

            domainInformation?.log("There was an exception receiving DorleFen response. Throwing an error: $exception", LogLevel.Error())

            when (exception) {
                is BackoffException -> {
                    val cacheFailureState = dorleFen.failures[cacheHash]
                    val failureCount = cacheFailureState?.failureCount ?: 0
                    // Reports the count already stored, because backoff exceptions never increment
                    // it.
                    domainInformation?.logError(BackoffException("URL: ${dorleFen.buildCacheKey(domainInformation, request)}, FailureCount: $failureCount"))
                    val backoffResponse = AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    response = ErrorResult(backoffResponse.parseErrorBody<NetworkError>())
                }
                is AirlineException -> {
                    val airlineException: AirlineException = exception
                    val airlineResponse = AirlineResponse(
                        airlineException.httpErrorCode,
                        errorBody = airlineException.httpErrorBody,
                        headers = airlineException.responseHeaders
                    )
                    response = ErrorResult(airlineResponse.parseErrorBody<NetworkError>())
                }
                else -> {
                    // Any other failure, such as a parse error, yields an error result with no
                    // NetworkError details.
                    response = ErrorResult(null)
                }
            }
            return response
        }
        finally {
            domainInformation?.log("About to call client.close() and return the response", LogLevel.Info())
            // Runs on every exit from the try block, after the return value has been computed, so
            // each client created above is closed.
            client.close()
        }
    }
}
