/*
 * Runs a single profile request through the DorleFen client and turns the outcome into an
 * ApiResult carrying either a parsed RetrieveProfileResponseWrapper or a NetworkError. invoke
 * builds the request from the constructor flags, then returns at the first step that settles it. A
 * network answer is written back to the cache when the data source supplies a Context. A failure
 * map keyed by cache key is read before the call and updated after it, so backoff state carries
 * over between invocations. The private parse helpers turn raw bodies and error bodies into
 * objects and yield null rather than throwing when JSON cannot be read.
 */
package com.cynorix.mobile.android.dralavik.dorlefen

import android.content.Context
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
import com.cynorix.mobile.dorlefen.models.CacheWrapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.GetProfileRequestAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.request.ProfileRequest
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponseWrapper
import com.google.gson.reflect.TypeToken
import io.ktor.http.HttpStatusCode
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.time.Instant
import kotlin.reflect.typeOf
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import typeinfo.TypeInfos

/**
 * Fetches a profile through DorleFen, trying in order the cache, the brownout switch, the
 * backoff state and finally the network.
 */
internal class ProfileFetch(
    private val skymilesNumber: String,
    private val shouldGenerateBarcode: Boolean,
    private val bustCache: Boolean,
    private val isProfileFacadeRewriteEnabled: Boolean,
    private val doNotOverrideCache: Boolean,
    private val source: ProfileDataSource
) {

    /**
     * Every path returns a value except cancellation, which is rethrown. Once the httpClient below
     * exists, finally closes it whether the network step succeeds, backs off or fails; the earlier
     * cache and brownout returns happen before any client is created.
     */
    suspend operator fun invoke(): ApiResult<RetrieveProfileResponseWrapper, NetworkError> =
        with(DorleFen) {
            // The barcode flag is sent as the string "Y" or "N"; the other flags pass through
            // unchanged.
            val airlineRequest = GetProfileRequestAirlineRequest(
                ProfileRequest(skymilesNumber),
                if (shouldGenerateBarcode) "Y" else "N",
                bustCache,
                isProfileFacadeRewriteEnabled,
                doNotOverrideCache
            )
            // A null context turns off both the cache read and the cache write below.
            val context = source.cacheContext

            with(airlineRequest) {
                // The logger is looked up by the request's domain identifier and may be null, so
                // each logging call below uses a safe call.
                val logger = domains[domainIdentifier.value]
                logger?.log(
                    "DorleFen initialized with domain: " + logger.domain,
                    LogLevel.InfoLevel()
                )

                // The cache is read only when the request has a cache policy and a context exists;
                // a miss falls through to the brownout check.
                if (cachePolicy != null && context != null) {
                    val cachedResponse = readCache(context, this, null)
                    if (cachedResponse != null) {
                        // A cache hit is reported as HTTP 200 and parsed the same way as a fresh
                        // body, so a body Gson cannot read gives SuccessResult(null).
                        return@with SuccessResult(
                            AirlineResponse(
                                HttpStatusCode.OK,
                                cachedResponse
                            ).parseBody<RetrieveProfileResponseWrapper>()
                        )
                    }
                }

                // Brownout returns early, before any client is created, with a 503 status and a
                // fixed error body that parseError turns into a NetworkError.
                if (enableAPIBrownout) {
                    logger?.logException(
                        BrownoutException("$endpoint is not available due to Brownout.")
                    )
                    return@with ErrorResult(
                        AirlineResponse(
                            HttpStatusCode.ServiceUnavailable,
                            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                        ).parseError()
                    )
                }

                val httpClient = createHttpClient(this, logger ?: AirlineLogger())
                // The same key indexes the failure map in the pre-check, on success and in the
                // catch, so all three must agree for backoff counting to work.
                val cacheKey = getCacheKey(logger, this)

                return@with try {
                    // Check whether we are under backoff conditions
                    if (enableBackoff) {
                        // Only a key that already has an entry can be backed off; isInRetryBackoff
                        // decides from that state whether this call is skipped.
                        failures[cacheKey]?.let { state ->
                            if (isInRetryBackoff(state)) {
                                logger?.log(
                                    "${
                                        buildCacheKey(
                                            logger,
                                            airlineRequest
                                        )
                                    } will be backed off.", LogLevel.InfoLevel()
                                )
                                // Thrown inside the try so the catch below turns it into a
                                // TooEarly error result without adding another failure.
                                throw BackoffException()
                            }
                        }
                    }

                    // The content type picks how the request is sent; PNG, JPEG and PDF require
                    // the request to be an UploadAirlineRequest, otherwise the cast throws and the
                    // catch records a failure.
                    val httpResponse = when (contentType) {
                        ContentType.FORM_URL_ENCODED -> createHttpResponseForFormUrlEncoded(
                            httpClient,
                            this,
                            logger
                        )
                        ContentType.PNG, ContentType.JPEG, ContentType.PDF -> createHttpResponseForUpload(
                            httpClient,
                            this as UploadAirlineRequest
                        )
                        else -> {
                            var response = createHttpResponse(httpClient, this, logger)
                            // Without a handler the first response is used as is, even if its
                            // status is 202.
                            callbackResponseHandler?.let { handler ->
                                // Keep polling while the server answers 202 Accepted
                                while (response.status.value == 202) {
                                    // Each handler call replaces the response, and the loop ends
                                    // only when a non-202 status comes back, so a server that
                                    // keeps answering 202 keeps this loop running.
                                    response = handler.handleResponse(httpClient, response, this, logger)
                                }
                            }
                            response
                        }
                    }

                    val status = httpResponse.status
                    val call = httpResponse.call

                    // These lines build the type information Ktor needs to read the body as a
                    // String; the generic superclass of the anonymous TypeToken yields the Java
                    // Type for String.
                    val typeToken = object : TypeToken<String>() {}
                    val type: Type = (typeToken.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.first()
                    val kType = typeOf<String>()
                    val typeInfo = TypeInfos.createTypeInfo(type, String::class, kType)
                    // The cast throws if the body is null, which lands in the catch and counts as
                    // a failure when backoff is on.
                    val responseObject = call.bodyNullable(typeInfo) as String

                    val parsedResponse = AirlineResponse(
                        status,
                        responseObject
                    )

                    // Caching and clearing the failure entry both happen only after the body was
                    // read successfully.
                    if (context != null) {
                        cacheResponse(airlineRequest, parsedResponse, context)
                    }

                    //If the response was successful, we are ready to start over with counting failures,
                    //so remove it from monitoring
                    if (enableBackoff) {
                        // Removing the entry resets the count, so the next failure starts again at
                        // 1.
                        failures.remove(cacheKey)
                    }
                    val returnValue = SuccessResult(parsedResponse.parseBody<RetrieveProfileResponseWrapper>())
                    returnValue
                } catch (e: Throwable) {
                    // Cancellation is rethrown so coroutine cancellation still propagates and is
                    // never counted as a failure.
                    if (e is CancellationException) throw e
                    //If an exception is not a backoff exception, then we want to monitor it
                    if (enableBackoff && e !is BackoffException) {
                        // The count grows from any earlier entry; for example, a key that had
                        // failed twice is stored with count 3 and the current time.
                        val failCount = (failures[cacheKey]?.failureCount ?: 0) + 1
                        val currentTimeUtc = Instant.now()
                        val newBackoffState = BackoffState(failCount, currentTimeUtc)
                        failures[cacheKey] = newBackoffState
                        logger?.log(
                            buildCacheKey(
                                logger,
                                this
                            ) + "  is being monitored for backoff. It has failed " + newBackoffState.failureCount + " times.",
                            LogLevel.InfoLevel()
                        )
                    }
                    logger?.log(
                        "There was an exception receiving DorleFen response. Throwing an error: $e",
                        LogLevel.ErrorLevel()
                    )
                    // The result depends on the exception kind. Backoff gives a TooEarly status
                    // with the fixed 503 body, an AirlineException keeps its own status, body and
                    // headers, and anything else yields ErrorResult(null).
                    return@with when (e) {
                        is BackoffException -> {
                            // No increment here, since backoff exceptions are excluded from
                            // counting above; a missing entry reports 0.
                            val failCount = failures[cacheKey]?.failureCount ?: 0
                            logger?.logException(
                                BackoffException(
                                    "URL: " + buildCacheKey(
                                        logger,
                                        this
                                    ) + ", FailureCount: " + failCount
                                )
                            )
                            ErrorResult(
                                AirlineResponse(
                                    HttpStatusCode.TooEarly,
                                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                                ).parseError()
                            )
                        }
                        is AirlineException -> {
                            ErrorResult(
                                AirlineResponse(
                                    e.httpErrorCode,
                                    errorBody = e.httpErrorBody,
                                    headers = e.responseHeaders
                                ).parseError()
                            )
                        }
                        else -> ErrorResult(null)
                    }
                } finally {
                    logger?.log(
                        "About to call client.close() and return the response",
                        LogLevel.InfoLevel()
                    )
                    // Runs after every outcome of the try, including the rethrown cancellation.
                    httpClient.close()
                }
            }
        }

    private suspend fun cacheResponse(
        airlineRequest: AirlineRequest,
        parsedResponse: AirlineResponse,
        context: Context
    ) {
        // parseBody<Any> lets Gson choose the object shape for the cached value; the same parse
        // runs again for the third argument to writeCache.
        val responseObject = parsedResponse.parseBody<Any>()
        DorleFen.writeCache(
            CacheWrapper.CachedWrapper(
                airlineRequest,
                responseObject,
                context,
                null
            ),
            airlineRequest,
            parsedResponse.parseBody<Any>(),
            context,
            null
        )
    }

    /**
     * Returns null when the body is null; a ResponseBody target wraps the raw text with the
     * response's content-type header instead of going through Gson.
     */
    private inline fun <reified T : Any> AirlineResponse.parseBody(): T? {
        return body?.let<String, T?> { data ->
            if (T::class == ResponseBody::class) {
                // The non-local return leaves parseBody directly with the wrapped body; an absent
                // or unreadable content type gives a null media type.
                return data.toResponseBody(headers?.get("content-type")?.toMediaTypeOrNull()) as T
            }
            parseJson<T>(tag, data)
        }
    }

    /**
     * A null errorBody yields null without logging.
     */
    private fun AirlineResponse.parseError(): NetworkError? =
        parseJson<NetworkError>(tag, errorBody)

    /**
     * Any parse exception is logged under the given tag and turned into null, so callers cannot
     * tell unreadable JSON from an absent body.
     */
    private inline fun <reified T : Any> parseJson(tag: String, json: String?): T? {
        return if (json == null) null
        else try {
            GsonFactory.createGson().fromJson(json, T::class.java)
        } catch (e: Exception) {
            Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
            null
        }
    }
}
