/*
 * Logs a user in and fetches dashboard data over HTTP through the DorleFen networking layer,
 * returning either a parsed LoginAndGetDashboardResponse or a NetworkError. The suspend function
 * builds a LoginAndGetDashboardCommsRequest and returns early on brownout or active backoff.
 * Otherwise it sends the request according to its content type and parses the body with Gson.
 * Backoff state is shared through DorleFen's failures map: a received response removes the entry,
 * and a failure other than backoff raises its count. The Rx function wraps the suspend call for
 * callers that consume Observables, turning error results into stream errors.
 */
package com.cynorix.mobile.android.login.airlinecommsrequests

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.dorlefen.DorleFen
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
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException
import com.cynorix.mobile.android.basemodule.network.exceptions.WrappedNetworkException
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.oauth.model.LoginAndGetDashboardRequest
import com.cynorix.mobile.android.core.domain.oauth.model.LoginAndGetDashboardResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import logging.LogLevel
import schedulers.AppSchedulers

class LoginAndGetDashBrdDataSource {
    /**
     * rxSingle yields a Single that wraps another Single, so after toObservable the flatMap
     * unwraps the inner Single; the resulting Observable emits one response and completes, or
     * emits an error.
     */
    fun getLoginAndGetDashBrdViaRXSingle(loginAndGetDashBrdRequest: LoginAndGetDashboardRequest): Observable<LoginAndGetDashboardResponse> {
        // Runs on Dispatchers.IO. An ErrorResult reaches subscribers as a stream error: a
        // WrappedNetworkException carrying its NetworkError, so the login error dialog can show
        // the server's details, or an Rx2DorleFenException when it carries none.
        return rxSingle(Dispatchers.IO) {
                // Translates the DorleFen ApiResult into a value for the Rx stream
                when(val dorleFenLoginAndGetDashBrdResponse = getLoginAndGetDshBrdData(loginAndGetDashBrdRequest)) {
                    is SuccessResult -> Single.just(dorleFenLoginAndGetDashBrdResponse.data ?: throw IllegalStateException("Login response body was empty or could not be parsed"))
                    is ErrorResult -> throw dorleFenLoginAndGetDashBrdResponse.error?.let { WrappedNetworkException(it) } ?: Rx2DorleFenException(null)
                }
            }
            .toObservable()
            .subscribeOn(AppSchedulers.scheduler())
            .flatMap {it.toObservable()}
    }

    /**
     * Every exit returns a SuccessResult or an ErrorResult, except coroutine cancellation, which
     * is rethrown.
     */
    @VisibleForTesting
    suspend fun getLoginAndGetDshBrdData(request: LoginAndGetDashboardRequest): ApiResult<LoginAndGetDashboardResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            var ktorResponse: io.ktor.client.statement.HttpResponse?
            val dorleFen = DorleFen

            // Wraps the domain request into the comms request, which carries the endpoint, domain
            // key, content type and the brownout, backoff and callback settings read below.
            val loginAndGetDashBrdReq = LoginAndGetDashboardCommsRequest(request)
            // This is null when no logger is registered for the request's domain; every log call
            // below is then skipped, and the client is given a fresh AirlineLogger instead.
            val airlineLogger =
                dorleFen.domains[loginAndGetDashBrdReq.domainIdentifier.value]
            airlineLogger?.log(
                "DorleFen initialized with domain: ${airlineLogger.domain}",
                LogLevel.InfoLevel()
            )

            val cachePolicy = loginAndGetDashBrdReq.cachePolicy
            val enableAPIBrownout = loginAndGetDashBrdReq.enableAPIBrownout

