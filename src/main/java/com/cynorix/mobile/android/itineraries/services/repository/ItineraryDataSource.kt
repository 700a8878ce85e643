/*
 * Fetches a PNR itinerary over HTTP without a session and turns the outcome into a success or
 * error result, with an RxJava wrapper for callers that use Rx. The suspend method builds a
 * request config from two feature flags. It returns a canned 503 error when brownout is on.
 * Otherwise it checks a shared failure map to decide whether to back off, sends the request by
 * content type, and polls while the server answers 202. When backoff is enabled, a success clears
 * that request's failure record and any other failure adds one to it. An HTTP client is created
 * for each call and closed in the finally block.
 */
package com.cynorix.mobile.android.itineraries.services.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.utils.convertRxSingleToObservable
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import itinerary.api.GetPnrRequestConfig
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.ResponseBody
import toggles.FeatureFlagChecker
import logging.LogLevel

/***
 * Data source class that communicates with Airline Comms and returns a response.
 */
class ItineraryDataSource(val togglesManager: FeatureFlagChecker) {

    /***
     * Gets an itinerary with the provided PNR getPnrRequest data.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun getPNRNotNeedingSession(getPnrRequest: GetPnrByConfirmationRequest): ApiResult<ResponseBody, NetworkError> {
        // Runs on the IO dispatcher, so the network call and the body read happen off the caller's
        // thread.
        return withContext(Dispatchers.IO) {
            val dorleFen: DorleFen = DorleFen

            // Flags are read on every call, so a changed toggle takes effect on the next request.
            val isCmsLoadTestOn = togglesManager.isFeatureEnabled("load_testing_header")

            val isBrownOutOnForGetPNR = togglesManager.isFeatureEnabled("brown_out_getPNR")

            val request = GetPnrRequestConfig(getPnrRequest, isCmsLoadTestOn, isBrownOutOnForGetPNR)
            // Viewed as AirlineRequest so the shared DorleFen calls below accept it.
            val airlineRequest: AirlineRequest = request

            // A domain with no registered logger yields null, and every logging call below is then
            // skipped through the safe calls.
            val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value] as AirlineLogger?

            airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.InfoLevel())

            val cachePolicy = airlineRequest.cachePolicy

            // Brownout is checked before a client exists and outside the try, so there is no
            // network call, no client to close and no change to the failure map.
            if (airlineRequest.enableAPIBrownout) {
                airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))

                val airlineResponse = AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )

                // The canned body carries errorCode "503", which ends up in the parsed
                // NetworkError.
                return@withContext ErrorResult(airlineResponse.parseErrorBody<NetworkError>())
            }

            // A fresh logger is used for the client when none is registered, though this method's
            // own logging still stays skipped.
            val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
            // One key ties together the backoff check, the removal on success and the update on
            // failure.
            val backoffKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
            return@withContext try {
                if (airlineRequest.enableBackoff) {
                    val backoffState = dorleFen.failures[backoffKey]

                    // Backoff applies only when a failure entry exists and isInRetryBackoff
                    // accepts it. The thrown BackoffException lands in this method's own catch,
                    // which leaves the count unchanged.
                    if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                        airlineLogger?.log(
                            "${dorleFen.buildCacheKey(
                                airlineLogger,
                                airlineRequest
                            )} will be backed off.",
                            LogLevel.InfoLevel()
                        )
                        throw BackoffException()
                    }
                }

                val httpResponse = when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        airlineLogger
                    )
                    // The upload types cast the request to UploadAirlineRequest. If that cast
                    // fails, the catch below handles it like any other error and returns
                    // ErrorResult(null).
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                    else -> {
                        var response = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                        // Keep polling while the server answers 202 Accepted
                        airlineRequest.callbackResponseHandler?.let {
                            // Each handler answer is checked again, so the loop ends only when a
                            // response other than 202 comes back.
                            while (response.status.value == 202) {
                                response = it.handleResponse(
                                    client,
                                    response,
                                    airlineRequest,
                                    airlineLogger
                                )
                            }
                        }
                        response
                    }
                }

                // The body is read while the client is still open, because the finally block
                // closes it.
                val result = httpResponse.call.body<String>()

                val airlineResponse = AirlineResponse(httpResponse.status, body = result)

                // Removing the entry resets the count, so the next failure starts again at 1.
                if (airlineRequest.enableBackoff) {
                    dorleFen.failures.remove(backoffKey)
                }

                return@withContext SuccessResult(airlineResponse.parseBody<ResponseBody>())
            } catch (ex: Throwable) {
                // Cancellation is rethrown rather than turned into an error result; the finally
                // block still closes the client.
                if (ex is CancellationException) throw ex
                if (airlineRequest.enableBackoff && ex !is BackoffException) {
                    var backoffState = dorleFen.failures[backoffKey]
                    // With no entry the count becomes 0+1=1, and an entry holding 2 becomes 3. The
                    // timestamp is replaced with now.
                    val newFailureCount = (backoffState?.failureCount ?: 0) + 1

                    backoffState = BackoffState(newFailureCount, Instant.now())
                    dorleFen.failures.put(backoffKey, backoffState)

                    airlineLogger?.log(
                        "${dorleFen.buildCacheKey(
                            airlineLogger,
                            airlineRequest
                        )}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                        LogLevel.InfoLevel()
                    )

                }
                airlineLogger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $ex",
                    LogLevel.ErrorLevel()
                )

                when (ex) {
                    is BackoffException -> {
                        // This count is used only for the log message, because backoff exceptions
                        // skip the increment above.
                        val backoffState = dorleFen.failures[backoffKey]
                        val failureCount = backoffState?.failureCount ?: 0
                        airlineLogger?.logException(
                            BackoffException(
                                "URL: ${dorleFen.buildCacheKey(
                                    airlineLogger,
                                    airlineRequest
                                )}, FailureCount: $failureCount"
                            )
                        )
                        // The status is 429, but the body's errorCode is "503", so the
                        // NetworkError reports 503.
                        val airlineResponse = AirlineResponse(
                            statusCode = HttpStatusCode.TooManyRequests,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        )
                        return@withContext ErrorResult(airlineResponse.parseErrorBody<NetworkError>())
                    }
                    is AirlineException -> {
                        // Keeps the server's status, error body and headers, so the parsed
                        // NetworkError reflects the real failure.
                        val airlineResponse = AirlineResponse(
                            ex.httpErrorCode,
                            errorBody = ex.httpErrorBody,
                            headers = ex.responseHeaders
                        )
                        return@withContext ErrorResult(airlineResponse.parseErrorBody<NetworkError>())
                    }
                    else -> {
                        // Any other failure, such as an I/O or parsing error, gives an ErrorResult
                        // with a null error.
                        return@withContext ErrorResult(null)
                    }
                }
            } finally {
                airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // Runs after every return from the try or catch, including the backoff error.
                client.close()
            }
        }
    }

    /**
     * Bridges the suspend call to RxJava callers, which receive the body on success or an error
     * carrying the NetworkError.
     */
    fun getPnrNotNeedingSessionViaRXSingle(getPnrRequest: GetPnrByConfirmationRequest): Observable<ResponseBody> {
        // The block's value is itself a Single, so the outer Single wraps an inner one, and
        // convertRxSingleToObservable turns that into the Observable<ResponseBody> return type.
        val rxSingle = rxSingle(Dispatchers.IO) {
            // An ErrorResult becomes an Rx2DorleFenException holding the NetworkError, which is
            // null for unmapped failures.
            when(val result = getPNRNotNeedingSession(getPnrRequest)) {
                is SuccessResult -> Single.just(result.data)
                is ErrorResult -> Single.error(Rx2DorleFenException(result.error))
            }
        }
        return rxSingle.convertRxSingleToObservable()
    }
}
