/*
 * Fetches secure flight data for a schema and turns every outcome into either a SuccessResult or
 * an ErrorResult. It builds a ProfileAirlineRequest and, when brownout is enabled, returns a
 * parsed 503 error before any client exists. Otherwise it creates an HTTP client and, if backoff
 * is enabled, refuses the call while this cache key's record in DorleFen's shared failures map is
 * in retry backoff. It then sends the request by content type, reads the body as a String and
 * parses it with Gson. Failures increment that key's BackoffState, successes remove it, and the
 * created client is closed in the finally block.
 */
package com.cynorix.mobile.android.core.domain.profile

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
import com.cynorix.mobile.android.core.domain.profile.model.ProfileError
import com.cynorix.mobile.android.core.domain.profile.model.SecureFlightDataResponse
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeBase
import typeinfo.TypeInfos

/**
 * Inside the try, only CancellationException escapes; every other throwable becomes an
 * ErrorResult.
 */
suspend fun loadSecureFlightData(
    secureFlightSchema: String
): ApiResult<SecureFlightDataResponse, ProfileError> {
    val dorleFen = DorleFen

    val request = ProfileAirlineRequest(secureFlightSchema)

    // The logger may be null, so every log call is null-safe, and client creation falls back to a
    // new AirlineLogger.
    val logger = dorleFen.domains[request.domainIdentifier.value]
    logger?.log(
        "DorleFen initialized with domain: "
                + logger.domain,
        LogLevel.InfoLevel()
    )

    request.cachePolicy

    // This check runs before the client is created, so it makes no network call and leaves nothing
    // to close.
    if (request.enableAPIBrownout) {
        logger?.logError(
            BrownoutException((request.endpoint
                    + " is not available due to Brownout."))
        )
        val airlineErrModel = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        val errorBody = airlineErrModel.errorBody
        val errorData = if (errorBody != null) {
            try {
                // The fixed body parses into ProfileError; if Gson throws, the error is logged and
                // the result carries null.
                GsonFactory.createGson().fromJson(errorBody, ProfileError::class.java)
            } catch (e: Exception) {
                Log.e(airlineErrModel.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                null
            }
        } else {
            null
        }
        return ErrorResult(errorData)
    }

    var responseFromServer: HttpResponse?

    val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())

    // One key serves the backoff check, the success removal and the failure counting, so all three
    // act on the same entry.
    val currCacheKey = dorleFen.getCacheKey(logger, request)

    try {
        if (request.enableBackoff) {
            // A missing entry means no recorded failures, and the call goes ahead; an entry blocks
            // only when isInRetryBackoff returns true for it.
            val failureMonitor = dorleFen.failures[currCacheKey]
            if (failureMonitor != null
                    && dorleFen.isInRetryBackoff(failureMonitor)
            ) {
                logger?.log(dorleFen.buildCacheKey(logger, request)
                        + " will be backed off.",
                    LogLevel.InfoLevel()
                )
                // Thrown inside the try so the catch maps it to an ErrorResult; the catch does not
                // count it as a new failure.
                throw BackoffException()
            }
        }
        responseFromServer = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(
                    client,
                    request,
                    logger
                )
            }
            ContentType.PNG, ContentType.JPEG, ContentType.PDF
                -> {
                // Image and PDF content types take the upload path, which receives the request
                // cast to UploadAirlineRequest.
                dorleFen.createHttpResponseForUpload(
                    client,
                    request as UploadAirlineRequest
                )
            }
            else -> {
                var response = dorleFen.createHttpResponse(
                    client,
                    request,
                    logger
                )

                // when the response is 202 then retry to obtain the response with CallBackResponseHandler
                request.callbackResponseHandler?.let { handler ->
                    while (response.status.value == 202) {
                        // Each pass hands the latest response back to the handler until the status
                        // is not 202; with no handler, a 202 is returned as is.
                        response = handler.handleResponse(
                            client,
                            response,
                            request,
                            logger
                        )
                    }
                }
                response
            }
        }

        // The body is read as a String; its type info comes from the generic superclass of an anonymous TypeBase
        val typeReference = object : TypeBase<String>() {}
        // The anonymous subclass's generic superclass is TypeBase<String>, so the first actual
        // type argument is String; with the KClass and KType it describes the body type for
        // call.body.
        val superType = typeReference::class.java.genericSuperclass!!
        val reifiedType = (superType as ParameterizedType).actualTypeArguments.first()!!
        val kClass = String::class
        val kType = typeOf<String>()
        val typeInfo = TypeInfos.createTypeInfo(
            reifiedType,
            kClass,
            kType
        )
        val rxBody = responseFromServer.call.body(typeInfo) as String
        val serverResponse = AirlineResponse(
            responseFromServer.status, body = rxBody
        )
        // Removing the entry on success means the next failure for this key starts again at a
        // count of 1.
        if (request.enableBackoff) {
            dorleFen.failures.remove(currCacheKey)
        }

        val responseBody = serverResponse.body
        // A null body gives SuccessResult(null), and a Gson failure is logged and also yields
        // SuccessResult with null data, not an ErrorResult.
        val successData: SecureFlightDataResponse? = if (responseBody == null) {
            null
        } else if (SecureFlightDataResponse::class == ResponseBody::class) {
            val mediaType = serverResponse.headers?.get("content-type")?.toMediaTypeOrNull()
            responseBody.toResponseBody(mediaType) as SecureFlightDataResponse
        } else {
            try {
                GsonFactory.createGson().fromJson(responseBody, SecureFlightDataResponse::class.java)
            } catch (e: Exception) {
                Log.e(serverResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                null
            }
        }

        return SuccessResult(successData)
    } catch (t: Throwable) {
        // Rethrowing keeps coroutine cancellation working and keeps it out of the failure count
        // and the error results.
        if (t is CancellationException) throw t
        if (request.enableBackoff && t !is BackoffException) {
            // With no entry the count starts at 0, so the first failure records 1 with the current
            // time; a third failure in a row records 3.
            var failureCount =
                dorleFen.failures[currCacheKey]?.failureCount ?: 0
            failureCount++
            val monitor = BackoffState(failureCount, Instant.now())
            dorleFen.failures[currCacheKey] = monitor
            logger?.log(dorleFen.buildCacheKey(logger, request)
                    + "  is being monitored for backoff. It has failed "
                    + monitor.failureCount + " times.",
                LogLevel.InfoLevel()
            )
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $t",
                LogLevel.ErrorLevel()
            )

        // Backoff maps to the fixed error JSON under status 425 TooEarly, an AirlineException maps
        // to its own parsed error body, and anything else maps to ErrorResult(null).
        val throwable = when (t) {
            is BackoffException -> {
                // This reads the record that caused the backoff, unchanged, because the catch
                // skipped the increment for BackoffException.
                val failureCount =
                    dorleFen.failures[currCacheKey]?.failureCount
                        ?: 0
                logger?.logError(
                    BackoffException(
                        message = "URL: "
                                + dorleFen.buildCacheKey(logger, request)
                                + ", FailureCount: " + failureCount
                    )
                )

                val airlineResponse =
                    AirlineResponse(
                        HttpStatusCode.TooEarly,
                        errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                    )
                val errorBody = airlineResponse.errorBody
                val errorData = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, ProfileError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                } else {
                    null
                }

                ErrorResult(errorData)
            }
            is AirlineException -> {
                // Status and headers come from the exception, but only errorBody feeds
                // ProfileError; a null body or a parse failure gives null data.
                val airlineResponse = AirlineResponse(
                    t.httpErrorCode, headers = t.responseHeaders,
                    errorBody = t.httpErrorBody
                )
                val errorBody = airlineResponse.errorBody
                val errorData = if (errorBody != null) {
                    try {
                        GsonFactory.createGson().fromJson(errorBody, ProfileError::class.java)
                    } catch (e: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                        null
                    }
                } else {
                    null
                }

                ErrorResult(errorData)
            }
            else ->
                ErrorResult(null)
        }

        return throwable
    } finally {
        logger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        // Finally runs after the return value is computed, so the client is closed on success, on
        // error and on rethrown cancellation.
        client.close()
    }
}