            // Brownout returns before any client is created or any backoff state is touched, so
            // there is no network call and nothing to close.
            if (enableAPIBrownout) {
                airlineLogger?.logException(
                    BrownoutException("${loginAndGetDashBrdReq.endpoint} is not available due to Brownout.")
                )
                val airlineResponse =
                    AirlineResponse(
                        statusCode = HttpStatusCode.ServiceUnavailable,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                // The fixed JSON body is parsed into NetworkError the same way as a server error,
                // so callers handle brownout like any other error; if parsing fails, the
                // ErrorResult carries null and the Rx layer throws Rx2DorleFenException.
                return@withContext ErrorResult(airlineResponse.errorBody?.let { body ->
                    try {
                        GsonFactory.createGson().fromJson(body, NetworkError::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                })
            }

            // Created before the try block so that the finally block can close it on each path
            // past this point.
            val client =
                dorleFen.createHttpClient(loginAndGetDashBrdReq, airlineLogger ?: AirlineLogger())

            // Failure state lives in the DorleFen failures map under this key, so every call
            // that builds the same key shares one backoff record.
            val cacheKey = dorleFen.getCacheKey(airlineLogger, loginAndGetDashBrdReq)
            try {
                // May throw BackoffException
                if (loginAndGetDashBrdReq.enableBackoff) {
                    // Only an existing failure entry can trigger backoff; with no entry, the
                    // comparison is against null and the request goes ahead.
                    if (dorleFen.failures[cacheKey]?.let { dorleFen.isInRetryBackoff(it) } == true) {
                        airlineLogger?.log(
                            "${
                                dorleFen.buildCacheKey(airlineLogger, loginAndGetDashBrdReq)
                            } will be backed off.", LogLevel.InfoLevel()
                        )
                        // Thrown inside the try block so the catch turns it into an ErrorResult
                        // without counting it as a new failure.
                        throw BackoffException()
                    }
                }

                // The branch picks the DorleFen sender by content type; the image and PDF types
                // cast the request to UploadAirlineRequest, and if the cast throws, the catch
                // treats it as a failure.
                ktorResponse = when (loginAndGetDashBrdReq.contentType) {
                    ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        loginAndGetDashBrdReq,
                        airlineLogger
                    )

                    ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(
                        client,
                        loginAndGetDashBrdReq as UploadAirlineRequest
                    )

                    else -> {
                        var httpResponse = dorleFen.createHttpResponse(
                            client,
                            loginAndGetDashBrdReq,
                            airlineLogger
                        )

                        // Hand the response to the callback handler for as long as the server answers 202
                        val callbackResponseHandler = loginAndGetDashBrdReq.callbackResponseHandler

                        if (callbackResponseHandler != null) {
                            // Each handler call returns the next response; the loop ends once a
                            // status other than 202 comes back.
                            while (httpResponse.status.value == 202) {
                                httpResponse = callbackResponseHandler.handleResponse(
                                    client,
                                    httpResponse,
                                    loginAndGetDashBrdReq,
                                    airlineLogger
                                )
                            }
                        }
                        httpResponse
                    }
                }

                // The body is read as a String here, inside the try block, because the client is
                // closed in finally and the body cannot be read afterwards.
                val loginAndGetDashBrdResponse = ktorResponse.let {
                    AirlineResponse(
                        statusCode = it.status,
                        body = it.body<String>()
                    )
                }
                // Reaching this point means a response arrived, whatever its status, so the
                // failure record is cleared.
                if (loginAndGetDashBrdReq.enableBackoff) {
                    //reset failure count
                    dorleFen.failures.remove(cacheKey)
                }
                // A body that is not valid JSON for the model yields a SuccessResult with null
                // data, which the Rx layer turns into an IllegalStateException.
                return@withContext SuccessResult(loginAndGetDashBrdResponse.body?.let { jsonBody ->
                    try {
                        GsonFactory.createGson().fromJson(jsonBody, LoginAndGetDashboardResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(
                            loginAndGetDashBrdResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t" + e.message
                        )
                        null
                    }
                })
            } catch (e: Throwable) {
                // Rethrown so that coroutine cancellation propagates instead of becoming an
                // ErrorResult; the finally block still closes the client.
                if (e is CancellationException) throw e
                if (loginAndGetDashBrdReq.enableBackoff && e !is BackoffException) {
                    // Counts start at zero for a key with no entry: a first failure stores 1 and a
                    // second stores 2, each with the current time for isInRetryBackoff to compare
                    // against.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    val backoffState = BackoffState(
                        failureCount = failureCount + 1, failureTime = Instant.now()
                    )
                    dorleFen.failures[cacheKey] = backoffState
                    airlineLogger?.log(
                        dorleFen.buildCacheKey(airlineLogger, loginAndGetDashBrdReq) + "  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                        LogLevel.InfoLevel()
                    )
                }
                airlineLogger?.log(
                    "There was an exception receiving DorleFen response. Throwing an error: $e",
                    LogLevel.ErrorLevel()
                )
                // Reports the count as it stands, since a backed-off call does not increase it.
                if (e is BackoffException) {
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                    airlineLogger?.logException(
                        BackoffException(
                            "URL: ${
                                dorleFen.buildCacheKey(airlineLogger, loginAndGetDashBrdReq)
                            }, FailureCount: $failureCount"
                        )
                    )

                    // Uses the same fixed error body as brownout but with status TooEarly, so
                    // callers receive a NetworkError rather than an exception.
                    val errorResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                    return@withContext ErrorResult(errorResponse.errorBody?.let { body ->
                        try {
                            GsonFactory.createGson().fromJson(body, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                errorResponse.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    })
                }
                // Carries the server's status, body and headers so that its error body can be
                // parsed into a NetworkError for display.
                if (e is AirlineException) {
                    val response = AirlineResponse(
                        statusCode = e.httpErrorCode,
                        errorBody = e.httpErrorBody,
                        headers = e.responseHeaders
                    )
                    return@withContext ErrorResult(response.errorBody?.let { body ->
                        try {
                            GsonFactory.createGson().fromJson(body, NetworkError::class.java)
                        } catch (e: Exception) {
                            Log.e(
                                response.tag,
                                "There was an exception parsing GSON Model. Message:\t" + e.message
                            )
                            null
                        }
                    })
                }
                // Any other throwable, such as an I/O error or the cast failure above, ends here
                // with no error details.
                return@withContext ErrorResult(null)
            } finally {
                airlineLogger?.log(
                    "About to call client.close() and return the response",
                    LogLevel.InfoLevel()
                )
                client.close()
            }
        }
    }
}
