/*
 * Fetches a baggage status over HTTP and turns the outcome into a success or error result, with a
 * flag choosing between two request kinds. A single suspend method does the work on the IO
 * dispatcher. It builds the request config and returns a canned 503 error at once when brownout is
 * enabled. Otherwise it checks a failure map shared on DorleFen to skip calls that are backing
 * off, sends the request according to its content type and polls while the server answers 202. It
 * then reads the body as a String, parses it with Gson, and clears or increments the map entry,
 * closing the HTTP client in a finally block.
 */
package com.cynorix.mobile.android.bso.baggage.repository

import android.util.Log
import app.baggage.request.BaggageStatusFacadeRequest
import app.baggage.request.BaggageStatusV2Request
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
import com.cynorix.mobile.android.bso.baggage.model.BaggageStatusRequest
import com.cynorix.mobile.android.bso.baggage.model.BaggageStatusResponse
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos

/**
 * Declares no fields of its own; the only shared state it reads or writes is on DorleFen (its
 * domains and failures maps), so separate instances behave alike.
 */
class BaggageRepository {
    /**
     * The result is a SuccessResult whose data may be null, or an ErrorResult whose error may be
     * null. isZuluBagStatus picks both the request class and which type token is used to read the
     * body.
     */
    suspend fun getBaggageStatusResponse(
        baggageStatusRequest: BaggageStatusRequest,
        isZuluBagStatus: Boolean,
    ): ApiResult<BaggageStatusResponse, NetworkError?> {
        // The dorleFen label lets the brownout branch hand its error back as the block's value
        // before any client is created.
        return withContext(Dispatchers.IO) dorleFen@{
            // Yields null when the response has no errorBody or when Gson throws; in the second
            // case the exception message is logged under the response's tag instead of being
            // rethrown.
            fun parseNetworkError(airlineResponse: AirlineResponse): NetworkError? {
                var errorModel: NetworkError? = null
                airlineResponse.errorBody?.let { json ->
                    try {
                        errorModel = GsonFactory.createGson()
                            .fromJson(json, NetworkError::class.java)
                    } catch (ex: Exception) {
                        Log.e(
                            airlineResponse.tag,
                            "There was an exception parsing GSON Model. Message:\t${ex.message}",
                        )
                    }
                }
                return errorModel
            }
            val dorleFen = DorleFen
            // true builds a BaggageStatusFacadeRequest, false a BaggageStatusV2Request, both
            // wrapping the same BaggageStatusRequest.
            val config: AirlineRequest = if (isZuluBagStatus) {
                BaggageStatusFacadeRequest(baggageStatusRequest)
            } else {
                BaggageStatusV2Request(baggageStatusRequest)
            }
            // No logger may be registered for the config's domain, hence the null-safe calls
            // below; the HTTP client then gets a fresh AirlineLogger instead.
            val logger: AirlineLogger? = dorleFen.domains[config.domainIdentifier.value]
            logger?.log(
                message = "DorleFen initialized with domain: ${logger.domain}",
                logLevel =
                    LogLevel.InfoLevel()
                ,
            )

            val cachePolicy = config.cachePolicy
            // This check comes before createHttpClient, so returning here leaves no client to
            // close. The canned JSON goes through parseNetworkError so callers get the same
            // NetworkError shape as for a real server error.
            if (config.enableAPIBrownout) {
                logger?.logError(BrownoutException("${config.endpoint} is not available due to Brownout."))
                val errorResult =
                    ErrorResult(
                        parseNetworkError(
                            AirlineResponse(
                                statusCode = HttpStatusCode.ServiceUnavailable,
                                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                            ),
                        ),
                    )
                return@dorleFen errorResult
            }
            val client = dorleFen.createHttpClient(config, logger ?: AirlineLogger())
            // The same key is used to read, remove and update the failures entry, so every call
            // built from an equal config shares one backoff record.
            val apiCallKey = dorleFen.getCacheKey(logger, config)
            val apiResult =
                try {
                    if (config.enableBackoff) {
                        val mapValue = dorleFen.failures[apiCallKey]
                        // A call is skipped only when an earlier failure left an entry and
                        // isInRetryBackoff says that entry is still inside its wait window.
                        if (mapValue != null && dorleFen.isInRetryBackoff(mapValue)) {
                            logger?.log(
                                message = "${
                                    dorleFen.buildCacheKey(
                                        logger,
                                        config,
                                    )
                                } will be backed off.",
                                logLevel = LogLevel.InfoLevel(),
                            )
                            // Thrown rather than returned so the catch below builds the TooEarly
                            // error. It also skips the failure count increment, because
                            // BackoffException is excluded there.
                            throw BackoffException()
                        }
                    }
                    val response =
                        when (config.contentType) {
                            ContentType.FORM_URL_ENCODED -> {
                                dorleFen.createHttpResponseForFormUrlEncoded(client, config, logger)
                            }

                            // These three content types take the upload path. If the config is not
                            // an UploadAirlineRequest, the cast throws, and the catch maps that to
                            // ErrorResult(error = null).
                            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                                dorleFen.createHttpResponseForUpload(client, config as UploadAirlineRequest)
                            }

                            else -> {
                                var headersResponse = dorleFen.createHttpResponse(client, config, logger)
                                config.callbackResponseHandler?.let { handler ->
                                    // Keep polling while the server answers 202 Accepted
                                    while (headersResponse.status.value == 202) {
                                        headersResponse =
                                            handler.handleResponse(
                                                httpClient = client,
                                                response = headersResponse,
                                                originalRequest = config,
                                                requestDomain = logger,
                                            )
                                    }
                                }
                                headersResponse
                            }
                        }

                    val superType = if (isZuluBagStatus) {
                        StringTypeTokenPrimary().javaClass.genericSuperclass
                    } else {
                        StringTypeTokenSecondary().javaClass.genericSuperclass
                    }
                    // Takes the first type argument of the token's TypeReference<String>
                    // superclass, which is String for both token classes. If the superclass is not
                    // parameterized, the cast or the !! throws, and that is caught as a failure.
                    val reifiedType: Type = (superType!! as ParameterizedType).actualTypeArguments.first()!!
                    val res = response.call.bodyNullable(
                        TypeInfos.create(reifiedType, String::class, typeOf<String>()),
                    ) as String
                    val result =
                        AirlineResponse(
                            statusCode = response.status,
                            body = res,
                        )
                    // The entry is cleared once the body has been read, before parsing. A body
                    // that fails to parse therefore still resets the backoff count.
                    if (config.enableBackoff) {
                        dorleFen.failures.remove(apiCallKey)
                    }
                    val data: BaggageStatusResponse? =
                        result.body?.let {
                            if (BaggageStatusResponse::class == ResponseBody::class) {
                                it.toResponseBody(
                                    contentType = result.headers?.get("content-type")?.toMediaTypeOrNull(),
                                ) as BaggageStatusResponse
                            } else {
                                // A Gson failure is only logged, so a malformed body gives
                                // SuccessResult with null data rather than an ErrorResult.
                                var gsonModel: BaggageStatusResponse? = null
                                try {
                                    gsonModel = GsonFactory.createGson().fromJson(
                                        result.body,
                                        BaggageStatusResponse::class.java,
                                    )
                                } catch (ex: Exception) {
                                    Log.e(
                                        result.tag,
                                        "There was an exception parsing GSON Model. Message:\t${ex.message}",
                                    )
                                }
                                gsonModel
                            }
                        }
                    SuccessResult(data = data)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the coroutine stops without being counted as a
                    // failure; the finally block still closes the client.
                    if (e is CancellationException) throw e
                    if (config.enableBackoff) {
                        if (e !is BackoffException) {
                            val failuresEntry = dorleFen.failures[apiCallKey]
                            // The count starts at 1 when no entry exists. An entry at 2 becomes 3,
                            // and the stored time is reset to now on each failure.
                            val currentFailureCount =
                                if (failuresEntry == null) {
                                    1
                                } else {
                                    failuresEntry.failureCount + 1
                                }
                            dorleFen.failures[apiCallKey] =
                                BackoffState(
                                    currentFailureCount,
                                    Instant.now(),
                                )
                            logger?.log(
                                "${
                                    dorleFen.buildCacheKey(
                                        logger,
                                        config,
                                    )
                                }  is being monitored for backoff. It has failed $currentFailureCount times.",
                                LogLevel.InfoLevel(),
                            )
                        }
                    }
                    logger?.log(
                        message = "There was an exception receiving DorleFen response. Throwing an error: $e",
                        logLevel = LogLevel.ErrorLevel(),
                    )
                    // BackoffException maps to a TooEarly status with the canned 503 body.
                    // AirlineException passes its status, body and headers to parseNetworkError.
                    // Any other throwable gives ErrorResult with a null error.
                    when (e) {
                        is BackoffException -> {
                            // The logged FailureCount falls back to 0 if the entry is no longer in
                            // the map.
                            logger?.logError(
                                BackoffException(
                                    "URL: ${
                                        dorleFen.buildCacheKey(
                                            logger,
                                            config,
                                        )
                                    }, FailureCount: ${dorleFen.failures[apiCallKey]?.failureCount ?: 0}",
                                ),
                            )
                            val errorResult =
                                ErrorResult(
                                    parseNetworkError(
                                        AirlineResponse(
                                            statusCode = HttpStatusCode.TooEarly,
                                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
                                        ),
                                    ),
                                )
                            errorResult
                        }

                        is AirlineException -> {
                            ErrorResult(
                                parseNetworkError(
                                    AirlineResponse(
                                        statusCode = e.httpErrorCode,
                                        errorBody = e.httpErrorBody,
                                        headers = e.responseHeaders,
                                    ),
                                ),
                            )
                        }

                        else -> {
                            ErrorResult(error = null)
                        }
                    }
                } finally {
                    logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
                    // Runs after success, after every caught error and after rethrown
                    // cancellation, so the client created above is always released once the
                    // request has been attempted.
                    client.close()
                }
            // The value of the whole try expression becomes the withContext result.
            apiResult
        }
    }
}
