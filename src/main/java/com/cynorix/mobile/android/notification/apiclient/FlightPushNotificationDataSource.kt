/*
 * Turns flight push notification hub registration and deregistration into RxJava Singles by
 * running matching suspend request pipelines on the IO dispatcher. Each pipeline first checks for
 * a brownout and, if one is set, returns a canned 503 error without any network call. Otherwise it
 * creates an HTTP client and consults the shared DorleFen.failures map to decide whether to back
 * off. It then sends the request according to its content type and parses the text body with Gson
 * into FlightPushNotificationResponse. Failures update that same map and become ErrorResult values
 * carrying a NetworkError or null, and the client is closed on every path once it exists.
 */
package com.cynorix.mobile.android.notification.apiclient

import android.util.Log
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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.notification.model.FlightPushNotificationResponse
import com.cynorix.mobile.android.notification.model.HubDeregistrationRequest
import com.cynorix.mobile.android.notification.model.HubRegistrationRequest
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Holds no state of its own; the only state shared between calls is the failures map on the
 * DorleFen object, which both pipelines read and write through the request's cache key.
 */
class FlightPushNotificationDataSource(){

    /**
     * The Single emits the parsed response on success; an ErrorResult, a missing body or a body
     * Gson could not parse all fail it with Rx2DorleFenException.
     */
    fun registerFlightNotificationViaRXSingle(flightPushNotificationRegistrationAirlineRequest: HubRegistrationRequest): Single<FlightPushNotificationResponse> {
       return rxSingle(Dispatchers.IO) {
            when(val responseError = registerFlightNotifications(flightPushNotificationRegistrationAirlineRequest)) {
                is SuccessResult -> {
                    // The nullable cast plus elvis turns a SuccessResult whose data is null into a
                    // failure with a null cause, so subscribers never receive a null item.
                    return@rxSingle responseError.data as FlightPushNotificationResponse? ?: throw Rx2DorleFenException(null)
                }
                is ErrorResult ->   throw Rx2DorleFenException(responseError.error)
            }
        }
    }

    /**
     * Same bridging as registration: a SuccessResult value is emitted, and an ErrorResult fails
     * the Single with Rx2DorleFenException.
     */
    fun deregisterFlightNotificationViaRXSingle(flightPushNotificationDeRegistrationAirlineRequest: HubDeregistrationRequest): Single<FlightPushNotificationResponse> {
        return rxSingle(Dispatchers.IO) {
            when(val responseError = deregisterFlightNotifications(flightPushNotificationDeRegistrationAirlineRequest)){
                is SuccessResult -> {
                    // As in registration, a SuccessResult carrying null data is reported as an
                    // error with no NetworkError attached.
                    return@rxSingle responseError.data as FlightPushNotificationResponse? ?: throw Rx2DorleFenException(null)
                }
                is ErrorResult -> throw  Rx2DorleFenException(responseError.error)
            }
        }
    }

    /**
     * Never throws for request failures apart from cancellation: every outcome is folded into
     * SuccessResult or ErrorResult, so the Single wrapper decides success only from the result
     * type and its data.
     */
    private suspend fun registerFlightNotifications(flightPushNotificationRegistrationAirlineRequest: HubRegistrationRequest): ApiResult<FlightPushNotificationResponse, NetworkError> {
        return withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest = flightPushNotificationRegistrationAirlineRequest

            // The domain lookup may yield null; every later use goes through ?. so logging is
            // silently skipped for an unregistered domain while the request still proceeds.
            val airlineLogger = dorleFen.domains.get(airlineRequest.domainIdentifier.value)
            airlineLogger?.let {
                airlineLogger.log(
                    message = "DorleFen initialized with domain: ${airlineLogger.domain}",
                    logLevel = LogLevel.InfoLevel()
                )

            }
            airlineRequest.cachePolicy

            // The brownout check comes before the client is created, so this early return needs no
            // close() and never touches the backoff failure count.
            if (airlineRequest.enableAPIBrownout) {
                airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))

