package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant

class PingAuthenticationApiDataSource {

    /**
     * Failures thrown inside the try are reported as ErrorResult rather than thrown to the caller.
     */
    suspend fun initiateRegistration(flowID: String): ApiResult<PingAuthenticationApiResponse, PingError> =
        withContext(Dispatchers.IO) {
            val airlineRequest: AirlineRequest = AuthenticationActionsAirlineRequest(
                flowID,
                "initiateRegistration")

            val dorleFen = DorleFen

            // The domain may be missing from the map; then logging is skipped and createHttpClient
            // gets a new AirlineLogger instead.
            val domain: AirlineLogger? = dorleFen.getDomains()
                .get(airlineRequest.domainIdentifier.identifier)
            if (domain != null) {
                domain.log("DorleFen initialized with domain: " + domain.domainName, LogLevel.InfoLevel())
            }
            airlineRequest.cachePolicy

            // The brownout path returns before an HttpClient is created, so it has nothing to
            // close and records no failure.
            if (airlineRequest.enableAPIBrownout) {
                domain?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
                val airlineResponse = AirlineResponse(
                    httpStatusCode = HttpStatusCode.O(),
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val error = airlineResponse.errorBody?.let {
                    try {
                        GsonFactory.createGson()
                            .fromJson(it, PingError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.getLogTag(), "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                }
                return@withContext ErrorResult(error)
            }

            val client: HttpClient = dorleFen.createHttpClient(airlineRequest, domain ?: AirlineLogger())
            val backoffCacheKey = dorleFen.getCacheKey(domain, airlineRequest)

            try {
                // Only requests with enableBackoff consult the failure map; with no recorded
                // failure for this key the request goes ahead.
                val isBackingOff = airlineRequest.enableBackoff &&
                        dorleFen.getFailures()[backoffCacheKey]
                            ?.let { dorleFen.isInRetryBackoff(it) } ?: false

                if (isBackingOff) {
                    domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                    // Thrown inside the try so the shared catch turns it into an ErrorResult and
                    // the finally still closes the client.
                    throw BackoffException()
                }

                val airlineResponse: AirlineResponse
                when (airlineRequest.contentType) {
                    ContentType.FORM_URL_ENCODED -> {
                        val resp: HttpResponse = dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, domain)
                        airlineResponse = AirlineResponse(
                            httpStatusCode = resp.status,
                            responseBody = resp.body<String>()
                        )
                    }
                    ContentType.PNG,
                    ContentType.PDF,
                    ContentType.JPEG -> {
                        // Create the request
                        val resp: HttpResponse = dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)

                        airlineResponse = AirlineResponse(
                            httpStatusCode = resp.status,
                            responseBody = resp.body<String>()
                        )
                    }
                    else -> {
                        // Create the request
                        var resp: HttpResponse = dorleFen.createHttpResponse(client, airlineRequest, domain)

                        // Try to grab the callback response handler
                        airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                            // Loop until no longer in a 202 state
                            while (resp.status.value == 202) {
                                // Only a non-202 status from the handler ends this loop.
                                resp = callbackResponseHandler.handleResponse(client, resp, airlineRequest, domain)
                            }
                        }

                        airlineResponse = AirlineResponse(
                            httpStatusCode = resp.status,
                            responseBody = resp.body<String>()
                        )
                    }
                }


                // Reached only after a response was read without throwing, so any completed
                // exchange clears the key's failure history and the next call is not backed off.
                if (airlineRequest.enableBackoff) {
                    dorleFen.getFailures().remove(backoffCacheKey)
                }

                // A null body gives SuccessResult(null), and a body Gson cannot parse is logged
                // and also gives SuccessResult(null), not an ErrorResult.
                val newToken: PingAuthenticationApiResponse? = airlineResponse.responseBody?.let { body ->
                    if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                        body.toResponseBody(
                            airlineResponse.responseHeaders?.get("content-type")?.toMediaTypeOrNull()
                        ) as PingAuthenticationApiResponse
                    } else {
                        try {
                            GsonFactory.createGson()
                                .fromJson(body, PingAuthenticationApiResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(airlineResponse.getLogTag(), "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                }
                val result = SuccessResult(newToken)

                return@withContext result
            } catch (ex: Throwable) {
                if (airlineRequest.enableBackoff) {
                    // A BackoffException is raised by this method itself while a key is already
                    // backing off, so it is not counted; counting it would push the failure count
                    // up on every blocked call without any request being sent.
                    if (ex !is BackoffException) {
                        val failureCount = dorleFen.getFailures()[backoffCacheKey]?.failureCount ?: 0
                        // Failures accumulate per cache key: the first failure stores 1, a third
                        // failure in a row stores 3, each with the time of that failure.
                        val failureState = BackoffState(failureCount + 1, Instant.now())
                        dorleFen.getFailures()[backoffCacheKey] = failureState
                        domain?.log("${dorleFen.buildCacheKey(domain, airlineRequest)}  is being monitored for backoff. It has failed ${failureState.failureCount} times.", LogLevel.InfoLevel())
                    }
                }

                domain?.log("There was an exception receiving DorleFen response. Throwing an error: $ex", LogLevel.ErrorLevel())
                // Only AirlineException carries an HTTP error body that can be parsed into a
                // PingError; any other Throwable becomes ErrorResult(null).
                val result: ApiResult<PingAuthenticationApiResponse, PingError> = when (ex) {
                    is BackoffException -> {
                        // The count read here is the stored one, unchanged by this call, because
                        // BackoffExceptions are skipped when counting above.
                        val failureState = dorleFen.getFailures()[backoffCacheKey]
                        val failureCount = failureState?.failureCount ?: 0
                        domain?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(domain, airlineRequest)}, FailureCount: $failureCount"))
                        val airlineResponse = AirlineResponse(
                            httpStatusCode = HttpStatusCode.S(),
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")

                        val error = airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(it, PingError::class.java)
                            } catch (e: Exception) {
                                Log.e(airlineResponse.getLogTag(), "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        }
                        ErrorResult(error)
                    }
                    is AirlineException -> {
                        val airlineResponse = AirlineResponse(
                            httpStatusCode = ex.httpErrorCode,
                            errorBody = ex.httpErrorBody,
                            responseHeaders = ex.responseHeaders
                        )
                        val error = airlineResponse.errorBody?.let {
                            try {
                                GsonFactory.createGson()
                                    .fromJson(it, PingError::class.java)
                            } catch (e: Exception) {
                                Log.e(airlineResponse.getLogTag(), "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            }
                        }
                        ErrorResult(error)
                    }
                    else -> ErrorResult(null)
                }

                return@withContext result
            } finally {
                domain?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // Runs after the returns in both the try and the catch, so the client is closed on
                // every path once it has been created.
                client.close()
            }
        }


}