                val errResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )

                try {
                    // The fixed JSON is parsed into NetworkError so callers get the same error
                    // shape as from a server error body; if Gson throws, the result is
                    // ErrorResult(null).
                    val error = errResponse.errorBody?.let { GsonFactory.createGson().fromJson(it, NetworkError::class.java) }
                    return@withContext ErrorResult(error)
                } catch (e: Exception) {
                    Log.e(errResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    val error: NetworkError? = null
                    return@withContext ErrorResult(error)
                }
            }

            // The client is created outside the try so the finally block can always close it; a
            // fresh AirlineLogger stands in when the domain had none.
            val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
            // The same key is used to read the backoff state, clear it on success and record
            // failures, so all three refer to one entry per request identity.
            val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
            try {
                // Check for backoff
                if (airlineRequest.enableBackoff) {
                    // No entry means no earlier failure on record, so the request goes ahead; an
                    // entry only blocks the call while isInRetryBackoff reports it is still within
                    // its wait.
                    val failures = dorleFen.failures[cacheKey]
                    if (failures != null && dorleFen.isInRetryBackoff(failures)) {
                        airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                        // Thrown inside the try so the catch below turns it into a canned error
                        // without making a network call and without adding to the failure count.
                        throw BackoffException()
                    }
                }

               // Perform request
                val finalResponse = when(airlineRequest.contentType){
                    ContentType.FORM_URL_ENCODED-> {
                        dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF-> {
                        // Upload content types require the request to be an UploadAirlineRequest
                        // for this call.
                        dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    }
                    else -> {
                        // Only this default branch supports polling: while the status is 202 the
                        // callback handler is asked for the next response, and the loop stops as
                        // soon as a non-202 status comes back.
                        var response: HttpResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                        airlineRequest.callbackResponseHandler?.let { handler ->
                            while (response.status.value == 202) {
                                // Without a callback handler a 202 is returned as the final
                                // response unchanged; with one, the loop can run as many times as
                                // the handler keeps returning 202.
                                response = handler.handleResponse(client, response, airlineRequest, airlineLogger)
                            }
                        }
                        response
                    }
                }

                val statusCode = finalResponse.status
                // The status is not checked here; whatever response reaches this point is read as
                // text and treated as a success.
                val body = finalResponse.body<String>()

                val abstractResponse = AirlineResponse(
                    statusCode = statusCode, body = body
                )

                // Clearing the entry after a completed call resets the count, so, for example,
                // three earlier failures followed by one success leave the next call free of
                // backoff.
                if (airlineRequest.enableBackoff) {
                    // Request was successful, so remove it (if it exists) from the cache
                    dorleFen.failures.remove(cacheKey)
                }

                // A null body yields SuccessResult(null), which the Single wrapper then reports as
                // an error.
                return@withContext SuccessResult(abstractResponse.body?.let { body ->
                    if (FlightPushNotificationResponse::class == ResponseBody::class) {
                        val contentTypeValues = abstractResponse.headers?.get("content-type")
                        body.toResponseBody(contentTypeValues?.toMediaTypeOrNull()) as FlightPushNotificationResponse
                    } else {
                        try {
                            // A parse failure is logged and mapped to null, which surfaces to
                            // subscribers as Rx2DorleFenException(null) rather than as an
                            // exception from this method.
                            GsonFactory.createGson().fromJson(body, FlightPushNotificationResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(abstractResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                })

            } catch (ex: Throwable) {
                // Rethrowing cancellation lets disposal of the Single stop the coroutine, and
                // keeps a cancelled call out of the failure count.
                if (ex is CancellationException) throw ex
                if (airlineRequest.enableBackoff) {
                    if (ex !is BackoffException) {
                        var failures = dorleFen.failures[cacheKey]

                        // Worked example: with no entry the count becomes 1; with an entry of 2 it
                        // becomes 3, and the timestamp is reset to now each time.
                        val failCount = (failures?.failureCount ?: 0) + 1
                        failures =  BackoffState(failCount, Instant.now())
                        dorleFen.failures[cacheKey] = failures

                        airlineLogger?.log(
                            message = "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${failures.failureCount} times.",
                            logLevel = LogLevel.InfoLevel()
                        )
                    }
                }
                airlineLogger?.log(
                    message = "There was an exception receiving DorleFen response. Throwing an error: $ex",
                    logLevel = LogLevel.ErrorLevel()
                )
                // A backed-off call is answered with a canned error whose status is TooEarly,
                // though the parsed NetworkError carries the same 503 code and message as the
                // brownout error.
                if (ex is BackoffException) {
                    // Read only for the log message; it shows the stored count, or 0 if no entry
                    // exists.
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0

                    airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"))

                    val backoffResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    return@withContext ErrorResult(try {
                        backoffResponse.errorBody?.let {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        }
                    } catch (e: Exception) {
                        Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    })
                } else {
                    // Only AirlineException carries the HTTP status, error body and headers, so it
                    // is the only case where a server-supplied NetworkError can be recovered.
                    when (ex) {
                        is AirlineException -> {
                            val errResponse = AirlineResponse(
                                statusCode = ex.getHttpErrorCode(), errorBody = ex.getHttpErrorBody(), headers = ex.getResponseHeaders()
                            )

                            return@withContext ErrorResult(try {
                                // A missing error body or one Gson cannot parse both give
                                // ErrorResult(null).
                                errResponse.errorBody?.let { GsonFactory.createGson().fromJson(it, NetworkError::class.java) }
                            } catch (e: Exception) {
                                Log.e(errResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            })
                        }
                        else -> {
                            // Cannot find a NetworkError model to parse
                            return@withContext ErrorResult(null)
                        }
                    }
                }

            } finally {
                // Runs after every path through the try, including returns and rethrown
                // cancellation, so the client never outlives the call.
                airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                client.close()
            }

        }
    }

    /**
     * Follows the same steps as registerFlightNotifications, including brownout, backoff, 202
     * polling, parsing and cleanup, differing only in the request type it receives.
     */
    private suspend fun deregisterFlightNotifications(flightPushNotificationDeRegistrationAirlineRequest: HubDeregistrationRequest): ApiResult<FlightPushNotificationResponse, NetworkError> {
        return  withContext(Dispatchers.IO) {
            val dorleFen = DorleFen
            val airlineRequest = flightPushNotificationDeRegistrationAirlineRequest

            // A null logger here disables all logging below but not the request itself.
            val airlineLogger = dorleFen.domains.get(airlineRequest.domainIdentifier.value)
            airlineLogger?.let {
                airlineLogger.log(
                    message = "DorleFen initialized with domain: ${airlineLogger.domain}",
                    logLevel = LogLevel.InfoLevel()
                )

            }
            airlineRequest.cachePolicy

            // A brownout returns before any client exists or any backoff state is read, so it
            // neither blocks nor resets later calls.
            if (airlineRequest.enableAPIBrownout) {
                airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))

                val errResponse = AirlineResponse(
                    statusCode = HttpStatusCode.ServiceUnavailable, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )

                try {
                    val error = errResponse.errorBody?.let { GsonFactory.createGson().fromJson(it, NetworkError::class.java) }
                    return@withContext ErrorResult(error)
                } catch (e: Exception) {
                    Log.e(errResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                    val error: NetworkError? = null
                    return@withContext ErrorResult(error)
                }
            }

            // Created just before the try whose finally closes it; nothing between here and the
            // try can leave it open.
            val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
            val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
            try {
                // Check for backoff
                if (airlineRequest.enableBackoff) {
                    val failures = dorleFen.failures[cacheKey]
                    // A backoff check blocks the call only while an entry for this key exists and
                    // is still within its retry window.
                    if (failures != null && dorleFen.isInRetryBackoff(failures)) {
                        airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                        throw BackoffException()
                    }
                }

                // Perform request
                val finalResponse = when(airlineRequest.contentType){
                    ContentType.FORM_URL_ENCODED-> {
                        dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                    }
                    ContentType.PNG, ContentType.JPEG, ContentType.PDF-> {
                        dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                    }
                    else -> {
                        // When a callback handler is present, this response is re-requested
                        // through it for as long as the status stays 202.
                        var response: HttpResponse = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                        airlineRequest.callbackResponseHandler?.let { handler ->
                            while (response.status.value == 202) {
                                response = handler.handleResponse(client, response, airlineRequest, airlineLogger)
                            }
                        }
                        response
                    }
                }

                val statusCode = finalResponse.status
                val body = finalResponse.body<String>()

                val abstractResponse = AirlineResponse(
                    statusCode = statusCode, body = body
                )

                // A completed call removes any failure record, so the next deregistration for this
                // key is not backed off.
                if (airlineRequest.enableBackoff) {
                    // Request was successful, so remove it (if it exists) from the cache
                    dorleFen.failures.remove(cacheKey)
                }

                return@withContext SuccessResult(abstractResponse.body?.let { body ->
                    if (FlightPushNotificationResponse::class == ResponseBody::class) {
                        val contentTypeValues = abstractResponse.headers?.get("content-type")
                        body.toResponseBody(contentTypeValues?.toMediaTypeOrNull()) as FlightPushNotificationResponse
                    } else {
                        try {
                            // Unparsable JSON becomes null data, which the Single wrapper turns
                            // into an error.
                            GsonFactory.createGson().fromJson(body, FlightPushNotificationResponse::class.java)
                        } catch (e: Exception) {
                            Log.e(abstractResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                            null
                        }
                    }
                })

            } catch (ex: Throwable) {
                // Cancellation is propagated unchanged and never recorded as a failure.
                if (ex is CancellationException) throw ex
                if (airlineRequest.enableBackoff) {
                    if (ex !is BackoffException) {
                        var failures = dorleFen.failures[cacheKey]

                        val failCount = (failures?.failureCount ?: 0) + 1
                        // Each real failure stores the incremented count with the current time, so
                        // the backoff window is measured from the latest failure.
                        failures =  BackoffState(failCount, Instant.now())
                        dorleFen.failures[cacheKey] = failures

                        airlineLogger?.log(
                            message = "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${failures.failureCount} times.",
                            logLevel = LogLevel.InfoLevel()
                        )
                    }
                }
                airlineLogger?.log(
                    message = "There was an exception receiving DorleFen response. Throwing an error: $ex",
                    logLevel = LogLevel.ErrorLevel()
                )
                // Backed-off calls get the canned error without changing the stored count, so
                // waiting out the window is the only way past it short of a success.
                if (ex is BackoffException) {
                    val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0

                    airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"))

                    val backoffResponse = AirlineResponse(
                        statusCode = HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )

                    return@withContext ErrorResult(try {
                        backoffResponse.errorBody?.let {
                            GsonFactory.createGson().fromJson(it, NetworkError::class.java)
                        }
                    } catch (e: Exception) {
                        Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    })
                } else {
                    // Any throwable other than AirlineException carries no error body, so the
                    // result is ErrorResult(null).
                    when (ex) {
                        is AirlineException -> {
                            val errResponse = AirlineResponse(
                                statusCode = ex.getHttpErrorCode(), errorBody = ex.getHttpErrorBody(), headers = ex.getResponseHeaders()
                            )

                            return@withContext ErrorResult(try {
                                errResponse.errorBody?.let { GsonFactory.createGson().fromJson(it, NetworkError::class.java) }
                            } catch (e: Exception) {
                                Log.e(errResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                                null
                            })
                        }
                        else -> {
                            // Cannot find a NetworkError model to parse
                            return@withContext ErrorResult(null)
                        }
                    }
                }

            } finally {
                airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                // Closing here also covers the backoff and error returns made inside the catch
                // block.
                client.close()
            }

        }
    }
}
